package br.daldatix.forca.beans;

/**
 * Child row of the gift list: one product to buy.
 */
public class ListaBrindeBeanFilho {

	private String descricao;

	public ListaBrindeBeanFilho(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
