package br.daldatix.forca.modelos;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.cliente.Cliente;
import br.daldatix.forca.servicos.ServicoCRUDCliente;

/**
 * A client of table cliente in dbl, read through ServicoCRUDCliente. buscar never returns null: a
 * code with no row gives an empty CNPJ and no location.
 */
public class ModeloCliente {

	private Cliente cliente;

	private ModeloCliente(Cliente p_cliente) {
		cliente = p_cliente;
	}

	public static ModeloCliente buscar(Activity ctx, int clicod) {
		SQLiteDatabase db = ctx.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
		try {
			return new ModeloCliente(new ServicoCRUDCliente(db).getCliente(clicod));
		} finally {
			db.close();
		}
	}

	public String getCnpj() {
		return cliente == null ? "" : cliente.DadosPessoais().Cnpj();
	}

	public boolean isGeolocalizado() {
		return cliente != null && cliente.GeoLocalizacao().isGeolocalizado();
	}
}
