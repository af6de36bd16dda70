/*
 * Holds one order reply, set once by the constructor and read through the IInfoRetornoPedido
 * getters; nothing is validated or derived here, so each getter returns its argument as passed.
 */
package br.daldatix.forca.transmissao;

import br.daldatix.forca.modelos.pedido.StatusPedido;

public class InfoRetornoPedido implements IInfoRetornoPedido {

	private StatusPedido status;
	private String mensagem;
	private String codigoPedidoRemoto;
	private StatusPedidoERP statusPedidoERP;
	/**
	 * Primitive, so it is never null; it is false only when the caller passes false.
	 */
	private boolean possuiCorte;

	/**
	 * The message comes before the remote order code, and both are Strings; keep this order at
	 * every call site, since the compiler cannot tell them apart.
	 */
	public InfoRetornoPedido(StatusPedido status, String mensagem, String codigoPedidoRemoto,
			StatusPedidoERP statusPedidoERP, boolean possuiCorte) {
		this.status = status;
		this.mensagem = mensagem;
		this.codigoPedidoRemoto = codigoPedidoRemoto;
		this.statusPedidoERP = statusPedidoERP;
		this.possuiCorte = possuiCorte;
	}

	@Override
	public StatusPedido getStatus() {
		return status;
	}

	@Override
	public StatusPedidoERP getStatusPedidoERP() {
		return statusPedidoERP;
	}

	@Override
	public boolean isPossuiCorte() {
		return possuiCorte;
	}

	@Override
	public String getCodigoPedidoRemoto() {
		return codigoPedidoRemoto;
	}

	@Override
	public String getMensagem() {
		return mensagem;
	}
}
