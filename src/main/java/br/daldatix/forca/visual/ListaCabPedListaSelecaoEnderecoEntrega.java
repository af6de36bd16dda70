/*
 * Fixes the dialog title to Endereço de Entrega and wraps the given list in EnderecoEntregaAdapter
 * for display. The class stays abstract, leaving the rest of ListaSelecao's contract to
 * subclasses.
 */
package br.daldatix.forca.visual;

import android.app.Activity;

import br.daldatix.forca.adapters.EnderecoEntregaAdapter;
import br.daldatix.forca.adapters.SimpleBaseAdapter;
import br.daldatix.forca.beans.EnderecoEntrega;

import java.util.List;

public abstract class ListaCabPedListaSelecaoEnderecoEntrega extends ListaSelecao<EnderecoEntrega> {
	public ListaCabPedListaSelecaoEnderecoEntrega(Activity p_context) {
		super(p_context, "Endereço de Entrega");
	}

	/**
	 * carrega o adapter para mostrar em tela
	 */

	@Override
	protected SimpleBaseAdapter<EnderecoEntrega> carregarAdapter(List<EnderecoEntrega> p_lista) {
		return new EnderecoEntregaAdapter(context, p_lista);
	}

}
