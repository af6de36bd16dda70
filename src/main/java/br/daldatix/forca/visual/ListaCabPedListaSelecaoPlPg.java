package br.daldatix.forca.visual;

import android.app.Activity;

import br.daldatix.forca.adapters.PlPgAdapter;
import br.daldatix.forca.adapters.SimpleBaseAdapter;
import br.daldatix.forca.beans.PlPg;

import java.util.List;

/**
 * Payment-plan selection. It supplies the title and PlPgAdapter, and item handling is left to
 * subclasses.
 */
public abstract class ListaCabPedListaSelecaoPlPg extends ListaSelecao<PlPg> {

	/**
	 * Cria o objeto na figura da PlPgAdapter
	 * 
	 */

	public ListaCabPedListaSelecaoPlPg(Activity p_context) {
		super(p_context, "Plano de Pagamento");
	}

	/**
	 * carrega o adapter para mostrar em tela
	 */

	@Override
	protected SimpleBaseAdapter<PlPg> carregarAdapter(List<PlPg> p_lista) {
		// The adapter receives the list after the base class has marked the preselected item.
		return new PlPgAdapter(context, p_lista);
	}
}
