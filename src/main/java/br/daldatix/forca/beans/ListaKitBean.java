/*
 * Plain holder for one kit item: a long code and three display texts, each filled through its
 * setter, with every text null until set.
 */
package br.daldatix.forca.beans;

/**
 * One item of a kit (combo) product.
 */
public class ListaKitBean {

	private long codigo;
	private String titulo;
	private String descricao;
	private String detalhe;

	public void setCodigo(long codigo) {
		this.codigo = codigo;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}
}
