package br.daldatix.forca.validadorbanco;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks that dbr, as the ERP exported it, holds every table and column the app reads from it.
 */
public class DBRValidadorGeral {

	/** Each table the app reads from dbr, then its columns. */
	private static final String[][] TABELAS = {
		{ "conf", "confrcacod, confrcanome, confipped, confportaped, conf_urlatualiza, confnumped, conf_usa_pp_padrao_cli, "
				+ "conf_permite_alterar_cli, conf_limiteobs, conf_senha_login, conf_senha, conf_versaoatual, conf_trata_cli_lat_long, "
				+ "conf_modo_st, conf_desconto_positivo, confqtdiasmaxentrega, confqtdiasmaxsematualizar, confurlimagem, confusacadcliente, "
				+ "confpvusaobsnf, confpvusapreventrega, confpvsugerepreventrega, confpvusaindice, confpvexibevalorunit, confexibeestoque, "
				+ "confpvusafretefob, conflayoutcatalogo, confvincularboniftroca, confclisugpontorefobs, confcliplanopadrao, "
				+ "confmaj_ie_invalida, confemailpedido, conf_qtde_itens" },
		{ "cliente", "clicod, clirazao, clifantasia, clicnpjcpf, cliloccod, clipercaum, clicontricms, clicalculast" },
		{ "produto", "procod, prodes, proref, promarca, proemb, proest, procombo, proncm, procodbar, progrupo1cod, progrupo2cod, "
				+ "proprocorcod, pro_dtultvenda" },
		{ "preco", "precoprocod, precolpcod, precocolpr, precovl, precodesc, precoaum, precodescfob" },
		{ "plpg", "plpgcod, plpgdes, plpgpzmed, plpgcolpr, plpgnegociado" },
		{ "cliplpg", "cliplpgclicod, cliplpgcod, cliplpgdes, cliplpgpzmed, cliplpgcolpr, cliplpgnegociado" },
		{ "cliloc", "clilocloccod, clilocfilcod, cliloclpcod" },
		{ "prom", "promcod, promprocod, promlpcod, promvalor, promtipovalor" },
		{ "tribut", "tributprocod, tributst, tributipi" },
		{ "progrupo1", "grupo1cod, grupo1des" },
		{ "estoque", "estprocod, estfilcod, estqtde" },
		{ "filial", "filcod, fildes, filcodpreco, filpadrao, filcnpj, filie, filrazaosocial, filfantasia, filendereco, filbairro, filcidade, "
				+ "filcep, filfone, filuf" },
		{ "cliend", "cliendcod, cliendclicod, cliendrua, cliendbai, cliendmun, cliendcep" },
		{ "cob", "cobcod, cobdes, cobtipo" },
		{ "descqtde", "descqtde_pro, descqtde_loc, descqtde_emp, descqtde_pl, descqtde_lp, descqtde_pzmed, descqtde_qtde, descqtde_qtate, descqtde_desc" },
		{ "tv", "tvcod, tvdes, tvtipo" },
		{ "lp", "lpcod, lpdes" },
		{ "combo", "combo_procodorigem, combo_procod, combo_prodes, combo_uvedes, combo_uveun, combo_qtde" },
		{ "procor", "procorcod, procordes, procorcorcod" },
		{ "cores", "corcod, corrgb" },
		{ "mun", "muncod, mundes, munuf" },
		{ "ramo", "ramocod, ramodes" },
		{ "loc", "loccod, locdes" },
		{ "dest", "destcod, destnome" },
		{ "cliped", "clipedcod, clipeddtlan, clipeddtfat, clipeddtpalm, clipeddtentrega, clipedclicnpj, clipedclides, clipedclifan, "
				+ "clipedfilcod, clipedfildes, clipedtvcod, clipedtvdes, clipedplpgcod, clipedplpgdes, clipedcobcod, clipedcobdes, clipedsta, "
				+ "clipedvl, clipedvlatend, clipedvlabat, clipedvltab, clipedvldesc, clipedcarcod, clipednfnum" },
		{ "rdevol", "rdevol_periodo, rdevol_dev_clicod, rdevol_dev_clides, rdevol_dev_dt, rdevol_dev_num, rdevol_dev_serie, rdevol_dev_valor, "
				+ "rdevol_dev_motiv, rdevol_ven_num, rdevol_ven_serie, rdevol_ven_dt, rdevol_ven_valor" },
	};

	/**
	 * Filled only by the constructor, in TABELAS order: one entry with a null campo per missing
	 * table, and one entry per missing column of a table that exists.
	 */
	private List<ErroDBRBean> camposFaltando = new ArrayList<ErroDBRBean>();

	public DBRValidadorGeral(Context ctx) {
		// openOrCreateDatabase creates an empty dbr when none exists, and then every table is
		// reported as not found.
		SQLiteDatabase db = ctx.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
		try {
			for (String[] tabela : TABELAS) {
				Set<String> colunas = colunas(db, tabela[0]);
				// table_info returns no rows for an unknown table, so an empty set means the table
				// is missing; its columns are then skipped rather than each reported.
				if (colunas.isEmpty()) {
					camposFaltando.add(new ErroDBRBean(tabela[0], null, "Tabela não encontrada"));
					continue;
				}
				// Splits on a comma and any spaces after it, so "clicod, clirazao" gives "clicod"
				// and "clirazao"; the listed names are lowercase to match the lowercased set.
				for (String campo : tabela[1].split(",\\s*"))
					if (!colunas.contains(campo))
						camposFaltando.add(new ErroDBRBean(tabela[0], campo, "Campo não encontrado"));
			}
		} finally {
			db.close();
		}
	}

	private Set<String> colunas(SQLiteDatabase db, String tabela) {
		Set<String> colunas = new HashSet<String>();
		// Only the constant names from TABELAS reach this text.
		Cursor c = db.rawQuery("PRAGMA table_info('" + tabela + "')", null);
		while (c.moveToNext())
			colunas.add(c.getString(1).toLowerCase());
		c.close();
		return colunas;
	}

	/**
	 * Returns the list itself, not a copy; a change made by the caller is seen by later calls.
	 */
	public List<ErroDBRBean> getCamposFaltando() {
		return camposFaltando;
	}
}
