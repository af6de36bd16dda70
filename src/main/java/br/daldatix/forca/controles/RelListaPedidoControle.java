package br.daldatix.forca.controles;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.LibAuxiliares.Moeda;
import br.daldatix.forca.beans.RelListaPedidoBean;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the order report from cliped (dbr): the orders that match the filters, each client's header
 * row (order count and value) before its orders. A page is cut from the header and order rows
 * together, so an offset that counts the rows already shown, headers included, starts the next page.
 */
public class RelListaPedidoControle {

	private Context ctx;
	private int limite;

	public RelListaPedidoControle(Context ctx) {
		this.ctx = ctx;
		// Page size from the remote configuration, like the other listings.
		RepositorioConfiguracaoRemota repositorio = new RepositorioConfiguracaoRemota(ctx);
		limite = repositorio.buscarConf().QtdeItensListagem();
		repositorio.fechar();
	}

	/**
	 * Order count and value of all the orders that match the filters, not of one page.
	 */
	public String getTotal(String pedcod, String nome, String dtpde, String dtpate, String status) {
		List<String> argumentos = new ArrayList<String>();
		String sql = "select count(*), total(clipedvl) from cliped " + getWhere(argumentos, pedcod, nome, dtpde, dtpate, status);
		SQLiteDatabase db = ctx.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
		try {
			Cursor c = db.rawQuery(sql, argumentos.toArray(new String[argumentos.size()]));
			c.moveToFirst();
			String total = "Pedidos: " + c.getInt(0) + "   Total: " + Moeda.mascaraDinheiro(c.getDouble(1), Moeda.DINHEIRO_REAL);
			c.close();
			return total;
		} finally {
			db.close();
		}
	}

	public List<RelListaPedidoBean> getListaPedidos(String pedcod, String nome, String dtpde, String dtpate,
			String status, int offset) {
		List<String> argumentos = new ArrayList<String>();
		String where = getWhere(argumentos, pedcod, nome, dtpde, dtpate, status);
		// The header rows and the order rows take the same filters.
		List<String> args = new ArrayList<String>(argumentos);
		args.addAll(argumentos);
		args.add(String.valueOf(limite));
		args.add(String.valueOf(offset));
		String sql = "select 1 as cabecalho, clipedclicod, clipedclides, count(*) as qt, total(clipedvl) as vl, "
				+ "null as clipedcod, null as dt, null as clipeddtlan, null as clipedsta from cliped " + where
				+ " group by clipedclicod, clipedclides "
				+ "union all select 0, clipedclicod, clipedclides, 0, clipedvl, clipedcod, "
				+ "strftime('%d/%m/%Y', clipeddtlan), clipeddtlan, clipedsta from cliped " + where
				+ " order by clipedclides, clipedclicod, cabecalho desc, clipeddtlan, clipedcod limit ? offset ?";
		List<RelListaPedidoBean> lista = new ArrayList<RelListaPedidoBean>();
		SQLiteDatabase db = ctx.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
		try {
			Cursor c = db.rawQuery(sql, args.toArray(new String[args.size()]));
			while (c.moveToNext()) {
				RelListaPedidoBean bean = new RelListaPedidoBean();
				bean.setCabecalho(c.getInt(0) == 1);
				bean.setCli_cod(c.getLong(1));
				bean.setCli_des(c.getString(2));
				bean.setPed_qt_total(c.getInt(3));
				bean.setPed_vl_total(c.getDouble(4));
				bean.setPed_vl(c.getDouble(4));
				bean.setPed_cod(c.getString(5));
				bean.setPed_dt(c.getString(6));
				bean.setPosicao(c.getString(8));
				lista.add(bean);
			}
			c.close();
		} finally {
			db.close();
		}
		return lista;
	}

	/**
	 * The filters that are filled in: order code, client name or trade name, order date from and
	 * up to (yyyy-MM-dd, whole days), status ("TODOS" is any). Their values go to argumentos.
	 */
	private String getWhere(List<String> argumentos, String pedcod, String nome, String dtpde, String dtpate,
			String status) {
		String where = "where 1 = 1";
		if (preenchido(pedcod)) {
			where += " and clipedcod = ?";
			argumentos.add(pedcod);
		}
		if (preenchido(nome)) {
			where += " and (clipedclides like ? or clipedclifan like ?)";
			argumentos.add("%" + nome + "%");
			argumentos.add("%" + nome + "%");
		}
		if (preenchido(dtpde)) {
			where += " and date(clipeddtlan) >= ?";
			argumentos.add(dtpde);
		}
		if (preenchido(dtpate)) {
			where += " and date(clipeddtlan) <= ?";
			argumentos.add(dtpate);
		}
		if (preenchido(status) && !status.equals("TODOS")) {
			where += " and clipedsta = ?";
			argumentos.add(status);
		}
		return where;
	}

	private boolean preenchido(String valor) {
		return valor != null && valor.length() > 0;
	}
}
