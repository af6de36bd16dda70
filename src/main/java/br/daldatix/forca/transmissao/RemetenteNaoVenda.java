package br.daldatix.forca.transmissao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Sends the non-sale given by its id, or, with 0, every non-sale that is liberada ('L'), the way
 * RemetentePedido sends orders: "nvcab", its id, the RCA code, the columns of nv, "nvfim".
 */
public class RemetenteNaoVenda extends JBaseRemetente {

	private SQLiteDatabase db;
	private int codNaoVenda;

	public RemetenteNaoVenda(SQLiteDatabase db, int codNaoVenda) {
		this.db = db;
		this.codNaoVenda = codNaoVenda;
	}

	@Override
	public void carregarComandos() throws Exception {
		String rca = codigoRca(db);

		Cursor nv = codNaoVenda == 0
				? db.rawQuery("select * from nv where nvsta = 'L' order by id", null)
				: db.rawQuery("select * from nv where id = ?", new String[] { String.valueOf(codNaoVenda) });
		try {
			while (nv.moveToNext()) {
				listaComandos.add("nvcab");
				listaComandos.add(nv.getString(nv.getColumnIndex("id")));
				listaComandos.add(rca);
				adicionarColunas(nv);
				listaComandos.add("nvfim");
			}
		} finally {
			nv.close();
		}
	}
}
