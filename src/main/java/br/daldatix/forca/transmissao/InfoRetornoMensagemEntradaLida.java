/*
 * Holds the status and date string given to the constructor and returns them unchanged; no method
 * of the class alters them afterwards.
 */
package br.daldatix.forca.transmissao;

public class InfoRetornoMensagemEntradaLida implements IInfoRetornoMensagemEntradaLida {

	private StatusRetorno status;
	private String dataLancamento;

	public InfoRetornoMensagemEntradaLida(StatusRetorno status, String dataLancamento) {
		this.status = status;
		this.dataLancamento = dataLancamento;
	}

	@Override
	public StatusRetorno getStatus() {
		return status;
	}

	@Override
	public String getDataLancamento() {
		return dataLancamento;
	}
}
