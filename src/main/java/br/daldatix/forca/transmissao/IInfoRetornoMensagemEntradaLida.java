/*
 * Reply data whose status is a StatusRetorno, plus a date string.
 */
package br.daldatix.forca.transmissao;

public interface IInfoRetornoMensagemEntradaLida extends IInfoRetorno<StatusRetorno> {
	String getDataLancamento();
}
