/*
 * Opens dbr on each call and returns one bean per branch that has stock rows for the product, in
 * branch-code order. The database is closed in finally.
 */
package br.daldatix.forca.servicos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.beans.ListagemEstoqueFilialBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock of a product in each branch (dbr estoque), all colours summed.
 */
public class ServicoEstoqueFilialListagem {

	protected Context context;

	public ServicoEstoqueFilialListagem(Context ctx) {
		context = ctx;
	}

	public List<ListagemEstoqueFilialBean> getLista(long procod) {
		List<ListagemEstoqueFilialBean> lista = new ArrayList<ListagemEstoqueFilialBean>();
		SQLiteDatabase db = context.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
		try {
			// The left join keeps branches that have no filial row; their title is the code
			// followed by " - " and an empty name. printf('%g') drops trailing zeros, so a sum of
			// 12.0 shows as 12.
			Cursor c = db.rawQuery("select estfilcod, estfilcod||' - '||coalesce(fildes, ''), printf('%g', sum(estqtde)) "
					+ "from estoque left join filial on filcod = estfilcod where estprocod = ? group by estfilcod order by estfilcod",
					new String[] { String.valueOf(procod) });
			while (c.moveToNext()) {
				ListagemEstoqueFilialBean bean = new ListagemEstoqueFilialBean();
				bean.setCodigo(c.getInt(0));
				bean.setTitulo(c.getString(1));
				bean.setDescricao("Estoque: " + c.getString(2));
				lista.add(bean);
			}
			c.close();
		} finally {
			db.close();
		}
		return lista;
	}
}
