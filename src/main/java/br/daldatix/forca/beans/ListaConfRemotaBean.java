package br.daldatix.forca.beans;

/**
 * Uma linha das configuracoes remotas: titulo e descricao.
 */
public class ListaConfRemotaBean {

	private String titulo;
	private String descricao;

	public ListaConfRemotaBean(String titulo, String descricao) {
		this.titulo = titulo;
		this.descricao = descricao;
	}

	public String Titulo() {
		return titulo;
	}

	public String Descricao() {
		return descricao;
	}
}
