/*
 * Non-sale reply data: a StatusRetorno, the remote non-sale code and the message.
 */
package br.daldatix.forca.transmissao;

public interface IInfoRetornoNaoVenda extends IInfoRetorno<StatusRetorno> {
	String getCodigoNaoVendaRemoto();

	String getMensagem();
}
