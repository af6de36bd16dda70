/*
 * Lists the products a client has bought before, for adding to an order. Each row carries its
 * last-purchase details, the current order's value and quantity when the product is already on it,
 * and its price-table data. Every filter condition is appended right after the join it belongs to,
 * so the placeholders and argumentos must follow the text order. p_parametros must supply idped as
 * a Long and filcod and clicod as Integers; exibevalorunit is optional.
 */
package br.daldatix.forca.dao.listagem;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.beans.ListaPedMixBean;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemProdutoPedido;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRProduto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DAOListagemFiltradaMix extends
		DAOListagemFiltrada<ListaPedMixBean, IFiltroListagemProdutoPedido, PreferenciasLRProduto> {

	@Override
	public List<ListaPedMixBean> getLista(SQLiteDatabase pDB,
			IFiltroListagemProdutoPedido pFiltro, PreferenciasLRProduto pPreferencia,Map<String, Object> p_parametros) {
		List<ListaPedMixBean> lista = new ArrayList<ListaPedMixBean>();
		// valores dos filtros digitados, passados como parâmetros da consulta
		List<String> argumentos = new ArrayList<String>();
		// A missing key fails on unboxing with a NullPointerException, and a value of another
		// boxed type throws a ClassCastException.
		long idped = (long) p_parametros.get("idped");
		int filcod = (int) p_parametros.get("filcod");
		int clicod = (int) p_parametros.get("clicod");
		String query = "";
		
		// A missing exibevalorunit counts as "S". With "S", the table-price branch of detalhe also
		// shows the unit value: pmprovl divided by prodivunit, with a null or 0 divisor treated as
		// 1. For example, 12 divided by 6 shows Vl.Unit 2.0.
		if ( (p_parametros.get("exibevalorunit") != null ?((String)p_parametros.get("exibevalorunit")).equalsIgnoreCase("S"):true) ){
			query =  "select " 
					+ "\tprocod as codigo, "  
					+ "\tprodes as titulo, "  
					+ "\t'['||promarca||'] ['||grupo1des||']' as subtitulo, "  
					+ "\t'[Cód: '||procod||'] [Emb: '||proemb||']'  as descricao, "  
					+ "\t'[Ref: '||proref||']'  as descricao2, "  
					+ "\tcase when pediprocod > 0 "  
					+ "\tthen "
					+ "\t\t'[Vl: '||round(pedivl,2)||'] [Qt:'||pediqt||']' "  
					+ "\telse "  
					+ "\t\t'[Vl: '||"  
					+ "\t\tcast(pmprovl as varchar(20))" 
					+ "\t\t||'] [Vl.Unit:'||"  
					+ "\t\tcast(round(pmprovl/(case when prodivunit is null or prodivunit = 0 then 1 else prodivunit end) ,2) as varchar(20))" 
					;
		}else{
			// The same select as above, without the unit value.
			query =  "select " 
					+ "\tprocod as codigo, "  
					+ "\tprodes as titulo, "  
					+ "\t'['||promarca||'] ['||grupo1des||']' as subtitulo, "  
					+ "\t'[Cód: '||procod||'] [Emb: '||proemb||']'  as descricao, "  
					+ "\t'[Ref: '||proref||']'  as descricao2, "  
					+ "\tcase when pediprocod > 0 "  
					+ "\tthen "
					+ "\t\t'[Vl: '||round(pedivl,2)||'] [Qt:'||pediqt||']' "  
					+ "\telse "  
					+ "\t\t'[Vl: '||"  
					+ "\t\tcast(pmprovl as varchar(20))" 
					;
		}
		
		// Both branches leave the else part of detalhe open, and this text closes the bracket and
		// the case. noPedido is 1 when the product is on the current order. positivado is 1 when
		// the promix last-sale date falls between the start of this month and now.
		query += "\t\t||']' "  
				+ "\tend as detalhe, "  
				+ "\t'[NCM: '||proncm||'] [CódBarras: '||procodbar"
				+ "\t||'] [St:'||" 
				+ "\tcast(pmstproperc as varchar(20))" 
				+ "\t||'%]' as detalhe2, "  
				+ "\t '[Pedido: '||clipedcod||'] [Data: '||strftime('%d/%m/%Y',clipeddtlan)||'] [PlPg:'||clipedplpgcod||' - '||clipedplpgdes||'] [Cob.:'||clipedcobtipo||'] [Filial:'||clipedfilcod||']' as ultima_compra ,"
				+"    '[Vl.Tab.: '||round(clipedivltab,2)||'] [Vl.Ven:'||round(clipedivl,2)||'] [Qtde.:'||clipediqt||'] [%Desc:'||round(clipedipercdesc,2)||']' as ultima_compra2 ,"
				+"\tcase when pediprocod>0 then 1 else 0 end as noPedido,"
				+"\tcorrgb,pmpromcod,"
				+"\tcase when (promix_dtultvenda between datetime('now', 'start of month') and  'now') then 1 else 0 end as positivado "
				+"\tfrom produto "
				+"\tjoin ( "
				+"\t\tselect "
				+"\tclipediprocod,clipedivl,clipediqt,clipedcobtipo,"
				+"\t\t\t\tclipeddtlan,clipedcod,clipedplpgcod,clipedplpgdes, "
				+"\t\t\t\tclipedipercdesc,clipedivltab,clipedfilcod "
                +"\t\tfrom clipedi c1 "
                +"\t\t\tjoin cliped c2 on clipedipedcod =  clipedcod "
                +"\t\twhere \tclipedclicod = "+clicod
                +"\t\t\t\tand clipedcod in ( "
                +"\t\t\t\t\t\tselect clipedcod "
                +"\t\t\t\t\t\tfrom clipedi "
                +"\t\t\t\t\t\t\tjoin cliped on clipedipedcod =  clipedcod "
                +"\t\t\t\t\t\twhere \tclipedclicod = "+clicod
                +"\t\t\t\t\t\t\t\tand c1.clipediprocod = clipediprocod "
                +"\t\t\t\t\t\t\t\tand c2.clipedclicod = clipedclicod "
                +"\t\t\t\t\t\torder by clipeddtlan desc, clipedcod desc "
                +"\t\t\t\t\t\tlimit 1 "
                +"\t\t\t\t) "
                +"\t) on procod =  clipediprocod "
                +"\tjoin progrupo1 on progrupo1cod=grupo1cod "; 
		// The group condition is added to the inner join's ON clause, where it filters just as a
		// WHERE clause would. It must be appended before the next join.
		if ( pFiltro.getGrupo1().getCodigo() > 0 ){
			query += " and progrupo1cod = ? ";
			argumentos.add(String.valueOf(pFiltro.getGrupo1().getCodigo()));
		}
		query += "\tjoin progrupo2 on progrupo2cod=grupo2cod ";
		if ( pFiltro.getGrupo2().getCodigo() > 0 ){
			query += " and progrupo2cod = ? ";
			argumentos.add(String.valueOf(pFiltro.getGrupo2().getCodigo()));
		}
		if ( pFiltro.getDescricao().length() > 0 ){
			query += " and prodes like ?  ";
			argumentos.add(pFiltro.getDescricao() + "%");
		}
		if ( pFiltro.getCodigo().length() > 0 ){
			query += " and procod = cast(? as integer)  ";
			argumentos.add(pFiltro.getCodigo());
		}
		// NCM and barcode use a contains match, so "8471" binds "%8471%". The reference must match
		// exactly.
		if ( pFiltro.getNcm().length() > 0 ){
			query += " and proncm like ?  ";
			argumentos.add("%" + pFiltro.getNcm() + "%");
		}
		if ( pFiltro.getReferencia().length() > 0 ){
			query += " and proref=?  ";
			argumentos.add(pFiltro.getReferencia());
		}
		if ( pFiltro.getCodBarras().length() > 0 ){
			query += " and procodbar like ? ";
			argumentos.add("%" + pFiltro.getCodBarras() + "%");
		}
		query += "\tjoin pm on pmprocod \t\t\t= procod  ";
		// Promotion code 1 keeps only products with a positive pmpromcod, and 2 keeps only
		// products without one. Any other code applies no promotion filter.
		switch (pFiltro.getPromocao().getCodigo()){
		case 1:
			query += " and pmpromcod > 0  ";
			break;
		case 2:
			query += " and (pmpromcod is null or pmpromcod <= 0  )  ";
			break;
		}
		
		// These left joins keep products that have no stock row for the branch, no line on the
		// current order, or no color. The color comes from the stock color when there is one,
		// otherwise from the product color. The closing "where 1 = 1" lets each later condition
		// begin with "and".
		query += "\tleft join estoque on estprocod = procod "
				+"\t\t\t\t\t\t and estfilcod = "+filcod
				+"\tleft join pedi on "
				+"\tpediprocod = procod "
				+"\t\t\t\t\t\tand pedipedcod = "+idped
				+"\tleft join procor on coalesce(estprocorcod,proprocorcod) = procorcod "
				+"\t\tleft join cores on procorcorcod = corcod "
				+"\t\t\tleft join RPROMIX on procod \t= promix_cod where 1 = 1 ";
		// Brinde code 1 keeps rows with a positive brindecod, and 2 keeps rows where it is null or
		// not positive.
		switch (pFiltro.getBrinde().getCodigo()){
		case 1:
			query += " and brindecod > 0  ";
			break;
		case 2:
			query += " and (brindecod is null or brindecod <= 0  )  ";
			break;
		}
			
		if ( pFiltro.getBusca().length() > 0 ){
			// monta filtro de busca rápida
			query += getSQLBuscaRapida(pPreferencia, pFiltro.getBusca());
		}
		query += "order by " + pPreferencia.getOrdenacao().getOrdem("prodes") + " ";
		// cláusulas de paginação
		query += "limit  " + pFiltro.getLimite() + "  ";
		query += "offset " + pFiltro.getOffset() + " ";
		Log.i("ipedi",query);
		// The arguments are bound in the order group 1, group 2, description, code, NCM, reference
		// and barcode, each only when used, which matches the order of the placeholders in the
		// text.
		Cursor cursor = pDB.rawQuery(query, argumentos.toArray(new String[argumentos.size()]));
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					ListaPedMixBean p_produto  = new ListaPedMixBean();
					p_produto.setCodigo(cursor.getLong(cursor.getColumnIndex("codigo")));
					p_produto.setTitulo(cursor.getString(cursor.getColumnIndex("titulo")));
					p_produto.setSubTitulo(cursor.getString(cursor.getColumnIndex("subtitulo")));
					p_produto.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
					p_produto.setDescricao2(cursor.getString(cursor.getColumnIndex("descricao2")));
					p_produto.setDetalhe(cursor.getString(cursor.getColumnIndex("detalhe")));
					p_produto.setDetalhe2(cursor.getString(cursor.getColumnIndex("detalhe2")));
					// The 0/1 flags and pmpromcod become booleans through the "> 0" test.
					p_produto.setNoPedido(
							cursor.getInt(cursor.getColumnIndex("noPedido"))>0?true:false);
					p_produto.setPromocao(
							cursor.getInt(cursor.getColumnIndex("pmpromcod"))>0?true:false);
					p_produto.setPositivado(
							cursor.getInt(cursor.getColumnIndex("positivado"))>0?true:false);
					p_produto.setCorrgb(cursor.getString(cursor.getColumnIndex("corrgb")));
					p_produto.setUltimaCompra(cursor.getString(cursor.getColumnIndex("ultima_compra")));
					p_produto.setUltimaCompra2(cursor.getString(cursor.getColumnIndex("ultima_compra2")));
					lista.add(p_produto);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return lista;
	}
	/**
	 * The detalhe entry repeats the display case expression, so the quick search matches the order
	 * value when the product is on the order and the table price otherwise.
	 */
	private String getSQLBuscaRapida(PreferenciasLRProduto pPreferencias, String pTextoBuscaRapida){
		String sql = "";
		if (pTextoBuscaRapida.length() > 0){
			sql += DAOListaFiltradaUtil.getSQLPreferencia(pPreferencias, pTextoBuscaRapida)
				.addCampo("titulo",		"prodes")
				.addCampo("subtitulo",	"promarca")
				.addCampo("subtitulo",	"grupo1des")
				.addCampo("descricao",	"cast(procod as varchar)")
				.addCampo("descricao",	"cast(proemb as varchar)")
				.addCampo("descricao2",	"proref")
				.addCampo("detalhe",	"\tcase when pediprocod > 0 "
												+ "\t\tthen cast(round(pedivl,2) as varchar)"
												+ "\t\telse cast(pmprovl as varchar(20))"
												+ "\tend")
				.addCampo("detalhe2",	"proncm")
				.addCampo("detalhe2",	"procodbar")
				.addCampo("detalhe2",	"cast(pmstproperc as varchar(20))")
				.toSQL();
		}
		return sql;
	}
}
