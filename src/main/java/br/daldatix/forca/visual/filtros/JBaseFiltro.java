/*
 * Base for filter dialogs. show inflates the subclass layout, lets the subclass bind its widgets
 * through carregarComponentes, and wraps the view in an alert dialog. The dialog's OK button
 * passes control to obterValoresInformados, and its Cancel button runs onClickFiltroNegative.
 * carregarSpinner fills a spinner from an SQL query on the local database, with a catch-all entry
 * first. Every spinner load reuses the db and cursor fields.
 */
package br.daldatix.forca.visual.filtros;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import br.daldatix.forca.R;

public abstract class JBaseFiltro {

	protected LayoutInflater li;
	protected View promptsView;
	protected Context context;
	protected SQLiteDatabase db = null;
	protected Cursor cursor = null;

	public abstract int getViewLayout();

	public abstract void carregarComponentes();

	public abstract void limparFiltros();

	public abstract void obterValoresInformados(DialogInterface dialog, int id);

	/**
	 * limparFiltros runs here, before any subclass constructor body or field initializer, so
	 * overrides must not depend on subclass state.
	 */
	public JBaseFiltro(Context p_context) {
		context = p_context;
		limparFiltros();
	}

	public final void show() {
		li = LayoutInflater.from(context);
		promptsView = li.inflate(getViewLayout(), null);

		carregarComponentes();

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Filtro");
		alertDialogBuilder.setIcon(R.drawable.ic_search);
		alertDialogBuilder.setView(promptsView);

		// With setCancelable(false), the dialog closes only through OK or Cancel, not through the
		// back key or a touch outside it.
		alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				obterValoresInformados(dialog, id);
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				onClickFiltroNegative(dialog, id);
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	protected void construirAlertDialog() {
	}
	
	public void onClickFiltroNegative(DialogInterface dialog, int id){
		dialog.cancel();
	}

	protected Spinner carregarSpinner(View promptsView, int spinGrupo, int textViewDes, String sql) {
		Spinner spinner = (Spinner) promptsView.findViewById(spinGrupo);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		adapter.add("TODOS");

		// Each call opens its own connection to the "dbr" database and closes it at the end, so no
		// setup is needed before calling.
		db = context.openOrCreateDatabase("dbr", SQLiteDatabase.OPEN_READWRITE, null);
		cursor = db.rawQuery(sql, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				((TextView) promptsView.findViewById(textViewDes)).setText(cursor.getString(2));
				do {
					adapter.add(cursor.getString(1));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		db.close();

		spinner.setAdapter(adapter);
		return spinner;
	}
}
