/*
 * Holds one non-sale reply, set once by the constructor; the getters return the stored values as
 * given, null included.
 */
package br.daldatix.forca.transmissao;

public class InfoRetornoNaoVenda implements IInfoRetornoNaoVenda {

	private StatusRetorno status;
	private String mensagem;
	private String codigoNaoVendaRemoto;

	/**
	 * The order is status, message, then remote code; a swap of the two strings is not caught by
	 * the compiler.
	 */
	public InfoRetornoNaoVenda(StatusRetorno status, String mensagem, String codigoNaoVendaRemoto) {
		this.status = status;
		this.mensagem = mensagem;
		this.codigoNaoVendaRemoto = codigoNaoVendaRemoto;
	}

	@Override
	public StatusRetorno getStatus() {
		return status;
	}

	@Override
	public String getCodigoNaoVendaRemoto() {
		return codigoNaoVendaRemoto;
	}

	@Override
	public String getMensagem() {
		return mensagem;
	}
}
