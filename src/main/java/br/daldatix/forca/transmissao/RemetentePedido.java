package br.daldatix.forca.transmissao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Sends the order given by its _id, or, with 0, every order that is liberado ('L'). Per order:
 * "pvcab", its _id, the RCA code, the columns of ped; "pvitem" and the columns of each pedi row,
 * "pvparc" per pedplpg, "pvcombo" per pedcombo, "pvcomboitem" per pedcomboitem; then "pvfim".
 */
public class RemetentePedido extends JBaseRemetente {

	private SQLiteDatabase db;
	private int codPedido;

	public RemetentePedido(SQLiteDatabase db, int codPedido, Context ctx) {
		this.db = db;
		this.codPedido = codPedido;
	}

	@Override
	public void carregarComandos() throws Exception {
		String rca = codigoRca(db);

		Cursor ped = codPedido == 0
				? db.rawQuery("select * from ped where pedsta = 'L' order by _id", null)
				: db.rawQuery("select * from ped where _id = ?", new String[] { String.valueOf(codPedido) });
		try {
			while (ped.moveToNext()) {
				String[] id = { ped.getString(ped.getColumnIndex("_id")) };
				listaComandos.add("pvcab");
				listaComandos.add(id[0]);
				listaComandos.add(rca);
				adicionarColunas(ped);
				adicionarLinhas("pvitem", db.rawQuery("select * from pedi where pedipedcod = ?", id));
				adicionarLinhas("pvparc", db.rawQuery("select * from pedplpg where pedplpgpvcod = ?", id));
				adicionarLinhas("pvcombo", db.rawQuery("select * from pedcombo where pedcombopedcod = ?", id));
				adicionarLinhas("pvcomboitem", db.rawQuery("select * from pedcomboitem where pedcomboitempedcod = ?", id));
				listaComandos.add("pvfim");
			}
		} finally {
			ped.close();
		}
	}
}
