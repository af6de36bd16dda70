package br.daldatix.forca.visual;

import android.app.Activity;

import br.daldatix.forca.adapters.CobAdapter;
import br.daldatix.forca.adapters.SimpleBaseAdapter;
import br.daldatix.forca.beans.Cob;

import java.util.List;

/**
 * Payment-collection selection. It only supplies the title and CobAdapter, and item handling is
 * left to subclasses.
 */
public abstract class ListaCabPedListaSelecaoCob extends ListaSelecao<Cob> {

	/**
	 * Cria o objeto na figura da CobAdapter
	 * 
	 */

	public ListaCabPedListaSelecaoCob(Activity p_context) {
		super(p_context, "Cobrança");
	}

	/**
	 * carrega o adapter para mostrar em tela
	 */

	@Override
	protected SimpleBaseAdapter<Cob> carregarAdapter(List<Cob> p_lista) {
		// The adapter receives the list after the base class has marked the preselected item.
		return new CobAdapter(context, p_lista);
	}
}
