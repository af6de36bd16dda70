/*
 * Serves the order being taken with two operations, each opening its own database by name through
 * the activity given at construction and closing it in finally. salvar checks an order read from
 * dbl and marks it released. getListaProdutoPreco builds one filtered, paged SQL query over dbr,
 * with dbl attached, and returns products with either their pm price or the order's line.
 * setPreferencias must be called before getListaProdutoPreco, which reads the ordering and the
 * quick-search settings from that field.
 */
package br.daldatix.forca.servicos;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.LibAuxiliares.Global;
import br.daldatix.forca.beans.ListaProdutoBean;
import br.daldatix.forca.dao.listagem.DAOListaFiltradaUtil;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemProdutoPedido;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRProdutoPreco;
import br.daldatix.forca.modelos.pedido.Pedido;
import br.daldatix.forca.modelos.pedido.StatusPedido;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.repositorio.RepositorioPedidoParcelaPlanoNegociado;

import java.util.ArrayList;
import java.util.List;

/**
 * The order being taken: its product list with the prices of table pm, and its confirmation.
 */
public class ServicoCRUDPedido {

	/**
	 * Opens the databases and gives the file path of dbl for attaching.
	 */
	private Activity tela;
	/**
	 * Stays null until setPreferencias is called; getListaProdutoPreco dereferences it when
	 * building the order by clause.
	 */
	private PreferenciasLRProdutoPreco preferencias;

	public ServicoCRUDPedido(Activity tela) {
		this.tela = tela;
	}

	public void setPreferencias(PreferenciasLRProdutoPreco preferencias) {
		this.preferencias = preferencias;
	}

	/**
	 * Confirms the order: it must have items and a sale type, and a negotiated plan its
	 * instalments; it is then valid and liberado (L), ready to be sent. The message of the
	 * exception says what is missing.
	 */
	public void salvar(long idPedido) throws Exception {
		// The checks run in order and the first failure throws, so the order is written only when
		// all of them pass.
		SQLiteDatabase db = tela.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
		try {
			RepositorioPedido repositorio = new RepositorioPedido(db);
			Pedido pedido = repositorio.buscarPedido(idPedido);
			if (pedido.QtdeItens() == 0) {
				throw new Exception("O pedido não possui itens.");
			}
			if (pedido.TipoVenda().Codigo() == 0) {
				throw new Exception("Informe o tipo de venda.");
			}
			// Instalments are looked up only for a negotiated plan; any other plan passes without
			// them.
			if (pedido.PlanoPagamento().Negociado()
					&& new RepositorioPedidoParcelaPlanoNegociado(db).buscarParcelasDoPedido(idPedido).isEmpty()) {
				throw new Exception("Informe as parcelas do plano negociado.");
			}
			// Status and validity change only in memory until repositorio.salvar writes the order.
			pedido.setStatus(StatusPedido.LIBERADO);
			pedido.setValido(true);
			repositorio.salvar(pedido);
		} finally {
			db.close();
		}
	}

