/*
 * Opens the dbl database for each call and runs DAORelatorioEntregas.getLista on it. The database
 * is closed in finally, whether the read succeeds or throws. The returned beans hold plain values,
 * so they need no open database.
 */
package br.daldatix.forca.relatorios.entregas;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class ServicoRelatorioEntrega {
	private Context ctx;

	public ServicoRelatorioEntrega(Context ctx) {
		this.ctx = ctx;
	}

	public List<CarregamentoBean> getLista() throws Exception {
		SQLiteDatabase db = null;

		try {
			db = ctx.openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE,
					null);
			DAORelatorioEntregas dao = new DAORelatorioEntregas(db);
			return dao.getLista();
		} finally {
			if (db != null) {
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}
}
