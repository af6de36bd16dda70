package br.daldatix.forca.beans;

/**
 * Stock of a product in one branch: the branch (titulo) and the quantity (descricao).
 */
public class ListagemEstoqueFilialBean extends JBaseBean {

	private String titulo = "";

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
}
