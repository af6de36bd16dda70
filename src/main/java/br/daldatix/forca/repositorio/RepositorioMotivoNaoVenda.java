/*
 * Looks up a no-sale reason by its code in table motnv of the local database dbl, which the
 * Context constructor opens read-write and fechar closes.
 */
package br.daldatix.forca.repositorio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.motivonaovenda.MotivoNaoVenda;

public class RepositorioMotivoNaoVenda {

	protected SQLiteDatabase db;

	public static final String NOME_TABELA = "motnv";

	public RepositorioMotivoNaoVenda(Context pCONTEXTO) {
		db = pCONTEXTO.openOrCreateDatabase("dbl",
				SQLiteDatabase.OPEN_READWRITE, null);
	}

	protected RepositorioMotivoNaoVenda() {
	}

	public MotivoNaoVenda buscar(long pCodigo) {
		Cursor c = db.query(true, NOME_TABELA,
				MotivoNaoVendaColunas.colunas, "motnvcod=" + pCodigo, null, null, null,
				null, null);

		if (c.getCount() > 0) {
			c.moveToFirst();
			// Columns are read by position, so MotivoNaoVendaColunas.colunas must list the code
			// first and the description second.
			return new MotivoNaoVenda(c.getInt(0),c.getString(1));
		}else{
			return null;
		}
	}

	public void fechar() {
		if (db != null)
			db.close();
	}

}
