package br.daldatix.forca.dao.listagem.preferencias;

import android.content.Context;

/**
 * Listing preferences of the catalogue: the product row's lines and its stock.
 */
public class PreferenciasLRCatalogoProduto extends PreferenciasLRProduto {

	public PreferenciasLRCatalogoProduto(Context p_context) {
		super(p_context);
		adicionar("estoque", "Estoque");
	}
}
