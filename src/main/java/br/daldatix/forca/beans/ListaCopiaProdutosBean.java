package br.daldatix.forca.beans;

/**
 * Product of an order being copied; presente when the product can still be sold (it has a price).
 */
public class ListaCopiaProdutosBean extends JBaseBean {

	private String titulo;
	private String detalhe;
	private boolean presente;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

	public boolean isPresente() {
		return presente;
	}

	public void setPresente(boolean presente) {
		this.presente = presente;
	}
}
