/*
 * Forwards client lookups by code to a RepositorioCliente built on the caller's database handle.
 * The handle is neither opened nor closed here.
 */
package br.daldatix.forca.servicos;

import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.cliente.Cliente;
import br.daldatix.forca.repositorio.RepositorioCliente;

/**
 * Reads clients through the database handle it is given.
 */
public class ServicoCRUDCliente {

	private RepositorioCliente repositorio;

	public ServicoCRUDCliente(SQLiteDatabase db) {
		repositorio = new RepositorioCliente(db);
	}

	public Cliente getCliente(int clicod) {
		return repositorio.buscarCliente(clicod);
	}
}
