/*
 * Shows a list in an AlertDialog that is built lazily. The first exibir call builds the adapter
 * through carregarLista and then the dialog, and later calls reuse both, so data loaded once is
 * shown again without reloading. Subclasses supply the adapter, and tapping an item only closes
 * the dialog.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.adapters.JBaseAdapter;
import br.daldatix.forca.beans.JBaseBean;

import java.util.ArrayList;
import java.util.List;

public abstract class JBaseListaLegenda<T> {

	protected Cursor cursor = null;
	protected SQLiteDatabase db = null;
	protected SQLiteDatabase dbr = null;
	protected Activity context;
	protected String titulo;
	protected List<T> lista = new ArrayList<T>();
	protected JBaseAdapter<T> adapterLocal;
	protected AlertDialog janela;
	protected JBaseBean beanAnteriorSelecionado;

	public JBaseListaLegenda(Activity p_context, String p_titulo) {
		context = p_context;
		titulo = p_titulo;
	}

	/**
	 * Exibe a lista
	 */

	public void exibir() {
		// The adapter must exist before criarJanela runs, because the dialog builder receives it.
		if (adapterLocal == null) {
			adapterLocal = carregarLista();
		}
		if (janela == null) {
			janela = criarJanela();
		}
		janela.show();
		return;
	}

	/**
	 * cria o objeto
	 * 
	 * @return AlertDialog
	 */
	private AlertDialog criarJanela() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(titulo);

		// Passing -1 means no item starts checked.
		builder.setSingleChoiceItems(adapterLocal, -1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				dialog.dismiss();
			}

		});

		// The listener does nothing, but Android still closes the dialog when this button is
		// pressed.
		builder.setNegativeButton("Voltar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		return builder.create();
	}

	/**
	 * carrega lista de dados
	 * 
	 * @return JBaseAdapter<T>
	 */
	protected JBaseAdapter<T> carregarLista() {
		carregarArrayList();
		return carregarAdapter();
	}

	/**
	 * Carrega array de dados
	 */
	protected void carregarArrayList() {
		// Only replaces lista with an empty list, so a subclass must override this to load data.
		lista = new ArrayList<T>();
	}

	/**
	 * Carrega o adapter
	 * 
	 * @return JBaseAdapter<T>
	 */

	protected abstract JBaseAdapter<T> carregarAdapter();

}
