/*
 * Lists clients from the cliente table for a paged screen, with client group data from a left join
 * on cligrupo1, and turns each row into a ListaClienteBean that carries drawable resource ids.
 * getLista builds the SQL in a fixed order: the select and situation clause, then the optional
 * filters, then the sort and the paging. Each '?' placeholder gets its value appended to
 * argumentos in the order it appears, and getSQLBuscaRapida supplies the quick-search fragment
 * through DAOListaFiltradaUtil.
 */
package br.daldatix.forca.dao.listagem;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaClienteBean;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemCliente;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCliente;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DAOListagemFiltradaCliente extends
		DAOListagemFiltrada<ListaClienteBean, IFiltroListagemCliente, PreferenciasLRCliente> {

	@Override
	public List<ListaClienteBean> getLista(SQLiteDatabase pDB,
			IFiltroListagemCliente pFiltro, PreferenciasLRCliente pPreferencia,Map<String, Object> p_parametros) {
		List<ListaClienteBean> lista = new ArrayList<ListaClienteBean>();
		// valores dos filtros digitados, passados como parâmetros da consulta
		List<String> argumentos = new ArrayList<String>();
		// Display columns are assembled in SQL as bracketed strings, and r_bloq turns clibloq 'S'
		// into 1 and anything else into 0. The situation case keeps rows with a null or
		// non-positive clicod for '1', rows with a positive clicod for '2', and every row
		// otherwise.
		String query = "select "
				+ "	clicod as codigo, "
				+ "	clirazao as titulo, "
				+ "	clifantasia as descricao, "
				+ "	'[CNPJ/CPF: '||clicnpjcpf||']' as descricao2, "
				+ "	'[Cód: '||clicod||'] [Cob: '||clicob||'] [Rank: '||clirank||'] [DSV: '||clidsv||'] [Contrib: '||(case when clicontricms = 'S' then 'Sim' else 'Não' end)||']' as detalhe, "
				+ "	clistacad, "
				+ "	case when clibloq='S' "
				+ "		then 1 "
				+ "		else 0 "
				+ "	end as r_bloq, "
				+ "	clidsv, "
				+ "	clirank, "
				+ "	clicnpjcpf from cliente "
				+ "	left join cligrupo1 on cligrupo1cod=grupo1cod"
				+ " where 1 = 1 "
				+ "		and case "
				+ "				when ? = '1' then (clicod is null or clicod <= 0)  "
				+ "				when ? = '2' then (clicod > 0) "
				+ "				else 1 = 1 "
				+ "			end ";
		// The value is bound twice because the case expression has two placeholders; dropping one
		// would shift every later argument onto the wrong '?'.
		argumentos.add(String.valueOf(pFiltro.getSit_pos()));
		argumentos.add(String.valueOf(pFiltro.getSit_pos()));
		// No argument is appended for the quick-search fragment, so whatever values it uses sit in
		// its SQL text.
		if ( pFiltro.getBusca().length() > 0 ){
			// monta filtro de busca rápida
			query += getSQLBuscaRapida(pPreferencia, pFiltro.getBusca());
		}
		// Prefix match: typing "SILVA" binds "SILVA%".
		if ( pFiltro.getRazao().length() > 0 ){
			query += " and clirazao like ? ";
			argumentos.add(pFiltro.getRazao() + "%");
		}
		if ( pFiltro.getFantasia().length() > 0 ){
			query += " and clifantasia like ? ";
			argumentos.add(pFiltro.getFantasia() + "%");
		}
		if ( pFiltro.getCnpjcpf().length() > 0 ){
			query += " and clicnpjcpf like ? ";
			argumentos.add(pFiltro.getCnpjcpf() + "%");
		}
		// The cast compares numerically, so "0012" matches code 12.
		if ( pFiltro.getCod().length() > 0 ){
			query += " and clicod = cast(? as integer) ";
			argumentos.add(pFiltro.getCod());
		}
		if ( !pFiltro.getGrupo1().equals("TODOS") ){
			query += " and grupo1des like ? ";
			argumentos.add(pFiltro.getGrupo1());
		}
		query += "order by ";
		// Rows are grouped by clistacad descending, so status 2 comes before 1 and 0, and the
		// user's chosen ordering on clirazao applies within each group.
		query += "clistacad desc, ";
		query += pPreferencia.getOrdenacao().getOrdem("clirazao") + " ";
		// cláusulas de paginação
		query += "limit  " + pFiltro.getLimite() + "  ";
		query += "offset " + pFiltro.getOffset() + " ";
		Log.i(this.getClass().getSimpleName(),query);
		
		Cursor cursor = pDB.rawQuery(query, argumentos.toArray(new String[argumentos.size()]));
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					int icone = cursor.getInt(cursor.getColumnIndex("r_bloq"));
					int staCad = cursor.getInt(cursor.getColumnIndex("clistacad"));
					ListaClienteBean p_cliente  = new ListaClienteBean();
					
					// Status 1 and status 2 are replaced by their icon resource ids. Any other
					// status is passed on to setSta_cad as its raw number.
					switch (staCad){
						case 1: //Inserido
							staCad = R.drawable.add_cliente_32_x_32;
							break;
						case 2: //Editado
							staCad = R.drawable.edit_cliente_32_x_32;
					}
					// Any non-zero r_bloq shows the blocked icon.
					if ( icone != 0 ){
						icone = R.drawable.ic_bloq;
					}else{
						icone = R.drawable.ic_menu_positivo;
					}
					p_cliente.setCodigo(cursor.getInt(cursor.getColumnIndex("codigo")));
					p_cliente.setTitulo(cursor.getString(cursor.getColumnIndex("titulo")));
					p_cliente.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
					p_cliente.setDescricao2(cursor.getString(cursor.getColumnIndex("descricao2")));
					p_cliente.setDetalhe(cursor.getString(cursor.getColumnIndex("detalhe")));
					p_cliente.setImage(icone);
					p_cliente.setCnpjcpf(cursor.getString(cursor.getColumnIndex("clicnpjcpf")));
					p_cliente.setSta_cad(staCad);
					lista.add(p_cliente);
				} while (cursor.moveToNext());
			}
			// The cursor is closed after the loop; an empty result gives an empty list.
			cursor.close();
		}
		return lista;
	}
	/**
	 * Each addCampo pairs a displayed alias with a column expression it is built from. detalhe
	 * gets four expressions because its text combines the code, rank, DSV and ICMS contributor
	 * flag. Empty text returns "".
	 */
	private String getSQLBuscaRapida(PreferenciasLRCliente pPreferencias, String pTextoBuscaRapida){
		String sql = "";
		if (pTextoBuscaRapida.length() > 0){
			sql += DAOListaFiltradaUtil.getSQLPreferencia(pPreferencias, pTextoBuscaRapida)
				.addCampo("titulo",		"clirazao")
				.addCampo("descricao",	"clifantasia")
				.addCampo("descricao2",	"clicnpjcpf")
				.addCampo("detalhe",	"cast(clicod as varchar)")
				.addCampo("detalhe",	"clirank")
				.addCampo("detalhe",	"clidsv")
				.addCampo("detalhe",	"clicontricms")
				.toSQL();
		}
		return sql;
	}
}
