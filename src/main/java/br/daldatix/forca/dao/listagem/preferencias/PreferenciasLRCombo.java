/*
 * Registers four combo fields, code, description, start and end, each enabled with exata search
 * until the user saves other settings.
 */
package br.daldatix.forca.dao.listagem.preferencias;

import android.content.Context;

/**
 * Listing preferences of an order's combo list.
 */
public class PreferenciasLRCombo extends PreferenciasLR {

	public PreferenciasLRCombo(Context p_context) {
		super(p_context);
		adicionar("codigo", "Código");
		adicionar("descricao", "Descrição");
		adicionar("inicio", "Início");
		adicionar("fim", "Fim");
	}
}
