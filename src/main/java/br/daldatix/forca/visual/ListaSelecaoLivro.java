/*
 * Builds the selection list of price books from the lp table, checking the book whose code equals
 * the preselected one. getLista opens "dbr", reads code, description and a computed checado flag,
 * and turns each row into an LP carrying the matching icon. It closes the cursor and the database
 * before returning. getAdapter shows the list through an LPAdapter.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.JBaseAdapter;
import br.daldatix.forca.adapters.LPAdapter;
import br.daldatix.forca.beans.LP;

import java.util.ArrayList;
import java.util.List;

public abstract class ListaSelecaoLivro extends JBaseListaSelecao<LP> {

	public ListaSelecaoLivro(Activity context, int lpcod) {
		super(context, "Livro de Preços", lpcod);
	}

	@Override
	protected List<LP> getLista() {
		List<LP> livroPrecoArray = new ArrayList<LP>();
		try {
			db = context.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);

			// checado is 1 for the single lpcod equal to cod_pre_definido and 0 for the rest.
			// Unlike the locality list, rows are ordered by description only.
			String sql = "select " + "\tlpcod as codigo, " + "\tlpdes as descricao, " + "\tcase when " + cod_pre_definido
					+ " = lpcod " + "\t\tthen 1 " + "\t\telse 0 " + "\tend as checado " + "from lp "
					+ "order by lpdes ";

			cursor = db.rawQuery(sql, null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						int checado = cursor.getInt(cursor.getColumnIndex("checado"));
						// Unchecked is the starting icon, so only a checado of exactly 1 switches
						// it.
						int drawable = R.drawable.ic_spinner_unchecked;
						if (checado == 0) {
							drawable = R.drawable.ic_spinner_unchecked;
						} else if (checado == 1) {
							drawable = R.drawable.ic_spinner_checked;
						}

						LP livroPreco = new LP();
						livroPreco.setCodigo(cursor.getInt(cursor.getColumnIndex("codigo")));
						livroPreco.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
						livroPreco.setImage(drawable);

						livroPrecoArray.add(livroPreco);

					} while (cursor.moveToNext());
				}
				cursor.close();
			}
		} catch (SQLiteException se) {
			// If SQLite fails, the error is logged and the partly filled or empty list is still
			// returned.
			Log.e("forca", "Erro buscar livro de preços ");
		} finally {
			if (db != null) {
				// Closes the shared db field on every path, including after an exception.
				db.close();
			}
		}
		return livroPrecoArray;
	}

	@Override
	protected JBaseAdapter<LP> getAdapter(List<LP> pLista) {
		return new LPAdapter(context, pLista);
	}

}
