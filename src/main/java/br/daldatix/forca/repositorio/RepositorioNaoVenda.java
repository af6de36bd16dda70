/*
 * Stores visits that ended without a sale in table nv of the local database dbl, which the
 * constructor opens and fechar releases. salvar inserts when the record's code is 0 and otherwise
 * updates the row with that id. buscar rebuilds a NaoVenda with its client, reason and location,
 * and getCountNaoVendasLiberadas counts rows in status 'L', which inserir sets on every new row.
 */
package br.daldatix.forca.repositorio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.GeoLocalizacao;
import br.daldatix.forca.modelos.naovenda.NaoVenda;
import br.daldatix.forca.modelos.naovenda.NaoVendaCliente;
import br.daldatix.forca.modelos.naovenda.NaoVendaMotivoNaoVenda;

public class RepositorioNaoVenda {

	protected SQLiteDatabase db;

	public RepositorioNaoVenda(Context pCONTEXTO) {
		db = pCONTEXTO.openOrCreateDatabase("dbl",
				SQLiteDatabase.OPEN_READWRITE, null);
	}

	public long salvar(NaoVenda pNaoVenda) {

		if (pNaoVenda.Codigo() == 0) {
			inserir(pNaoVenda);
		} else {
			atualizar(pNaoVenda);
		}
		// The value is read from the object after the write; inserir does not assign the new row
		// id to it.
		return pNaoVenda.Codigo();
	}

	/**
	 * Numeric codes and coordinates are joined into the SQL text, while the five ? values are
	 * bound in array order: Razao, Fantasia, Cnpjcpf, Descricao and getObs. nvdtlan takes SQLite's
	 * current_timestamp.
	 */
	private void inserir(NaoVenda pNaoVenda) {

		// Textos vinculados como parametros
		db.execSQL("insert into nv ( " + "\tnvsta " + "\t,nvclicod "
				+ "\t,nvclides " + "\t,nvclifan " + "\t,nvclicnpj "
				+ "\t,nvmotcod " + "\t,nvmotdes " + "\t,nvobs "
				+ "\t,nvdtlan "
				+ "\t,nvlat "
				+ "\t,nvlong ) values ( " + "\t'L' " + "\t,"
				+ pNaoVenda.Cliente().Codigo() + "\t,"
				+ "?" + "\t,"
				+ "?" + "\t,"
				+ "?" + "\t,"
				+ pNaoVenda.Motivo().Codigo() + "\t,"
				+ "?" + "\t," + "?"
				+ "\t," + "current_timestamp" + "\t,"
				+ pNaoVenda.Geolocalizacao().Latitude()
				+ "\t,"
				+ pNaoVenda.Geolocalizacao().Longitute()
				+")",
				new Object[]{pNaoVenda.Cliente().Razao(),
						pNaoVenda.Cliente().Fantasia(),
						pNaoVenda.Cliente().Cnpjcpf(),
						pNaoVenda.Motivo().Descricao(),
						pNaoVenda.getObs()});
	}

	/**
	 * Changes only the client fields, reason fields and notes of row id; status, launch time and
	 * coordinates keep their stored values. The bound array follows the same order as in inserir.
	 */
	private void atualizar(NaoVenda pNaoVenda) {

		// Textos vinculados como parametros
		db.execSQL("update nv set " + "\tnvclicod  = "
				+ pNaoVenda.Cliente().Codigo() + "\t   " + ",\tnvclides  = "
				+ "?" + "  " + ",\tnvclifan  = "
				+ "?" + "  "
				+ ",\tnvclicnpj = " + "?" + " "
				+ ",\tnvmotcod  = " + pNaoVenda.Motivo().Codigo()
				+ "\t   " + ",\tnvmotdes  = "
				+ "?" + ",\tnvobs \t  = "
				+ "?" + "\t    where id = "
				+ pNaoVenda.Codigo(),
				new Object[]{pNaoVenda.Cliente().Razao(),
						pNaoVenda.Cliente().Fantasia(),
						pNaoVenda.Cliente().Cnpjcpf(),
						pNaoVenda.Motivo().Descricao(),
						pNaoVenda.getObs()});
	}

	public NaoVenda buscar(int pCodigo) {

		NaoVenda retorno = null;

		// The launch time is formatted as day/month/year with the time, or '' when it is null, and
		// every column is then read by its position in this select list.
		String query = "select id,nvsta ,nvclicod,nvclides,nvclifan,nvclicnpj,nvmotcod,nvmotdes,nvobs,coalesce(strftime('%d/%m/%Y %H:%M:%S', nvdtlan),'') as nvdtlan,nvlat,nvlong  from nv where id =" + pCodigo;

		Cursor c = db.rawQuery(query, null);

		if (c != null) {
			if (c.moveToFirst()) {
				NaoVendaCliente cli = new NaoVendaCliente(c.getInt(2),
						c.getString(3), c.getString(4), c.getString(5));
				NaoVendaMotivoNaoVenda mot = new NaoVendaMotivoNaoVenda(c.getInt(6),
						c.getString(7));

				GeoLocalizacao GeoLocalizacao = new GeoLocalizacao(c.getFloat(10), c.getFloat(11));

				retorno = new NaoVenda(c.getInt(0), cli, mot, c.getString(1),
						c.getString(8), c.getString(9), GeoLocalizacao);
			}

			c.close();
		}

		// Stays null when no row has that id.
		return retorno;
	}

	public void excluir(NaoVenda pNaoVenda) throws Exception {

		db.execSQL("delete from nv where id = " + pNaoVenda.Codigo());
	}

	public int getCountNaoVendasLiberadas(){
		int retorno = 0;
		String query = "select count(nvclicod) from nv where nvsta = 'L' ";
		Cursor c = db.rawQuery(query, null);
		// Stays 0 when the cursor is null or has no row.
		if (c != null && c.moveToFirst()){
			if (c.getCount() > 0 ){
				retorno = c.getInt(0);
			}
		}
		return  retorno;
	}

	public void fechar() {
		if (db != null)
			db.close();
	}

}
