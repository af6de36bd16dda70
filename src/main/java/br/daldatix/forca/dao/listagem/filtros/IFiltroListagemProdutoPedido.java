package br.daldatix.forca.dao.listagem.filtros;

/**
 * Filter of an order's product list: the product filter plus promotion and gift (code 1 with, 2
 * without, 0 all).
 */
public interface IFiltroListagemProdutoPedido extends IFiltroListagemProduto {

	public FiltroItemSpinner getPromocao();

	public void setPromocao(FiltroItemSpinner promocao);

	public FiltroItemSpinner getBrinde();

	public void setBrinde(FiltroItemSpinner brinde);
}
