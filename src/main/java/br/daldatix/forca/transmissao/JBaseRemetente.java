package br.daldatix.forca.transmissao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Sender: the commands that SocketTransmissao writes on the socket, one writeUTF each.
 */
public abstract class JBaseRemetente {

	protected List<String> listaComandos = new ArrayList<String>();

	public abstract void carregarComandos() throws Exception;

	/**
	 * The RCA code is not kept per record: it is the configured one (conf.confrcacod) at send time.
	 */
	protected String codigoRca(SQLiteDatabase db) {
		Cursor conf = db.rawQuery("select confrcacod from conf", null);
		try {
			return conf.moveToFirst() ? conf.getString(0) : "";
		} finally {
			conf.close();
		}
	}

	/**
	 * One command per column of the cursor's current row, as "coluna=valor".
	 */
	protected void adicionarColunas(Cursor c) {
		for (int i = 0; i < c.getColumnCount(); i++) {
			String valor = c.getString(i);
			listaComandos.add(c.getColumnName(i) + "=" + (valor == null ? "" : valor));
		}
	}

	/**
	 * Each row of the cursor as the tag, then its columns. The cursor is closed.
	 */
	protected void adicionarLinhas(String tag, Cursor c) {
		try {
			while (c.moveToNext()) {
				listaComandos.add(tag);
				adicionarColunas(c);
			}
		} finally {
			c.close();
		}
	}
}
