package br.daldatix.forca.dao.listagem.preferencias;

import android.content.Context;

/**
 * Listing preferences of the client's mix in an order (kept apart from the other lists).
 */
public class PreferenciasLRMix extends PreferenciasLRProduto {
	public PreferenciasLRMix(Context p_context) {
		super(p_context);
	}
}
