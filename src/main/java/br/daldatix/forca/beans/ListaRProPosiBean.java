package br.daldatix.forca.beans;

/**
 * Row of the product-positivation report: a positivado product shows its title in blue, else orange.
 */
public class ListaRProPosiBean {

	private boolean positivado;
	private int image;
	private String titulo = "";
	private String descricao = "";
	private String detalhe = "";

	public boolean isPositivado() {
		return positivado;
	}

	public int getImage() {
		return image;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getDetalhe() {
		return detalhe;
	}
}
