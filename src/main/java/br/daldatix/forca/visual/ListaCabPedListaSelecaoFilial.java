package br.daldatix.forca.visual;

import android.app.Activity;

import br.daldatix.forca.adapters.FilialAdapter;
import br.daldatix.forca.adapters.SimpleBaseAdapter;
import br.daldatix.forca.beans.Filial;

import java.util.List;

/**
 * Branch selection. It supplies the title and FilialAdapter, and item handling is left to
 * subclasses.
 */
public abstract class ListaCabPedListaSelecaoFilial extends ListaSelecao<Filial> {

	/**
	 * Cria o objeto na figura da FilialAdapter
	 * 
	 */

	public ListaCabPedListaSelecaoFilial(Activity p_context) {
		super(p_context, "Filial");
	}

	/**
	 * carrega o adapter para mostrar em tela
	 */
	@Override
	protected SimpleBaseAdapter<Filial> carregarAdapter(List<Filial> p_lista) {
		// The adapter receives the list after the base class has marked the preselected item.
		return new FilialAdapter(context, p_lista);
	}

}
