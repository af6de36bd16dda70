/*
 * Adds the promotion and gift spinner choices to the product filter and clears them along with the
 * rest.
 */
package br.daldatix.forca.dao.listagem.filtros;

/**
 * Filter of an order's product list; promotion and gift start at "TODOS" (code 0).
 */
public class FiltroListagemProdutoPedido extends FiltroListagemProduto implements IFiltroListagemProdutoPedido {

	private FiltroItemSpinner promocao;
	private FiltroItemSpinner brinde;

	@Override
	public void limparFiltros() {
		super.limparFiltros();
		promocao = new FiltroItemSpinner(0, 0, "TODOS");
		brinde = new FiltroItemSpinner(0, 0, "TODOS");
	}

	public FiltroItemSpinner getPromocao() {
		return promocao;
	}

	public void setPromocao(FiltroItemSpinner promocao) {
		this.promocao = promocao;
	}

	public FiltroItemSpinner getBrinde() {
		return brinde;
	}

	public void setBrinde(FiltroItemSpinner brinde) {
		this.brinde = brinde;
	}
}
