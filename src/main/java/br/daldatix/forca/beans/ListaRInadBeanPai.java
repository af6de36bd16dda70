package br.daldatix.forca.beans;

import br.daldatix.forca.adapters.JBaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Group row of the overdue-accounts list: title, description and detail, with its child rows.
 */
public class ListaRInadBeanPai implements JBaseExpandableListAdapter.Pai {

	private String titulo = "";
	private String descricao = "";
	private String detalhe = "";
	private List<ListaRInadBean> arrayFilhos = new ArrayList<ListaRInadBean>();

	public String getTitulo() {
		return titulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getDetalhe() {
		return detalhe;
	}

	@Override
	public List<ListaRInadBean> getArrayFilhos() {
		return arrayFilhos;
	}
}
