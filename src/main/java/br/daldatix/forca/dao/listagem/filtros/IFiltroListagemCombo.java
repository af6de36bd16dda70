package br.daldatix.forca.dao.listagem.filtros;

/**
 * Filter of an order's combo list: description and code as typed.
 */
public interface IFiltroListagemCombo extends IFiltroListagem {
	public String getDescricao();
	public void setDescricao(String descricao);
	public String getCodigo();
	public void setCodigo(String codigo);
}
