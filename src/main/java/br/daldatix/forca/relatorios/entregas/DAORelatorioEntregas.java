/*
 * Reads the rentrega table ordered by load and invoice number and folds consecutive rows sharing a
 * load number into one CarregamentoBean, each holding a NotaFiscalBean per row. A group's date and
 * destination come from its last row.
 */
package br.daldatix.forca.relatorios.entregas;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DAORelatorioEntregas {
	private SQLiteDatabase db;

	public DAORelatorioEntregas(SQLiteDatabase db) {
		this.db = db;
	}

	public List<CarregamentoBean> getLista() throws Exception {
		List<CarregamentoBean> listaCarregamentos = new ArrayList<CarregamentoBean>();

		String strQuery = "select	carnum,nfnum,datasaidaveiculo " +
				" 		,destino,clicod,clides, " +
				" 		motdes,motfone from rentrega order by carnum,nfnum ";

		Cursor c = db.rawQuery(strQuery, null);

		ArrayList<NotaFiscalBean> notasFiscais = new ArrayList<NotaFiscalBean>();

		// On an empty result moveToFirst fails and an empty list is returned.
		if (c != null) {

			if (c.moveToFirst()) {
				long carnum;
				// Zero means no row has been read yet, so the first row opens a group without
				// closing one.
				long carnumAntes = 0;

				Date datasaidaveiculo = null;
				String destino = "";

				do {
					carnum = c.getLong(c.getColumnIndex("carnum"));

					// a new load number closes the previous group
					if (carnumAntes > 0) {
						if (carnumAntes != carnum) {
							listaCarregamentos.add(new CarregamentoBean(
									notasFiscais, carnumAntes,
									datasaidaveiculo, destino));
							// A fresh list is needed because the bean just added keeps a reference
							// to the old one.
							notasFiscais = new ArrayList<NotaFiscalBean>();
						}
					}
					// The column must hold text in yyyy-MM-dd form; anything else throws
					// ParseException out of getLista.
					datasaidaveiculo = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
							.parse(c.getString(c
									.getColumnIndex("datasaidaveiculo")));
					destino = c.getString(c.getColumnIndex("destino"));

					notasFiscais.add(new NotaFiscalBean(c.getLong(c
							.getColumnIndex("nfnum")), c.getLong(c
							.getColumnIndex("clicod")), c.getString(c
							.getColumnIndex("clides")), c.getString(c
							.getColumnIndex("motdes")), c.getString(c
							.getColumnIndex("motfone"))));

					carnumAntes = carnum;
				} while (c.moveToNext());
				// The last group has no following row to close it, so it is added after the loop.
				// For example, load numbers 7, 7, 9 give group 7 with two invoices and group 9
				// with one.
				listaCarregamentos.add(new CarregamentoBean(notasFiscais,
						carnum, datasaidaveiculo, destino));
			}
			c.close();
		}
		return listaCarregamentos;
	}
}
