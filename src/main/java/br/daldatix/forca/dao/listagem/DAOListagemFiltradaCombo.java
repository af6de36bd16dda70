/*
 * Lists combos from combo2 for one order, alongside the quantity of each combo already on that
 * order. The description, code and quick-search filters are optional and are applied before the
 * preference-driven sort and the paging. Each row becomes a ListaPedComboBean built by its
 * constructor.
 */
package br.daldatix.forca.dao.listagem;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.beans.ListaPedComboBean;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemCombo;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCombo;

import java.util.ArrayList;
import java.util.List;

public class DAOListagemFiltradaCombo  {

	public List<ListaPedComboBean> getLista(SQLiteDatabase pDB,int pidped,
			IFiltroListagemCombo pFiltro, PreferenciasLRCombo pPreferencia) {
		List<ListaPedComboBean> lista = new ArrayList<ListaPedComboBean>();
		// The order id goes in the left join's ON clause rather than in WHERE, so combos with no
		// pedcombo row for that order still appear. For those rows the quantity is coalesced to 0.
		// Dates are formatted as dd/mm/yyyy.
		String query = "select "
				+ "	distinct combocod as codigocombo, "
				+ "	pedcombo._id as codigo, "
				+ "	combodes as descricao, "
				+ "	strftime('%d/%m/%Y', combodtini) as inicio, "
				+ "	strftime('%d/%m/%Y', combodtfim ) as fim, "
				+ "	coalesce(pedcomboqtde,0) as quantidade from combo2 "
				+ "	left join pedcombo on pedcombocombocod = combocod "
				+ "					and pedcombopedcod = "+pidped
				+ " where 1 = 1 ";
		// The filter dialog's description (its start) and code.
		List<String> argumentos = new ArrayList<String>();
		if (pFiltro.getDescricao().length() > 0) {
			// Prefix match on the description, e.g. "KIT" binds "KIT%".
			query += " and combodes like ? ";
			argumentos.add(pFiltro.getDescricao() + "%");
		}
		if (pFiltro.getCodigo().length() > 0) {
			// The cast compares numerically, so "007" matches combo 7.
			query += " and combocod = cast(? as integer) ";
			argumentos.add(pFiltro.getCodigo());
		}
		// The quick-search text goes into the SQL fragment itself, and nothing is added to
		// argumentos for it.
		if ( pFiltro.getBusca().length() > 0 ){
			// monta filtro de busca rápida
			query += getSQLBuscaRapida(pPreferencia, pFiltro.getBusca());
		}
		query += "order by " + pPreferencia.getOrdenacao().getOrdem("combodes") + " ";
		// cláusulas de paginação
		query += "limit  " + pFiltro.getLimite() + "  ";
		query += "offset " + pFiltro.getOffset() + " ";
		Log.i("ipedi",query);
		Cursor cursor = pDB.rawQuery(query, argumentos.toArray(new String[argumentos.size()]));
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// The constructor receives the pedcombo _id first and the combo code second,
					// then the description, start date, end date and quantity.
					ListaPedComboBean p_combo = new ListaPedComboBean(
							cursor.getLong(cursor.getColumnIndex("codigo")), 
							cursor.getLong(cursor.getColumnIndex("codigocombo")), 
							cursor.getString(cursor.getColumnIndex("descricao")),
							cursor.getString(cursor.getColumnIndex("inicio")),
							cursor.getString(cursor.getColumnIndex("fim")), 
							cursor.getInt(cursor.getColumnIndex("quantidade")));
					lista.add(p_combo);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return lista;
	}
	/**
	 * The inicio and fim aliases map to the same strftime expressions as the select, so the quick
	 * search matches the dd/mm/yyyy text the user sees.
	 */
	private String getSQLBuscaRapida(PreferenciasLRCombo pPreferencias, String pTextoBuscaRapida){
		String sql = "";
		if (pTextoBuscaRapida.length() > 0){
			sql += DAOListaFiltradaUtil.getSQLPreferencia(pPreferencias, pTextoBuscaRapida)
				.addCampo("codigo",		"cast(combocod as varchar)")
				.addCampo("descricao",	"combodes")
				.addCampo("inicio",		"strftime('%d/%m/%Y', combodtini)")
				.addCampo("fim",		"strftime('%d/%m/%Y', combodtfim)")
				.toSQL();
		}
		return sql;
	}
}
