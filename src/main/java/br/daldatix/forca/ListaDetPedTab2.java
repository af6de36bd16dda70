/*
 * Lists the items of one order in a ListView, using the filter and sort fields inherited from
 * ListaBaseProduto. onCreate reads the order id, sets the default sort and a sort dialog, and then
 * calls filtrar. filtrar runs prepareArrayLits, which rebuilds itemList from a query on the local
 * "dbl" database, and binds a new ListaPedIAdapter to that list. The sort dialog's positive button
 * stores the three chosen columns and calls filtrar again, so every change re-reads the database.
 */
package br.daldatix.forca;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.daldatix.forca.adapters.ListaPedIAdapter;
import br.daldatix.forca.beans.ListaPedIBean;
import br.daldatix.forca.pedido.ListaBaseProduto;
import br.daldatix.forca.visual.ordenacao.JBaseOrdenador;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListaDetPedTab2 extends ListaBaseProduto<ListaPedIBean> {

	/**
	 * Rebuilt from scratch on each prepareArrayLits call; filtrar hands this same list to the
	 * adapter.
	 */
	private List<ListaPedIBean> itemList;

	private ListaPedIAdapter adapter;
	private ListaPedIBean bean;

	/**
	 * Row id of the order whose items are listed, or 0 when the intent has no extras.
	 */
	private int _idped = 0;
	private ListView lv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_detped_tab2_main);

		Intent it = getIntent();
		if (it != null) {
			Bundle params = it.getExtras();
			if (params != null) {
				_idped = params.getInt("_idped");
				Log.i("forca", "Código Pedido em ListaPedI: " + _idped);
			}
		}

		// Must be looked up before filtrar runs, because filtrar sets the adapter on this view.
		lv = (ListView) findViewById(R.id.listView1);
				
		// Default sort is description, then product code, then value. These names are joined
		// straight into the order by clause.
		ordem_1 = "pediprodes";
		ordem_2 = "pediprocod";
		ordem_3 = "pedivl";
		
		// The first list holds column names and the second the labels shown for them, matched by
		// position.
		ordemProduto = new JBaseOrdenador(
				ListaDetPedTab2.this,
				new ArrayList<String>(Arrays.asList("pediprodes", "pediprocod", "pedivl", "pedipromarca", "pedipromcod", "pediproncm", "pediprocodbar")),
				new ArrayList<String>(Arrays.asList("Descrição", "Código do Produto", "Valor", "Marca", "Promoção", "NCM", "Cód.Barras"))
		) {
	
			// Stores the three chosen columns, then reloads the list sorted by them.
			@Override
			public void onClickOrdemPositive(DialogInterface dialog, int id, String ordem1, String ordem2, String ordem3) {
				ListaDetPedTab2.this.ordem_1 = ordem1;
				Log.i("ipedi", "Ordem 1: " + ordem1);
				ListaDetPedTab2.this.ordem_2 = ordem2;
				Log.i("ipedi", "Ordem 2: " + ordem2);
				ListaDetPedTab2.this.ordem_3 = ordem3;
				Log.i("ipedi", "Ordem 3: " + ordem3);
				ListaDetPedTab2.this.filtrar();
			}
		};

		filtrar();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 0, 1 and 99 are the filter, clear-filter and sort items; this class adds them but
		// declares no handler for those ids.
		menu.add(0, 0, 0, "Filtro").setIcon(R.drawable.ic_search);
		menu.add(0, 1, 0, "Limpar Filtro").setIcon(R.drawable.ic_search_inactive);
		menu.add(0, 99, 0, "Ordenação")
				.setIcon(R.drawable.ic_order);
		return true;
	}

	/**
	 * Builds the SQL from the fixed query plus the active filters and the sort. It then reads
	 * every row into itemList and always returns that list, even after an error.
	 */
	@Override
	public List<ListaPedIBean> prepareArrayLits() {
		itemList = new ArrayList<ListaPedIBean>();
		try {
			db = openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);
			
			// Subquery t counts and sums the items of every order and is joined back by order id.
			// The left joins keep items that have no matching group, color or RPROMIX row. The
			// text columns are built in SQL: code 123 with pediproemb CX gives descricao "[Cód:
			// 123] [Emb: CX]", and value 10.5 with quantity 3 gives "[Vl: 10.5] [Qt:3]". A missing
			// ST value shows as 0 in detalhe2. positivado is 1 when promix_dtultvenda lies between
			// the start of the current month and now.
			String sql = "select 	pedcod,pedclicod,pedclides,qti_ped,vlt_ped, "
					+ " 		pediprocod as codigo, "
					+ " 		pediprodes as titulo, "
					+ " 		pedipromarca as subtitulo, "
					+ " 		'[Cód: '||pediprocod||'] [Emb: '||pediproemb||']' as descricao, "
					+ "			'[Vl: '||round(pedivl,2)||'] [Qt:'||pediqt||']' as detalhe, "
					+ "			'[NCM: '||pediproncm||'] [CodBarras:'||pediprocodbar||']'||'[Vl St:'||cast(coalesce(round(pedistprovl,2),0) as varchar)||']' as detalhe2, "
					+ " 		case when pediprocod is null then 0 else 1 end as sta,"
					+ "			pedipromcod,"
					+ "			case when (promix_dtultvenda between datetime('now', 'start of month') and  'now') then 1 else 0 end as positivado "
					+ " 		from pedi "
					+ " 		join ( "
					+ " 			select "
					+ " 				p._id, "
					+ " 				pedcod, "
					+ " 				pedclicod, "
					+ " 				pedclides, "
					+ " 				count(pediprocod) as qti_ped, "
					+ " 				sum(pedivl) as vlt_ped "
					+ " 			from ped p "
					+ " 				join pedi i on p._id=pedipedcod "
					+ " 			group by p._id,pedcod,pedclicod,pedclides "
					+ " 		) as t on t._id = pedipedcod "
					+ " left join progrupo1 on pediprogrupo1cod	=	grupo1cod "
					+ "		left join progrupo2 on pediprogrupo2cod	=	grupo2cod"
					+ "		left join procor 	on pediproprocorcod 	= 	procorcod "
					+ " 	left join cores		on procorcorcod 	= 	corcod "
					+ "		left join RPROMIX 	on pediprocod 		= 	promix_cod where pedipedcod = " + _idped
					// inicio - filtros ===========================================================
					+ "  ";

			// valores dos filtros passados como parâmetros da consulta
			List<String> args = new ArrayList<String>();

			// Each filter appends its clause only when set, and adds exactly as many args as its
			// clause has placeholders, so args stay in step with the ? marks. With description
			// "ABC" and code "15", the code appends the two clauses and args becomes ["%ABC%",
			// "15", "15"].
			if (filtro_descricao.length() > 0) {
				sql = sql + " and pediprodes like ? ";
				args.add("%" + filtro_descricao + "%");
			}

			if (!filtro_grupo1.equalsIgnoreCase("TODOS")) {
				sql = sql + " and grupo1des like case when ? = 'TODOS' then '%' else ? end  ";
				args.add(filtro_grupo1);
				args.add(filtro_grupo1);
			}
			if (!filtro_grupo2.equalsIgnoreCase("TODOS")) {
				sql = sql + " and grupo2des like case when ? = 'TODOS' then '%' else ? end ";
				args.add(filtro_grupo2);
				args.add(filtro_grupo2);
			}
			if (filtro_codigo.length() > 0) {
				sql = sql + " and case when ?='' then '1'='1' else pediprocod=? end ";
				args.add(filtro_codigo);
				args.add(filtro_codigo);
			}

			if (filtro_ref.length() > 0) {
				sql = sql + " and case when ?='' then '1'='1' else pediproref=? end  ";
				args.add(filtro_ref);
				args.add(filtro_ref);
			}

			// The first copy is the raw text for the empty test, and the second is wrapped in %
			// for a substring match.
			if (filtro_ncm.length() > 0) {
				sql = sql + " and case when ?='' then '1'='1' else pediproncm like ? end   ";
				args.add(filtro_ncm);
				args.add("%" + filtro_ncm + "%");
			}

			if (filtro_codbar.length() > 0) {
				sql = sql + " and case when ?='' then '1'='1' else pediprocodbar like ? end  ";
				args.add(filtro_codbar);
				args.add("%" + filtro_codbar + "%");
			}

			String selectionGroup = null;

			// Only "1" or "2" reach this clause, so the text joined into the SQL is one of those
			// two. "1" keeps items with pedipromcod above 0, and "2" keeps those where it is null
			// or 0 or below.
			if (filtro_promocao.equalsIgnoreCase("1")
					|| filtro_promocao.equalsIgnoreCase("2")) {
				selectionGroup = " and case "
						+ "		when '"
						+ filtro_promocao
						+ "' = '1' then pedipromcod > 0 "
						+ " 			 	"
						+ " 	when '"
						+ filtro_promocao
						+ "' = '2' then (pedipromcod is null "
						+ " 				 or pedipromcod <=0) "
						+ " 		else 1 = 1 "
						+ " 		 end ";
			}

			if (selectionGroup != null) {
				sql += selectionGroup;
			}

			// fim - filtros =========================================================
			
			// ordenação: 
			
			sql += "order by " + ordem_1 + "," + ordem_2 + "," + ordem_3;
			
			Log.i("ipedi", sql);

			// args.toArray yields the bound values in the same order the clauses were appended.
			cursor = db.rawQuery(sql, args.toArray(new String[args.size()]));

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						// pedipromcod above 0 marks the item as in promotion, and positivado above
						// 0 as sold this month.
						AddObjectToList(
									cursor.getInt(cursor.getColumnIndex("pedipromcod"))>0,
									cursor.getInt(cursor.getColumnIndex("positivado"))>0,
									cursor.getInt(cursor.getColumnIndex("codigo")),
									cursor.getString(cursor.getColumnIndex("titulo")),
									cursor.getString(cursor.getColumnIndex("subtitulo")),
									cursor.getString(cursor.getColumnIndex("descricao")),
									cursor.getString(cursor.getColumnIndex("detalhe")),
									cursor.getString(cursor.getColumnIndex("detalhe2")
					));
					} while (cursor.moveToNext());
				}
				cursor.close();
			}

		} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar: " + e.toString());
		} finally {
			// The database is closed whether or not the query failed; after a failure itemList
			// keeps the rows read so far.
			if (db != null) {
				db.close();
			}
		}
		// Returns the field itself, so the caller and filtrar see the same list.
		return itemList;
	}

	/**
	 * Creates a fresh bean for each row and appends it to itemList; the bean field only holds the
	 * most recent one.
	 */
	private void AddObjectToList(boolean promocao, boolean positivado, int codigo, String titulo, String subtitulo,
			String descricao, String detalhe, String detalhe2) {
		bean = new ListaPedIBean();
		bean.setCodigo(codigo);
		bean.setTitulo(titulo);
		bean.setSubTitulo(subtitulo);
		bean.setDescricao(descricao);
		bean.setDetalhe(detalhe);
		bean.setDetalhe2(detalhe2);
		bean.setPromocao(promocao);
		bean.setPositivado(positivado);
		itemList.add(bean);
	}

	@Override
	public void filtrar() {
		// The return value is ignored because this call refills the itemList field that the new
		// adapter receives.
		this.prepareArrayLits();
		this.adapter = new ListaPedIAdapter(this, itemList);
		lv.setAdapter(adapter);
		lv.setFastScrollEnabled(true);
	}

	@Override
	public void onBackPressed() {
		Log.i("ipedi", "Back key pressed");
		this.finish();
	}

	/**
	 * Item clicks do nothing in this list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
