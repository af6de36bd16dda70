/*
 * Extends the product filter form with two more spinners, promotion and gift, for an order-scoped
 * filter, and uses its own layout. Both spinners are filled from fixed two-row queries instead of
 * tables. Their choices are stored on the filter cast to IFiltroListagemProdutoPedido, and the
 * constructor accepts only that type, so the cast holds.
 */
package br.daldatix.forca.visual.filtros;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import br.daldatix.forca.R;
import br.daldatix.forca.dao.listagem.filtros.FiltroItemSpinner;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemProdutoPedido;

public abstract class FormFiltroProdutoPedido extends FormFiltroProduto {

	protected Spinner spinnerPromocao;
	protected Spinner spinnerBrinde;

	public FormFiltroProdutoPedido(Context p_context, IFiltroListagemProdutoPedido p_filtro) {
		super(p_context, p_filtro);
	}

	@Override
	public void carregarComponentesVisuais(View promptsView) {
		// The base widgets are loaded first so the inherited filtro and the group spinners are
		// ready before the extra spinners are set up.
		super.carregarComponentesVisuais(promptsView);

		// Constant union query: row 1 is the "with" choice, row 2 the "without" choice, and the
		// third column gives the caption label.
		spinnerPromocao = carregarSpinner(promptsView, R.id.spinPromocao, R.id.textViewPromoDes,
				"select  1,'Com Promo\u00e7\u00e3o','Promo\u00e7\u00e3o' union select  2,'Sem Promo\u00e7\u00e3o','Promo\u00e7\u00e3o' ");
		spinnerBrinde = carregarSpinner(promptsView, R.id.spinBrinde, R.id.textViewBrindeDes,
				"select  1,'Com Brinde','Brinde' union select  2,'Sem brinde','Brinde' ");

		spinnerPromocao.setSelection(((IFiltroListagemProdutoPedido) filtro).getPromocao().getPosicao());
		spinnerBrinde.setSelection(((IFiltroListagemProdutoPedido) filtro).getBrinde().getPosicao());
	}

	@Override
	public void carregarFiltro() {
		super.carregarFiltro();
		((IFiltroListagemProdutoPedido) filtro).setPromocao((FiltroItemSpinner) spinnerPromocao.getSelectedItem());
		((IFiltroListagemProdutoPedido) filtro).setBrinde((FiltroItemSpinner) spinnerBrinde.getSelectedItem());
	}

	@Override
	protected int getViewResource() {
		return R.layout.form_filtro_produto_pedido;
	}

}
