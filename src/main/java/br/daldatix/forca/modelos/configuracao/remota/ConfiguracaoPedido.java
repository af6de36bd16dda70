/*
 * Immutable order rules from the remote configuration, each read through a getter named after the
 * rule. The constructor's order is fixed and mixes long runs of booleans with two ints and a
 * String, so callers must match it exactly.
 */
package br.daldatix.forca.modelos.configuracao.remota;

/**
 * The ERP's order rules.
 */
public class ConfiguracaoPedido {

	private boolean usaObsNF;
	private boolean usaPrevEntrega;
	private boolean usaIndice;
	private boolean usaFreteFob;
	/**
	 * The maximum note length, stored as given with no range check, so 0 or a negative value is
	 * kept.
	 */
	private int limiteObs;
	/**
	 * ConfiguracaoRemota's defaults pass 0 here, just as they do for limiteObs.
	 */
	private int qtdDiasMaxEntrega;
	private boolean emailPedido;

	public ConfiguracaoPedido(boolean usaPlanoPadraoCli, boolean descontoPositivo, boolean usaObsNF, boolean usaPrevEntrega,
			boolean sugerePrevEntrega, boolean usaIndice, boolean exibeValorUnit, boolean usaFreteFob, int limiteObs,
			String numPed, int qtdDiasMaxEntrega, boolean vincularBonifTroca, boolean majoraIEInvalida, boolean emailPedido) {
		this.usaObsNF = usaObsNF;
		this.usaPrevEntrega = usaPrevEntrega;
		this.usaIndice = usaIndice;
		this.usaFreteFob = usaFreteFob;
		this.limiteObs = limiteObs;
		this.qtdDiasMaxEntrega = qtdDiasMaxEntrega;
		this.emailPedido = emailPedido;
	}

	public boolean UsaObservacaoNF() {
		return usaObsNF;
	}

	public boolean UsaPrevisaoEntrega() {
		return usaPrevEntrega;
	}

	public boolean Usafretefob() {
		return usaFreteFob;
	}

	public boolean UsaIndice() {
		return usaIndice;
	}

	public int LimiteObs() {
		return limiteObs;
	}

	public int QtdDiasMaxEntrega() {
		return qtdDiasMaxEntrega;
	}

	public boolean EmailPedido() {
		return emailPedido;
	}
}
