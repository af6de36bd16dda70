/*
 * Reads price books from table lp of the database opened as dbl. That is the same name
 * RepositorioConfiguracaoLocal opens, so both work on one file through separate handles. getAll
 * lists every book, and buscarLivroPrecoPrincipal returns one marked principal. Failures are
 * logged and give an empty or partial list, or null.
 */
package br.daldatix.forca.repositorio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.modelos.LivroPreco;

import java.util.ArrayList;
import java.util.List;

public class RepositorioLivroPreco {
	public static final String NOME_TABELA = "lp";

    protected SQLiteDatabase db;
	
	
	public RepositorioLivroPreco(Context ctx) {
		// This handle is separate from any other open connection to dbl and is released only by
		// fechar.
		db = ctx.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
	}

	public List<LivroPreco> getAll() {
		List<LivroPreco> livro_precos = new ArrayList<LivroPreco>();
		try {
			Cursor c = db.query(true, NOME_TABELA, LivroPrecoColunas.colunas, null, null, null, null, null,
					null);
			// An empty table gives an empty list.
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
					livro_precos.add(preencheLivroPreco(c));
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			Log.i("Repositorio Livro de Preco", e.getMessage());
		}
		return livro_precos;
	}
	
	public LivroPreco buscarLivroPrecoPrincipal() {
		LivroPreco livro_preco_principal = null;
		try {
			// The SQL = comparison matches only the stored text "S" in upper case.
			// getValorBoolean, by contrast, also accepts "s" when mapping the column.
			String[] filtro = { "S" };
			// The limit "1" returns at most one row. With no order by, the choice among several
			// principal books is left to SQLite.
			Cursor c = db.query(true, NOME_TABELA, LivroPrecoColunas.colunas, " lpprincipal = ? ",
					filtro, null, null, null, "1");
			// When no book is marked principal, null is returned.
			if (c.getCount() > 0) {
				c.moveToFirst();
				livro_preco_principal = preencheLivroPreco(c);
			}
	
		} catch (Exception e) {
			Log.i("Repositorio Livro de Preco", e.getMessage());
		}
		return livro_preco_principal;
	}
	
	private LivroPreco preencheLivroPreco(Cursor c) {
		LivroPreco livro_preco = new LivroPreco(c.getInt(c.getColumnIndex("lpcod")),
								c.getString(c.getColumnIndex("lpdes")),
								getValorBoolean(c, "lpprincipal", false));
		return livro_preco;		 
	}	
	
    /**
     * Closes this repository's own handle on dbl.
     */
    public void fechar() {
        if (db != null) {
            db.close();
        }
    }
	
	// "S" means true; a null column gives the default
	private boolean getValorBoolean(Cursor cursor, String nomeColuna, boolean valorDefault) {
		// A null lpprincipal counts as not principal.
		if(cursor.getString(cursor.getColumnIndex(nomeColuna)) == null) {
			return valorDefault;
		}
		return cursor.getString(cursor.getColumnIndex(nomeColuna)).equalsIgnoreCase("S");		
	}
}
