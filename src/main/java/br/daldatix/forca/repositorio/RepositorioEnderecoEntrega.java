/*
 * Reads client delivery addresses from table cliend through a handle supplied by the caller. get
 * finds one address by its own code cliendcod. getAll and getCount share the private query on
 * cliendclicod, so the list and the count cover the same rows.
 */
package br.daldatix.forca.repositorio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.EnderecoEntrega;

import java.util.ArrayList;
import java.util.List;

public class RepositorioEnderecoEntrega  {
	public static final String NOME_TABELA = "cliend";
	
    protected SQLiteDatabase db;

	public RepositorioEnderecoEntrega(SQLiteDatabase db) {
		this.db = db;
	}
	
	public EnderecoEntrega get(long id) {
		EnderecoEntrega enderecoEntrega = null;
		Cursor c = db.query(true, NOME_TABELA,
				EnderecoEntregaColunas.colunas, "cliendcod = " + id, null, null, null,
				null, null);
		// An unknown id leaves the result null. The cursor is closed in both cases.
		if (c.moveToFirst()) {
			enderecoEntrega = preencheEnderecoEntrega(c);
		}			
		c.close();
		return enderecoEntrega;
	}
	
	/**
	 * A client with no addresses gets an empty list.
	 */
	public List<EnderecoEntrega> getAll(long clicod) {
		List<EnderecoEntrega> enderecos = new ArrayList<EnderecoEntrega>();
		Cursor c = query(clicod);

		if (c.moveToFirst()) {
			do {						
				enderecos.add(preencheEnderecoEntrega(c));			
			}while(c.moveToNext());
		}
		c.close();
		return enderecos;		
	}

	/**
	 * Counts by running the full query and reading the cursor size. It returns 0 for a client with
	 * no rows.
	 */
	public int getCount(long clicod) {
		Cursor c = query(clicod);
		int qtde = c.getCount();
		c.close();
		return qtde;
	}
	
	private Cursor query(long clicod) {
		// The query is distinct, so identical rows for one client are counted and listed once.
		return db.query(true, NOME_TABELA, EnderecoEntregaColunas.colunas, "cliendclicod = "+clicod , null, null, null, null, null);		
	}
	
	private EnderecoEntrega preencheEnderecoEntrega(Cursor c) {
		EnderecoEntrega enderecoEntrega = new EnderecoEntrega(
				c.getLong(c.getColumnIndex("cliendcod")),
				c.getString(c.getColumnIndex("cliendrua")),
				c.getString(c.getColumnIndex("cliendbai")),
				c.getString(c.getColumnIndex("cliendmun")),
				c.getString(c.getColumnIndex("cliendcep")) );
		return enderecoEntrega;		 						
	}

}
