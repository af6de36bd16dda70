/*
 * Order reply data: a StatusPedido, the StatusPedidoERP, the possuiCorte flag, the remote order
 * code and the message.
 */
package br.daldatix.forca.transmissao;

import br.daldatix.forca.modelos.pedido.StatusPedido;

public interface IInfoRetornoPedido extends IInfoRetorno<StatusPedido> {
	StatusPedidoERP getStatusPedidoERP();

	boolean isPossuiCorte();

	String getCodigoPedidoRemoto();

	String getMensagem();
}
