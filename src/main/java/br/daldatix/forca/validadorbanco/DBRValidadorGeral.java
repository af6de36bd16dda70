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
	};

	private List<ErroDBRBean> camposFaltando = new ArrayList<ErroDBRBean>();

	public DBRValidadorGeral(Context ctx) {
		SQLiteDatabase db = ctx.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
		try {
			for (String[] tabela : TABELAS) {
				Set<String> colunas = colunas(db, tabela[0]);
				if (colunas.isEmpty()) {
					camposFaltando.add(new ErroDBRBean(tabela[0], null, "Tabela não encontrada"));
					continue;
				}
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
		Cursor c = db.rawQuery("PRAGMA table_info('" + tabela + "')", null);
		while (c.moveToNext())
			colunas.add(c.getString(1).toLowerCase());
		c.close();
		return colunas;
	}

	public List<ErroDBRBean> getCamposFaltando() {
		return camposFaltando;
	}
}
