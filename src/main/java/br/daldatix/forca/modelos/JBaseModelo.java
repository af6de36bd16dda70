/*
 * Abstract base for models stored in SQLite. It holds the calling activity as context, db and
 * cursor fields that subclasses reuse, and an integer id. salvar picks insert or update from the
 * id, and subclasses provide inserir, atualizar and excluir.
 */
package br.daldatix.forca.modelos;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class JBaseModelo {

	protected SQLiteDatabase db = null;
	protected Cursor cursor = null;
	protected Activity ctx;
	protected int id;

	public JBaseModelo(Activity p_ctx) {
		this.ctx = p_ctx;
	}

	public int getId() {
		return this.id;
	}

	protected void setId(int p_id) {
		this.id = p_id;
	};

	protected abstract boolean inserir() throws Exception;

	protected abstract boolean atualizar() throws Exception;

	public abstract boolean excluir() throws Exception;

	public boolean salvar() throws Exception {
		boolean ret = true;
		// An id of 0 means the record has not been stored yet, so inserir runs; any other id goes
		// to atualizar.
		if (this.getId() == 0) {
			ret = inserir();
		} else {
			ret = atualizar();
		}
		return ret;
	}

	public static JBaseModelo buscar(Activity p_ctx, int p_id) {
		JBaseModelo ret = null;

		return ret;
	}

}
