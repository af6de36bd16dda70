package br.daldatix.forca.beans;

/**
 * Child row of the overdue-accounts list.
 */
public class ListaRInadBean {

	private String descricao = "";
	private String detalhe = "";

	public String getDescricao() {
		return descricao;
	}

	public String getDetalhe() {
		return detalhe;
	}
}
