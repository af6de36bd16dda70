/*
 * Loads one combo by its code from the combo2 table and builds a Combo from the matched row,
 * together with that combo's items. buscar runs the query and hands the first row to preencher.
 * preencher parses the two yyyy-MM-dd date columns and fetches the items through a
 * RepositorioComboItem on the same database handle.
 */
package br.daldatix.forca.repositorio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.combo.Combo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RepositorioCombo {
	private SQLiteDatabase db;
	private static final String NOME_TABELA = "combo2";

	public RepositorioCombo(SQLiteDatabase db) {
		this.db = db;
	}

	public Combo buscar(long id) {
		// The distinct query filters on COMBOCOD with the id written straight into the text. When
		// nothing matches, buscar returns null.
		Cursor c = db.query(true, NOME_TABELA, ComboColunas.colunas, "COMBOCOD=" + id, null, null, null, null, null);
		Combo combo = null;
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				combo = this.preencher(c);
			}
		}			
		return combo;
	}
	
	private Combo preencher(Cursor pCursor) {
		Combo combo = null;
		SimpleDateFormat formatador = new SimpleDateFormat("yyyy-MM-dd");
		// The item repository is built on this same db, so the item query runs while this combo's
		// cursor is positioned on its row.
		RepositorioComboItem repositorio = new RepositorioComboItem(db);
		Date dataIni = null;
		Date dataFim = null;
		try {
			dataIni = formatador .parse(pCursor.getString(pCursor.getColumnIndex("COMBODTINI")));
			dataFim = formatador .parse(pCursor.getString(pCursor.getColumnIndex("COMBODTFIM")));		

			combo = new Combo(pCursor.getLong(pCursor.getColumnIndex("COMBOCOD")),
					pCursor.getString(pCursor.getColumnIndex("COMBODES")),
					dataIni,
					dataFim,
					pCursor.getString(pCursor.getColumnIndex("SISTEMATICA")),
					repositorio.buscarItensDoCombo(pCursor.getLong(pCursor.getColumnIndex("COMBOCOD"))));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return combo;			
	}



}
