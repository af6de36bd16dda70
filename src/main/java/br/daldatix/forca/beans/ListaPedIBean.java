/*
 * Row holder for one item of an order's item list: a title, a subtitle, two detail lines, and the
 * promocao and positivado flags, each read and written through plain accessors.
 */
package br.daldatix.forca.beans;

/**
 * Row of an order's item list (ListaDetPedTab2).
 */
public class ListaPedIBean extends JBaseBean {

	private String titulo;
	/**
	 * These texts start null, not "" as in ListagemProdutoBean, so each stays null until its
	 * setter runs.
	 */
	private String subTitulo;
	private String detalhe;
	private String detalhe2;
	private boolean promocao;
	private boolean positivado;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getSubTitulo() {
		return subTitulo;
	}

	public void setSubTitulo(String subTitulo) {
		this.subTitulo = subTitulo;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

	public String getDetalhe2() {
		return detalhe2;
	}

	public void setDetalhe2(String detalhe2) {
		this.detalhe2 = detalhe2;
	}

	public boolean isPromocao() {
		return promocao;
	}

	public void setPromocao(boolean promocao) {
		this.promocao = promocao;
	}

	public boolean isPositivado() {
		return positivado;
	}

	public void setPositivado(boolean positivado) {
		this.positivado = positivado;
	}
}
