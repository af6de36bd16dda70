/*
 * Builds the selection list of rows from the loc table, marking with a checked icon the row whose
 * code matches the preselected one. getLista opens the private "dbr" database and runs a single
 * query that computes a checado flag for each row. It maps each row into a Localidade, then closes
 * the cursor and the database. getAdapter wraps that list in a LocalidadeAdapter. The class is
 * abstract, so only a subclass can be instantiated.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.JBaseAdapter;
import br.daldatix.forca.adapters.LocalidadeAdapter;
import br.daldatix.forca.beans.Localidade;

import java.util.ArrayList;
import java.util.List;

public abstract class ListaSelecaoFTPServer extends JBaseListaSelecao<Localidade> {

	public ListaSelecaoFTPServer(Activity context, int loccod) {
		super(context, "Servidor FTP", loccod);
	}

	@Override
	protected List<Localidade> getLista() {
		List<Localidade> lista = new ArrayList<Localidade>();
		try {
			db = context.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);

			// checado is 1 only where loccod equals cod_pre_definido, which is joined into the SQL
			// text. For example, with cod_pre_definido 3, rows with codes 1, 3 and 7 get 0, 1 and
			// 0. Rows are ordered by code, then by description.
			String sql = "select " + "\tloccod as codigo, " + "\tlocdes as descricao, " + "\tcase when "
					+ cod_pre_definido + "=loccod then 1 else 0 end as checado " + "from loc " + "order by loccod,locdes ";

			cursor = db.rawQuery(sql, null);
			
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						int checado = cursor.getInt(cursor.getColumnIndex("checado"));
						// Starts from the unchecked icon, so any checado value other than 1 shows
						// as unchecked.
						int drawable = R.drawable.ic_spinner_unchecked;
						if (checado == 0) {
							drawable = R.drawable.ic_spinner_unchecked;
						} else if (checado == 1) {
							drawable = R.drawable.ic_spinner_checked;
						}

						Localidade localidade = new Localidade();
						localidade.setCodigo(cursor.getInt(cursor.getColumnIndex("codigo")));
						localidade.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
						localidade.setImage(drawable);

						lista.add(localidade);

					} while (cursor.moveToNext());
				}
				cursor.close();
			}
		} catch (SQLiteException se) {
			// On an SQLite error the method only logs, then returns the rows added so far, which
			// may be an empty list.
			Log.e("forca", "Erro ao criar/abrir banco cobrança: ");
		} finally {
			if (db != null) {
				// db and cursor are fields kept by the parent class, so each call reopens and
				// overwrites them; the database is closed even after an error.
				db.close();
			}
		}
		return lista;
	}

	@Override
	protected JBaseAdapter<Localidade> getAdapter(List<Localidade> pLista) {
		return new LocalidadeAdapter(context, pLista);
	}
}
