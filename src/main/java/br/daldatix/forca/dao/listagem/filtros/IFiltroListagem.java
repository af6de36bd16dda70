package br.daldatix.forca.dao.listagem.filtros;

/**
 * Filter of a paged list with quick search. limparFiltros keeps the page size.
 */
public interface IFiltroListagem {

	public void limparFiltros();

	public String getBusca();

	public void setBusca(String busca);

	public int getLimite();

	public void setLimite(int limite);

	public int getOffset();

	public void setOffset(int offset);
}
