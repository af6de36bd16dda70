/*
 * Read-only holder of a client's order for the order tab: a title, four description lines and a
 * detail, with its items as a list of ListaClienteTabPedidoBean.
 */
package br.daldatix.forca.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A client's order, with its items as children.
 */
public class ListaClienteTabPedidoBeanPai {

	/**
	 * No setters are shown, so the string fields keep Java's default value, null, unless set by
	 * other means.
	 */
	private String titulo;
	private String descricao;
	private String descricao1;
	private String descricao2;
	private String descricao3;
	private String detalhe;
	/**
	 * Starts empty and is never null; getArrayFilhos returns this same list, so items are added
	 * through it.
	 */
	private List<ListaClienteTabPedidoBean> arrayFilhos = new ArrayList<ListaClienteTabPedidoBean>();

	public String getTitulo() {
		return titulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getDescricao1() {
		return descricao1;
	}

	public String getDescricao2() {
		return descricao2;
	}

	public String getDescricao3() {
		return descricao3;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public List<ListaClienteTabPedidoBean> getArrayFilhos() {
		return arrayFilhos;
	}
}
