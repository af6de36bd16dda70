package br.daldatix.forca.LibAuxiliares;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoPedido;
import br.daldatix.forca.modelos.pedido.TipoFrete;

/**
 * The order's price engine, over dbr. A product's price comes from table preco for the client's
 * price book (cliloc: the client's locality and the branch), in the column of the payment plan
 * (plpgcolpr). A promotion of the book (prom) replaces it (V) or takes a percentage off it (P);
 * FOB freight takes precodescfob off; the client's increase (clipercaum) and the order's
 * increase are added last. criarTabPromocao keeps the result in table pm.
 */
public class Preco {

	private static String erro = "";

	public static String getErro() {
		return erro;
	}

	/** The price book of the client's locality for the branch, as a table exposing cliloclpcod. */
	public static String getLP(int clicod, int filial) {
		return "(select cliloclpcod from cliente join cliloc on cliloccod = clilocloccod"
				+ " where clicod = " + clicod + " and clilocfilcod = " + filial + ")";
	}

	/**
	 * One row per product priced for the client, branch, plan and freight: precoprocod, provl,
	 * provlsemmaj, precodesc, precoaum, promcod, promvalor, promtipovalor and the columns of pm.
	 */
	public static String getSQLPreco(int clicod, int filial, int plpg, int cob, TipoFrete tipoFrete,
			float percMajoracao, ConfiguracaoPedido confPedido, boolean IEValida, int procod, int lpcod) {
		String fob = tipoFrete == TipoFrete.FOB ? "p.precodescfob" : "0";
		return "select *, round(base * (100 + coalesce(clipercaum, 0) + " + percMajoracao + ") / 100, 2) as provl,"
				+ " round(base, 2) as provlsemmaj from ("
				+ " select p.precoprocod, p.precodesc, p.precoaum, " + fob + " as descfob, lp.cliloclpcod, pl.plpgpzmed,"
				+ " coalesce(pr.promcod, 0) as promcod, coalesce(pr.promvalor, 0) as promvalor,"
				+ " coalesce(pr.promtipovalor, '') as promtipovalor, c.clipercaum, c.clicontricms, c.clicalculast,"
				+ " case when pr.promcod is null then p.precovl when pr.promtipovalor = 'V' then pr.promvalor"
				+ " else p.precovl * (100 - pr.promvalor) / 100 end * (100 - " + fob + ") / 100 as base"
				+ " from preco p join " + getLP(clicod, filial) + " lp on p.precolpcod = lp.cliloclpcod"
				+ " join " + Plano.getTabelaPlPg(clicod) + " pl on pl.plpgcod = " + plpg + " and p.precocolpr = pl.plpgcolpr"
				+ " join cliente c on c.clicod = " + clicod
				+ " left join prom pr on pr.promprocod = p.precoprocod and pr.promlpcod = lp.cliloclpcod"
				+ " where (" + procod + " = 0 or p.precoprocod = " + procod + ")"
				+ " and (" + lpcod + " = 0 or p.precolpcod = " + lpcod + ")) as precos";
	}

	/**
	 * Rebuilds table pm of dbr for the order being taken; ST and IPI (tribut) apply to clients that
	 * compute ST. Returns false, with the reason in getErro, when it fails.
	 */
	public static boolean criarTabPromocao(int clicod, int filcod, int plpgcod, int tccod, TipoFrete tipoFrete,
			float percMajEstrela, ConfiguracaoPedido confPedido, boolean IEValida, Activity tela, String condicao) {
		SQLiteDatabase dbr = null;
		try {
			dbr = tela.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
			dbr.execSQL("drop table if exists pm");
			String sql = "create table pm as select precoprocod as pmprocod, clicontricms as pmclicontricms,"
					+ " clipercaum as pmpercmajcpf, precodesc as pmdesc, precoaum as pmaum, provl as pmprovl,"
					+ " provlsemmaj as pmprovlsemmaj, promcod as pmpromcod, promvalor as pmpromvalor,"
					+ " promtipovalor as pmpromtipovalor, cliloclpcod as pmlpcod, plpgpzmed as pmpzmed, descfob as pmdescfob,"
					+ " case when clicalculast = 'S' then coalesce(tributst, 0) else 0 end as pmstproperc,"
					+ " round(provl * coalesce(tributipi, 0) / 100, 2) as pmprovlipi"
					+ " from (" + getSQLPreco(clicod, filcod, plpgcod, tccod, tipoFrete, percMajEstrela, confPedido, IEValida, 0, 0)
					+ ") left join tribut on tributprocod = precoprocod where 1 = 1 " + condicao;
			Log.i("forca", sql);
			dbr.execSQL(sql);
			erro = "";
			return true;
		} catch (Exception e) {
			erro = e.getMessage();
			return false;
		} finally {
			if (dbr != null)
				dbr.close();
		}
	}
}