	/**
	 * One page of the products with their price for the order (dbr's produto and pm, with the
	 * order's lines of dbl's pedi): filtered, quick-searched over the enabled fields, and sorted
	 * as the preferences say.
	 */
	public List<ListaProdutoBean> getListaProdutoPreco(int filcod, long idped, IFiltroListagemProdutoPedido filtro) {
		List<ListaProdutoBean> lista = new ArrayList<ListaProdutoBean>();
		List<String> argumentos = new ArrayList<String>();
		// detalhe shows the order line's value and quantity when the left join on dbl.pedi found
		// the product. Otherwise it shows the pm price and a unit price divided by prodivunit,
		// where a null or zero divisor counts as 1: pmprovl 12 with prodivunit 6 gives Vl.Unit
		// 2.0. The brinde subquery keeps the highest active gift code per product, so a product in
		// several current gifts still yields one row. positivado is 1 when the last sale falls
		// between the start of this month and now.
		String sql = "select procod as codigo, prodes as titulo, '['||promarca||'] ['||grupo1des||']' as subtitulo,"
				+ " '[Cód: '||procod||'] [Emb: '||proemb||']' as descricao, '[Ref: '||proref||']' as descricao2,"
				+ " case when pediprocod > 0 then '[Vl: '||round(pedivl,2)||'] [Qt:'||pediqt||']'"
				+ " else '[Vl: '||pmprovl||'] [Vl.Unit:'||round(pmprovl/(case when coalesce(prodivunit,0) = 0 then 1 else prodivunit end),2)||']' end as detalhe,"
				+ " '[NCM: '||proncm||'] [CódBarras: '||procodbar||'] [St:'||pmstproperc||'%]' as detalhe2,"
				+ " case when pediprocod > 0 then 1 else 0 end as noPedido, pmpromcod, corrgb, proarqfoto, coalesce(brindecod, 0) as brindecod,"
				+ " case when promix_dtultvenda between datetime('now', 'start of month') and datetime('now') then 1 else 0 end as positivado"
				+ " from produto join progrupo1 on progrupo1cod = grupo1cod join progrupo2 on progrupo2cod = grupo2cod"
				+ " join pm on pmprocod = procod"
				+ " left join estoque on estprocod = procod and estfilcod = ?"
				+ " left join dbl.pedi on pediprocod = procod and pedipedcod = ?"
				+ " left join procor on coalesce(estprocorcod, proprocorcod) = procorcod"
				+ " left join cores on procorcorcod = corcod"
				+ " left join RPROMIX on procod = promix_cod"
				+ " left join (select brindecompprocod, max(brindecod) as brindecod from brindecomp join brinde on brindecod = brindecompbrindecod"
				+ " where date('now') between brindedtini and brindedtfim group by brindecompprocod) on brindecompprocod = procod where 1 = 1";
		// These two arguments fill the ? of the estoque join and then the dbl.pedi join. They must
		// be added first, before any where argument.
		argumentos.add(String.valueOf(filcod));
		argumentos.add(String.valueOf(idped));
		// condicao adds a clause and its argument together, which keeps the placeholders and
		// argumentos aligned. Description matches as a prefix, NCM and barcode as substrings, and
		// code and reference exactly.
		sql += condicao(" and progrupo1cod = ?", filtro.getGrupo1().getCodigo() > 0, String.valueOf(filtro.getGrupo1().getCodigo()), argumentos);
		sql += condicao(" and progrupo2cod = ?", filtro.getGrupo2().getCodigo() > 0, String.valueOf(filtro.getGrupo2().getCodigo()), argumentos);
		sql += condicao(" and prodes like ?", filtro.getDescricao().length() > 0, filtro.getDescricao() + "%", argumentos);
		sql += condicao(" and procod = cast(? as integer)", filtro.getCodigo().length() > 0, filtro.getCodigo(), argumentos);
		sql += condicao(" and proref = ?", filtro.getReferencia().length() > 0, filtro.getReferencia(), argumentos);
		sql += condicao(" and proncm like ?", filtro.getNcm().length() > 0, "%" + filtro.getNcm() + "%", argumentos);
		sql += condicao(" and procodbar like ?", filtro.getCodBarras().length() > 0, "%" + filtro.getCodBarras() + "%", argumentos);
		// Promotion code 1 keeps products with a positive pmpromcod, and code 2 keeps the rest,
		// counting null as 0. Gift code 1 keeps products with an active gift, and code 2 keeps
		// those without one. Any other code adds no condition.
		if (filtro.getPromocao().getCodigo() == 1) {
			sql += " and pmpromcod > 0";
		} else if (filtro.getPromocao().getCodigo() == 2) {
			sql += " and coalesce(pmpromcod, 0) <= 0";
		}
		if (filtro.getBrinde().getCodigo() == 1) {
			sql += " and brindecod > 0";
		} else if (filtro.getBrinde().getCodigo() == 2) {
			sql += " and brindecod is null";
		}
		// The quick search condition is built from the preferences and the search text over pairs
		// of display column and SQL expression. One column may have several expressions, such as
		// subtitulo over promarca and grupo1des.
		if (filtro.getBusca().length() > 0) {
			sql += DAOListaFiltradaUtil.getSQLPreferencia(preferencias, filtro.getBusca())
					.addCampo("titulo", "prodes")
					.addCampo("subtitulo", "promarca")
					.addCampo("subtitulo", "grupo1des")
					.addCampo("descricao", "cast(procod as varchar)")
					.addCampo("descricao", "proemb")
					.addCampo("descricao2", "proref")
					.addCampo("detalhe", "cast(pmprovl as varchar)")
					.addCampo("detalhe2", "proncm")
					.addCampo("detalhe2", "procodbar")
					.toSQL();
		}
		// The ordering comes from the preferences. limit and offset are written into the SQL text,
		// not bound.
		sql += " order by " + preferencias.getOrdenacao().getOrdem("prodes")
				+ " limit " + filtro.getLimite() + " offset " + filtro.getOffset();
		Log.i("forca", sql);

		// dbl must be attached before rawQuery, because the query joins dbl.pedi.
		SQLiteDatabase dbr = tela.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
		try {
			Global.anexarBanco(dbr, tela.getDatabasePath("dbl").getPath(), "dbl");
			Cursor c = dbr.rawQuery(sql, argumentos.toArray(new String[argumentos.size()]));
			while (c.moveToNext()) {
				ListaProdutoBean bean = new ListaProdutoBean();
				bean.setCodigo(c.getInt(c.getColumnIndex("codigo")));
				bean.setTitulo(c.getString(c.getColumnIndex("titulo")));
				bean.setSubTitulo(c.getString(c.getColumnIndex("subtitulo")));
				bean.setDescricao(c.getString(c.getColumnIndex("descricao")));
				bean.setDescricao2(c.getString(c.getColumnIndex("descricao2")));
				bean.setDetalhe(c.getString(c.getColumnIndex("detalhe")));
				bean.setDetalhe2(c.getString(c.getColumnIndex("detalhe2")));
				// noPedido, pmpromcod, brindecod and positivado become booleans by testing > 0.
				bean.setNoPedido(c.getInt(c.getColumnIndex("noPedido")) > 0);
				bean.setPromocao(c.getInt(c.getColumnIndex("pmpromcod")) > 0);
				bean.setTemBrinde(c.getInt(c.getColumnIndex("brindecod")) > 0);
				bean.setPositivado(c.getInt(c.getColumnIndex("positivado")) > 0);
				bean.setCorrgb(c.getString(c.getColumnIndex("corrgb")));
				bean.setUrlDownloadFoto(c.getString(c.getColumnIndex("proarqfoto")));
				lista.add(bean);
			}
			c.close();
		} finally {
			dbr.close();
		}
		return lista;
	}

	/**
	 * When usar is false it returns an empty string and leaves argumentos unchanged. When true it
	 * appends valor and returns the clause, so an empty referencia adds neither clause nor
	 * argument.
	 */
	private String condicao(String sql, boolean usar, String valor, List<String> argumentos) {
		if (!usar)
			return "";
		argumentos.add(valor);
		return sql;
	}
}
