package br.daldatix.forca;

/**
 * A row of a menu list (MenuAdapter): id, icon, title and detail.
 */
public class Menu {

	private int id;
	private int icone;
	private String titulo;
	private String detalhe;

	public Menu(int id, int icone, String titulo, String detalhe) {
		this.id = id;
		this.icone = icone;
		this.titulo = titulo;
		this.detalhe = detalhe;
	}

	public int getId() {
		return id;
	}

	public int getIcone() {
		return icone;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getDetalhe() {
		return detalhe;
	}
}
