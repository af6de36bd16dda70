package br.daldatix.forca.dao.listagem.preferencias;

import android.app.Activity;

/**
 * Preferences of the client list, keyed by the fields of its rows.
 */
public class PreferenciasLRCliente extends PreferenciasLR {

	public PreferenciasLRCliente(Activity p_context) {
		super(p_context);
		adicionar("titulo", "Razão Social");
		adicionar("descricao", "Fantasia");
		adicionar("descricao2", "CNPJ/CPF");
		adicionar("detalhe", "Código, Rank, DSV e Contribuinte");
	}
}
