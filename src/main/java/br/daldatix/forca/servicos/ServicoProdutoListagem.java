/*
 * Builds one SQL query from the filter, the quick search and the preferences, runs it on dbr
 * opened for each call, and maps each row to a ListagemProdutoBean by column position. The public
 * getLista prices products from the precovl column. Subclasses pass another price expression, or
 * null to drop the price join and show no price. setPreferencias must be called before any
 * listing, because the ordering is read from it.
 */
package br.daldatix.forca.servicos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.beans.ListagemProdutoBean;
import br.daldatix.forca.dao.listagem.DAOListaFiltradaUtil;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemProduto;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCatalogoProduto;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the catalogue (dbr): the products of price book lpcod with their price in the book's
 * first price column, narrowed by the filter and the quick search. No book (lpcod 0) gives no rows.
 */
public class ServicoProdutoListagem {

	protected Context context;
	/**
	 * Null until setPreferencias is called; the order by clause and the quick search both read it.
	 */
	protected PreferenciasLRCatalogoProduto preferencias;

	public ServicoProdutoListagem(Context ctx) {
		context = ctx;
	}

	public void setPreferencias(PreferenciasLRCatalogoProduto p_preferencias) {
		preferencias = p_preferencias;
	}

	public List<ListagemProdutoBean> getLista(IFiltroListagemProduto filtro, int lpcod) {
		return getLista(filtro, "precovl", lpcod);
	}

	/**
	 * preco is the price expression over table preco (null: no price book, no price).
	 */
	protected List<ListagemProdutoBean> getLista(IFiltroListagemProduto filtro, String preco, int lpcod) {
		List<String> argumentos = new ArrayList<String>();
		// With a price, detalhe shows two decimals with a comma, so 12.5 becomes "[Vl: 12,50]";
		// without a price it is an empty string.
		String detalhe = preco == null ? "''" : "'[Vl: '||replace(printf('%.2f', " + preco + "), '.', ',')||']'";
		// The select list is read by index 0 to 9 below, so any change here must match the
		// getters. The left joins keep products that have no colour, whose corrgb then becomes ''.
		// positivado is 1 when the last sale is between the start of this month and now.
		String sql = "select procod, prodes, '['||promarca||'] ['||grupo1des||']' as subtitulo, "
				+ "'[Cód: '||procod||'] [Emb: '||proemb||']' as descricao, '[Ref: '||proref||']' as descricao2, "
				+ detalhe + " as detalhe, '[NCM: '||proncm||'] [CódBarras: '||procodbar||']' as detalhe2, "
				+ "'[Estoque: '||printf('%g', proest)||']' as estoque, coalesce(corrgb, '') as corrgb, "
				+ "case when pro_dtultvenda between datetime('now', 'start of month') and datetime('now') then 1 else 0 end as positivado "
				+ "from produto join progrupo1 on progrupo1cod = grupo1cod "
				+ "left join procor on proprocorcod = procorcod left join cores on procorcorcod = corcod ";
		// The inner join keeps only products with a price in column 1 of book lpcod. Its ? comes
		// before every where placeholder, so its argument must be added first.
		if (preco != null) {
			sql += "join preco on precoprocod = procod and precolpcod = ? and precocolpr = 1 ";
			argumentos.add(String.valueOf(lpcod));
		}
		// The always-true condition lets every later clause start with " and ".
		sql += "where 1 = 1 ";
		if (filtro.getGrupo1().getCodigo() > 0) {
			sql += " and progrupo1cod = ? ";
			argumentos.add(String.valueOf(filtro.getGrupo1().getCodigo()));
		}
		if (filtro.getGrupo2().getCodigo() > 0) {
			sql += " and progrupo2cod = ? ";
			argumentos.add(String.valueOf(filtro.getGrupo2().getCodigo()));
		}
		// Description matches as a prefix, NCM and barcode as substrings, and code and reference
		// exactly. The code is cast to integer so typed digits compare with the numeric procod.
		if (filtro.getDescricao().length() > 0) {
			sql += " and prodes like ? ";
			argumentos.add(filtro.getDescricao() + "%");
		}
		if (filtro.getCodigo().length() > 0) {
			sql += " and procod = cast(? as integer) ";
			argumentos.add(filtro.getCodigo());
		}
		if (filtro.getReferencia().length() > 0) {
			sql += " and proref = ? ";
			argumentos.add(filtro.getReferencia());
		}
		if (filtro.getNcm().length() > 0) {
			sql += " and proncm like ? ";
			argumentos.add("%" + filtro.getNcm() + "%");
		}
		if (filtro.getCodBarras().length() > 0) {
			sql += " and procodbar like ? ";
			argumentos.add("%" + filtro.getCodBarras() + "%");
		}
		// With no price expression, the detalhe field searches over null, so a quick search never
		// matches on price.
		if (filtro.getBusca().length() > 0) {
			sql += DAOListaFiltradaUtil.getSQLPreferencia(preferencias, filtro.getBusca())
					.addCampo("titulo", "prodes")
					.addCampo("subtitulo", "promarca")
					.addCampo("subtitulo", "grupo1des")
					.addCampo("descricao", "cast(procod as varchar)")
					.addCampo("descricao", "proemb")
					.addCampo("descricao2", "proref")
					.addCampo("detalhe", preco == null ? "null" : "cast(" + preco + " as varchar)")
					.addCampo("detalhe2", "proncm")
					.addCampo("detalhe2", "procodbar")
					.addCampo("estoque", "cast(proest as varchar)")
					.toSQL();
		}
		// The ordering comes from the preferences; limit and offset are concatenated into the SQL
		// text, not bound.
		sql += " order by " + preferencias.getOrdenacao().getOrdem("prodes")
				+ " limit " + filtro.getLimite() + " offset " + filtro.getOffset();

		List<ListagemProdutoBean> lista = new ArrayList<ListagemProdutoBean>();
		SQLiteDatabase db = context.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
		try {
			Cursor c = db.rawQuery(sql, argumentos.toArray(new String[argumentos.size()]));
			while (c.moveToNext()) {
				ListagemProdutoBean bean = new ListagemProdutoBean();
				// The indexes follow the select list: code, title, subtitle, the two descriptions,
				// the two details, stock, colour and positivado.
				bean.setCodigo(c.getInt(0));
				bean.setTitulo(c.getString(1));
				bean.setSubTitulo(c.getString(2));
				bean.setDescricao(c.getString(3));
				bean.setDescricao2(c.getString(4));
				bean.setDetalhe(c.getString(5));
				bean.setDetalhe2(c.getString(6));
				bean.setEstoque(c.getString(7));
				bean.setCorrgb(c.getString(8));
				bean.setPositivado(c.getInt(9) > 0);
				lista.add(bean);
			}
			c.close();
		} finally {
			db.close();
		}
		return lista;
	}
}
