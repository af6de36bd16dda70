/*
 * The preferences dialog for a combo list, built on the product preferences form.
 */
package br.daldatix.forca.visual.preferencias;

import android.content.Context;

import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCombo;

/**
 * Preferences dialog of an order's combo list.
 */
public abstract class FormPreferenciasListagemCombo extends FormPreferenciasListagemProduto {

	/**
	 * Narrows the argument to PreferenciasLRCombo and passes it unchanged to the product form's
	 * constructor.
	 */
	public FormPreferenciasListagemCombo(Context p_context, PreferenciasLRCombo p_preferencias) {
		super(p_context, p_preferencias);
	}
}
