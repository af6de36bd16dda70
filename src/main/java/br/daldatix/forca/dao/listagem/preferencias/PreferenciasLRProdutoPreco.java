package br.daldatix.forca.dao.listagem.preferencias;

import android.content.Context;

/**
 * Listing preferences of the product list of an order (kept apart from the other lists).
 */
public class PreferenciasLRProdutoPreco extends PreferenciasLRProduto {

	public PreferenciasLRProdutoPreco(Context p_context) {
		super(p_context);
	}
}
