package br.daldatix.forca.visual.preferencias;

import android.content.Context;

import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRProdutoPreco;

/**
 * Preferences dialog of the product list of an order.
 */
public abstract class FormPreferenciasListagemProdutoPreco extends FormPreferenciasListagemProduto {

	public FormPreferenciasListagemProdutoPreco(Context p_context, PreferenciasLRProdutoPreco p_preferencias) {
		super(p_context, p_preferencias);
	}
}
