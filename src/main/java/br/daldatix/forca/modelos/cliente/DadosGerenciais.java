/*
 * Immutable bundle of a client's commercial terms, set once by the constructor and only read
 * afterwards. Several codes are kept as raw strings. The group and credit limit are nested value
 * objects and stay null if the caller passes null.
 */
package br.daldatix.forca.modelos.cliente;

/**
 * The company's terms for a client: block, credit, group, payment plan and tax flags.
 */
public class DadosGerenciais {

	private boolean bloqueado;
	private String observacaoBloqueio;
	/**
	 * Kept as text and never parsed here; readers must convert it themselves.
	 */
	private String pzmax;
	private String rank;
	private String dsv;
	private boolean contricms;
	private boolean simplesNacional;
	private boolean calculaST;
	private ClienteGrupo grupo;
	private int planoPagamento;
	private LimiteDeCredito limiteCredito;
	private boolean permiteBonificacao;
	/**
	 * A plain double with no range check, returned exactly as given.
	 */
	private double percAumento;
	private long codigoSupervisor;

	/**
	 * The arguments are positional and many share a type: four Strings in a row (the block note,
	 * pzmax, rank, dsv) and three booleans in a row (contricms, simplesNacional, calculaST).
	 * Swapping two of them compiles silently, so callers must keep this order.
	 */
	public DadosGerenciais(boolean bloqueado, String observacaoBloqueio, String pzmax, String rank, String dsv,
			boolean contricms, boolean simplesNacional, boolean calculaST, ClienteGrupo grupo, int planoPagamento,
			LimiteDeCredito limiteCredito, boolean permiteBonificacao, double percAumento, long codigoSupervisor) {
		this.bloqueado = bloqueado;
		this.observacaoBloqueio = observacaoBloqueio;
		this.pzmax = pzmax;
		this.rank = rank;
		this.dsv = dsv;
		this.contricms = contricms;
		this.simplesNacional = simplesNacional;
		this.calculaST = calculaST;
		this.grupo = grupo;
		this.planoPagamento = planoPagamento;
		this.limiteCredito = limiteCredito;
		this.permiteBonificacao = permiteBonificacao;
		this.percAumento = percAumento;
		this.codigoSupervisor = codigoSupervisor;
	}

	public boolean Bloqueado() {
		return bloqueado;
	}

	public String ObservacaoBloqueio() {
		return observacaoBloqueio;
	}

	public String Pzmax() {
		return pzmax;
	}

	public String Rank() {
		return rank;
	}

	public String Dsv() {
		return dsv;
	}

	public boolean isContricms() {
		return contricms;
	}

	public boolean isSimplesNacional() {
		return simplesNacional;
	}

	public boolean isCalculaST() {
		return calculaST;
	}

	public ClienteGrupo Grupo() {
		return grupo;
	}

	public int PlanoPagamento() {
		return planoPagamento;
	}

	public LimiteDeCredito LimiteCredito() {
		return limiteCredito;
	}

	public boolean isPermiteBonificacao() {
		return permiteBonificacao;
	}

	public double PercAumento() {
		return percAumento;
	}

	public long CodigoSupervisor() {
		return codigoSupervisor;
	}
}
