/*
 * Shows the product list's preference items as a dialog whose rows come from
 * FormPreferenciasAdapter, and leaves the reaction to OK to subclasses through
 * onClickFiltroPositive. show() snapshots each item's enabled flag before the dialog opens, so the
 * flags can either be saved by OK or restored from the snapshot by Cancelar.
 */
package br.daldatix.forca.visual.preferencias;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import br.daldatix.forca.adapters.FormPreferenciasAdapter;
import br.daldatix.forca.dao.listagem.preferencias.ItemPreferencia;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLR;

import java.util.List;

/**
 * Dialog with one checkbox per field of a product list, marking the fields the quick search looks
 * into. OK saves the preferences and calls onClickFiltroPositive; Cancelar puts the marks back.
 */
public abstract class FormPreferenciasListagemProduto {

	protected Context context;
	protected PreferenciasLR preferencias;

	public FormPreferenciasListagemProduto(Context p_context, PreferenciasLR p_preferencias) {
		context = p_context;
		preferencias = p_preferencias;
	}

	public abstract void onClickFiltroPositive(DialogInterface dialog, int id);

	public void show() {
		final List<ItemPreferencia> itens = preferencias.getItens();
		final boolean[] habilitados = new boolean[itens.size()];
		for (int i = 0; i < habilitados.length; i++)
			habilitados[i] = itens.get(i).isHabilitado();

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Preferências");
		// A null listener means a row tap does nothing at the dialog level; each row's own widgets
		// handle the clicks.
		builder.setAdapter(new FormPreferenciasAdapter(context, itens), null);
		// Not cancelable, so only OK or Cancelar can close it, and the flags are always either
		// saved or put back.
		builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Saved before the callback, so a subclass that reloads the list already sees the
				// new choices.
				preferencias.salvarPreferencias();
				onClickFiltroPositive(dialog, id);
			}
		}).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Restores by index; this relies on getItens() still holding the same items, in
				// the same order and count, as when the snapshot was taken.
				for (int i = 0; i < habilitados.length; i++)
					itens.get(i).setHabilitado(habilitados[i]);
			}
		});
		builder.create().show();
	}
}
