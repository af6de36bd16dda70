package br.daldatix.forca.beans;

/**
 * One price column of a product: the payment plan (titulo) and the price (descricao).
 */
public class ListagemColunasBean extends JBaseBean {

	private String titulo = "";

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
}
