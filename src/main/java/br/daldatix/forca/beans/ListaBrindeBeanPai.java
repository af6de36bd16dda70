package br.daldatix.forca.beans;

import br.daldatix.forca.adapters.JBaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Group row of the gift list: the gift and its prizes, with the products to buy as child rows.
 */
public class ListaBrindeBeanPai implements JBaseExpandableListAdapter.Pai {

	private String descricao = "";
	private String premio = "";
	private List<ListaBrindeBeanFilho> arrayFilhos = new ArrayList<ListaBrindeBeanFilho>();

	public ListaBrindeBeanPai(String descricao, String premio) {
		this.descricao = descricao;
		this.premio = premio;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getPremio() {
		return premio;
	}

	@Override
	public List<ListaBrindeBeanFilho> getArrayFilhos() {
		return arrayFilhos;
	}
}
