/*
 * Holds the combo list's description, code and quick-search texts and its paging position. Every
 * text starts empty and the offset at 0, through limparFiltros, which the constructor calls.
 */
package br.daldatix.forca.dao.listagem.filtros;

public class FiltroListagemCombo implements IFiltroListagemCombo {
	private String descricao;
	private String codigo;
	private String busca;
	/**
	 * limparFiltros does not touch limite, so it keeps the value setLimite last gave, which is 0
	 * before any call.
	 */
	private int limite;
	private int offset;

	public FiltroListagemCombo() {
		limparFiltros();
	}

	@Override
	public void limparFiltros() {
		descricao = "";
		codigo = "";
		busca = "";
		offset = 0;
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
