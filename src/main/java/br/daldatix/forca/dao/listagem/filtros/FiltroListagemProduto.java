package br.daldatix.forca.dao.listagem.filtros;

/**
 * Product list filter. Group "TODOS" (code 0) is every group; empty texts filter nothing.
 */
public class FiltroListagemProduto implements IFiltroListagemProduto {

	private FiltroItemSpinner grupo1;
	private FiltroItemSpinner grupo2;
	private String descricao;
	private String codigo;
	private String referencia;
	private String ncm;
	private String codBarras;
	private String busca;
	/**
	 * The page size is kept across clears because limparFiltros does not reset it, so it is 0
	 * until setLimite is called.
	 */
	private int limite;
	private int offset;

	public FiltroListagemProduto() {
		limparFiltros();
	}

	@Override
	public void limparFiltros() {
		// Fresh entries are built on every clear, so an item set earlier is replaced rather than
		// changed.
		grupo1 = new FiltroItemSpinner(0, 0, "TODOS");
		grupo2 = new FiltroItemSpinner(0, 0, "TODOS");
		descricao = "";
		codigo = "";
		referencia = "";
		ncm = "";
		codBarras = "";
		busca = "";
		offset = 0;
	}

	public FiltroItemSpinner getGrupo1() {
		return grupo1;
	}

	public void setGrupo1(FiltroItemSpinner grupo1) {
		this.grupo1 = grupo1;
	}

	public FiltroItemSpinner getGrupo2() {
		return grupo2;
	}

	public void setGrupo2(FiltroItemSpinner grupo2) {
		this.grupo2 = grupo2;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getNcm() {
		return ncm;
	}

	public void setNcm(String ncm) {
		this.ncm = ncm;
	}

	public String getCodBarras() {
		return codBarras;
	}

	public void setCodBarras(String codBarras) {
		this.codBarras = codBarras;
	}

	public String getBusca() {
		return busca;
	}

	public void setBusca(String busca) {
		this.busca = busca;
	}

	public int getLimite() {
		return limite;
	}

	public void setLimite(int limite) {
		this.limite = limite;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
