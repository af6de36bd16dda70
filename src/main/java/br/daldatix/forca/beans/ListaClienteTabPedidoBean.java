package br.daldatix.forca.beans;

/**
 * An item of a client's order.
 */
public class ListaClienteTabPedidoBean {

	private String descricao;
	private String detalhe;

	public String getDescricao() {
		return descricao;
	}

	public String getDetalhe() {
		return detalhe;
	}
}
