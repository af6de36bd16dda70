/*
 * Reads company branches from table filial through a handle supplied by the caller. getAll returns
 * the full list and get returns one branch by filcod, and both map rows through preenche. Errors
 * are logged, not thrown: getAll then returns the rows gathered before the failure, and get
 * returns null.
 */
package br.daldatix.forca.repositorio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.modelos.Filial;

import java.util.ArrayList;
import java.util.List;

public class RepositorioFilial {
	public static final String NOME_TABELA = "filial";

    protected SQLiteDatabase db;	
	
	public RepositorioFilial(SQLiteDatabase db) {
		this.db = db;
	}	

	public List<Filial> getAll() {
		List<Filial> filiais = new ArrayList<Filial>();
		try {
			Cursor c = db.query(true, NOME_TABELA, FilialColunas.colunas, null, null, null, null, null,
					null);
			// An empty table gives an empty list.
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
					filiais.add(preenche(c));
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			Log.i("Repositorio Filial", e.getMessage());
		}
		return filiais;
	}
	
	public Filial get(int filCod) {
		Filial filial = null;
		try {
			Cursor c = db.query(true, NOME_TABELA, FilialColunas.colunas, "filcod = "+filCod, null, null, null, null,
					null);
			// An unknown filCod gives null.
			if (c.moveToFirst()) {
				filial = preenche(c);
			}
		} catch (Exception e) {
			Log.i("Repositorio Filial", e.getMessage());
		}
		return filial;
	}	
	
	private Filial preenche(Cursor c) {
		// The argument order must follow the Filial constructor. The filpadrao flag becomes a
		// boolean, false when the column is null.
		Filial filial = new Filial(c.getInt(c.getColumnIndex("filcod")),
								c.getString(c.getColumnIndex("fildes")),
								c.getInt(c.getColumnIndex("filcodpreco")),
								getValorBoolean(c, "filpadrao", false),
								c.getString(c.getColumnIndex("filcnpj")),							
								c.getString(c.getColumnIndex("filie")),							
								c.getString(c.getColumnIndex("filrazaosocial")),							
								c.getString(c.getColumnIndex("filfantasia")),							
								c.getString(c.getColumnIndex("filendereco")),							
								c.getString(c.getColumnIndex("filbairro")),							
								c.getString(c.getColumnIndex("filcidade")),							
								c.getString(c.getColumnIndex("filcep")),							
								c.getString(c.getColumnIndex("filfone")),							
								c.getString(c.getColumnIndex("filuf")) );		
		return filial;		 
	}
	
	// "S" means true; a null column gives the default
	private boolean getValorBoolean(Cursor cursor, String nomeColuna, boolean valorDefault) {
		// Any non-null text other than "S", in either case, gives false.
		if(cursor.getString(cursor.getColumnIndex(nomeColuna)) == null) {
			return valorDefault;
		}
		return cursor.getString(cursor.getColumnIndex(nomeColuna)).equalsIgnoreCase("S");		
	}			
}
