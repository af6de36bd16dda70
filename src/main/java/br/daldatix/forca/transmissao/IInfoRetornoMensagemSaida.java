/*
 * Reply data for an outgoing message: a Status, its remote code and the message text.
 */
package br.daldatix.forca.transmissao;

import br.daldatix.forca.modelos.mensagem.saida.Status;

public interface IInfoRetornoMensagemSaida extends IInfoRetorno<Status> {
	String getCodigoMensagemSaidaRemoto();

	String getMensagem();
}
