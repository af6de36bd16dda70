package br.daldatix.forca.modelos.configuracao.remota;

/**
 * The ERP's order rules.
 */
public class ConfiguracaoPedido {

	private boolean usaPlanoPadraoCli;
	private boolean descontoPositivo;
	private boolean usaObsNF;
	private boolean usaPrevEntrega;
	private boolean sugerePrevEntrega;
	private boolean usaIndice;
	private boolean exibeValorUnit;
	private boolean usaFreteFob;
	private int limiteObs;
	private String numPed;
	private int qtdDiasMaxEntrega;
	private boolean vincularBonifTroca;
	private boolean majoraIEInvalida;
	private boolean emailPedido;

	public ConfiguracaoPedido(boolean usaPlanoPadraoCli, boolean descontoPositivo, boolean usaObsNF, boolean usaPrevEntrega,
			boolean sugerePrevEntrega, boolean usaIndice, boolean exibeValorUnit, boolean usaFreteFob, int limiteObs,
			String numPed, int qtdDiasMaxEntrega, boolean vincularBonifTroca, boolean majoraIEInvalida, boolean emailPedido) {
		this.usaPlanoPadraoCli = usaPlanoPadraoCli;
		this.descontoPositivo = descontoPositivo;
		this.usaObsNF = usaObsNF;
		this.usaPrevEntrega = usaPrevEntrega;
		this.sugerePrevEntrega = sugerePrevEntrega;
		this.usaIndice = usaIndice;
		this.exibeValorUnit = exibeValorUnit;
		this.usaFreteFob = usaFreteFob;
		this.limiteObs = limiteObs;
		this.numPed = numPed;
		this.qtdDiasMaxEntrega = qtdDiasMaxEntrega;
		this.vincularBonifTroca = vincularBonifTroca;
		this.majoraIEInvalida = majoraIEInvalida;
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
