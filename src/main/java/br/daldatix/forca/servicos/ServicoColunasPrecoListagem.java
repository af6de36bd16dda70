/*
 * Lists the payment plans of dbr's plpg that have a price row for the product in price book lpcod,
 * with that price formatted in reais. The public overload passes the plain precovl column.
 * Subclasses pass another price expression through the protected overload.
 */
package br.daldatix.forca.servicos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.LibAuxiliares.Moeda;
import br.daldatix.forca.beans.ListagemColunasBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The price columns of a product in a price book (dbr): one row per payment plan, with the price of
 * the plan's column (plpgcolpr).
 */
public class ServicoColunasPrecoListagem {

	protected Context context;

	public ServicoColunasPrecoListagem(Context ctx) {
		context = ctx;
	}

	public List<ListagemColunasBean> getLista(long procod, int lpcod) {
		return getLista(procod, lpcod, "precovl");
	}

	/**
	 * preco is concatenated as the third selected column, so it must be a valid SQL expression
	 * over plpg and preco. Columns are read by position 0 to 2, and rows are sorted by plpgpzmed,
	 * then description.
	 */
	protected List<ListagemColunasBean> getLista(long procod, int lpcod, String preco) {
		List<ListagemColunasBean> lista = new ArrayList<ListagemColunasBean>();
		SQLiteDatabase db = context.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
		try {
			Cursor c = db.rawQuery("select plpgcod, plpgdes, " + preco + " from plpg join preco on precocolpr = plpgcolpr "
					+ "where precoprocod = ? and precolpcod = ? order by plpgpzmed, plpgdes",
					new String[] { String.valueOf(procod), String.valueOf(lpcod) });
			while (c.moveToNext()) {
				ListagemColunasBean bean = new ListagemColunasBean();
				bean.setCodigo(c.getInt(0));
				bean.setTitulo(c.getString(1));
				bean.setDescricao(Moeda.mascaraDinheiro(c.getDouble(2), Moeda.DINHEIRO_REAL_RS));
				lista.add(bean);
			}
			c.close();
		} finally {
			db.close();
		}
		return lista;
	}
}
