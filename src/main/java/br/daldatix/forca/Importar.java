package br.daldatix.forca;

/**
 * Uma linha da lista de importacao: icone, titulo e o tipo de importacao.
 */
public class Importar {

	private int icone;
	private String titulo;
	private String tipo;

	public Importar(int icone, String titulo, String tipo) {
		this.icone = icone;
		this.titulo = titulo;
		this.tipo = tipo;
	}

	public int getIcone() {
		return icone;
	}

	public String getTitulo() {
		return titulo;
	}
}
