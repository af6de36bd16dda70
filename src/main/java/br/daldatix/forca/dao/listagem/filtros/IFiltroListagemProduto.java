/*
 * Adds the product filter fields, each with a getter and setter, to the paged quick-search
 * contract. FiltroListagemProduto implements it, and IFiltroListagemProdutoPedido extends it.
 */
package br.daldatix.forca.dao.listagem.filtros;

/**
 * Product list filter: groups 1 and 2, description (prefix), code, reference, NCM and barcode.
 */
public interface IFiltroListagemProduto extends IFiltroListagem {

	/**
	 * Groups travel as spinner entries that carry both a position and a code, not as text.
	 */
	public FiltroItemSpinner getGrupo1();

	public void setGrupo1(FiltroItemSpinner grupo1);

	public FiltroItemSpinner getGrupo2();

	public void setGrupo2(FiltroItemSpinner grupo2);

	public String getDescricao();

	public void setDescricao(String descricao);

	public String getCodigo();

	public void setCodigo(String codigo);

	public String getReferencia();

	public void setReferencia(String referencia);

	public String getNcm();

	public void setNcm(String ncm);

	public String getCodBarras();

	public void setCodBarras(String codBarras);
}
