package br.daldatix.forca;

/**
 * Uma linha da lista de importacao: icone e titulo.
 */
public class Importar {

	private int icone;
	private String titulo;

	public Importar(int icone, String titulo, String tipo) {
		this.icone = icone;
		this.titulo = titulo;
	}

	public int getIcone() {
		return icone;
	}

	public String getTitulo() {
		return titulo;
	}
}
