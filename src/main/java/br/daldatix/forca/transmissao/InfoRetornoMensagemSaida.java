/*
 * Holds one outgoing-message reply, set once by the constructor; the getters return the stored
 * values with no checks, so a null argument comes back as null.
 */
package br.daldatix.forca.transmissao;

import br.daldatix.forca.modelos.mensagem.saida.Status;

public class InfoRetornoMensagemSaida implements IInfoRetornoMensagemSaida {

	private Status status;
	private String mensagem;
	private String codigoMensagemSaidaRemoto;

	/**
	 * The arguments come as status, message, then remote code; both strings share a type, so
	 * swapping them still compiles.
	 */
	public InfoRetornoMensagemSaida(Status status, String mensagem, String codigoMensagemSaidaRemoto) {
		this.status = status;
		this.mensagem = mensagem;
		this.codigoMensagemSaidaRemoto = codigoMensagemSaidaRemoto;
	}

	@Override
	public Status getStatus() {
		return status;
	}

	@Override
	public String getCodigoMensagemSaidaRemoto() {
		return codigoMensagemSaidaRemoto;
	}

	@Override
	public String getMensagem() {
		return mensagem;
	}
}
