package br.daldatix.forca.beans;

/**
 * One row of the order header: its title, the value shown as description, and whether a row the
 * header can hide is shown.
 */
public class ListaCabPedBean extends JBaseBean {
	private String titulo = "";
	private boolean visivel = true;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public boolean isVisivel() {
		return visivel;
	}

	public void setVisivel(boolean visivel) {
		this.visivel = visivel;
	}
}
