/*
 * Lists rows of the rdevol table from the local SQLite database "dbr", filtered by note number,
 * client description and value and sorted by up to three columns. The filter and sort dialogs
 * store their choices in fields and then call filtrar. filtrar rebuilds the list through
 * prepareArrayLits, attaches a new adapter, and fills the summary views through gerarTotal.
 * gerarGrafico runs the same query sorted by date and opens a line chart. Each query method opens
 * the database and closes it in finally, sharing the db and cursor fields.
 */
package br.daldatix.forca.relatorios;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.daldatix.forca.LibAuxiliares.Moeda;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaRDevolAdapter;
import br.daldatix.forca.beans.ListaRDevolBean;
import br.daldatix.forca.graficos.GraficoLinha;
import br.daldatix.forca.visual.JBaseListaFiltrada;
import br.daldatix.forca.visual.filtros.FiltroRDevol;
import br.daldatix.forca.visual.ordenacao.JBaseOrdenador;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ListaRDevol extends JBaseListaFiltrada<ListaRDevolBean> {

	/**
	 * Menu item id that onMenuItemSelected maps to gerarGrafico.
	 */
	public static final int GRAFICO = 2;
	/**
	 * Reassigned by every query method and closed in its finally block, so no connection stays
	 * open between calls.
	 */
	protected SQLiteDatabase db = null;
	private Cursor cursor = null;
	private ListView lv;
	private ListaRDevolBean bean;
	private ListaRDevolAdapter adapter;
	private List<ListaRDevolBean> itemList;
	/**
	 * An empty string disables the matching condition in getSql; filtro_valor only filters when it
	 * casts to a number above zero.
	 */
	protected String filtro_cliente = "";
	protected String filtro_nota = "";
	protected String filtro_valor = "";
	protected JBaseOrdenador ordemRDevol = null;
	
	 /**
	  * The positive button copies the three dialog values into this activity and reloads the list
	  * and totals.
	  */
	 protected FiltroRDevol filtroRDevol = new FiltroRDevol(this){
			
			public void onClickFiltroPositive(DialogInterface dialog, int id, String filtro_nota, String filtro_cliente, String filtro_valor){
				ListaRDevol.this.filtro_nota = filtro_nota;
				ListaRDevol.this.filtro_cliente = filtro_cliente;
				ListaRDevol.this.filtro_valor =  filtro_valor;
				ListaRDevol.this.filtrar();
			};
		};

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Any id not listed falls through to return false, leaving the item unhandled here.
		switch (item.getItemId()) {
		case FILTRO:
			filtroRDevol.show();
			return true;
		case LIMPARFILTRO:
			limparFiltros();
			return true;
		case GRAFICO:
			gerarGrafico();
			return true;

		case ORDENACAO:
			ordemRDevol.show();
			return true;
		}
		return false;
	}

	@Override
	public void onCreate(Bundle icicle) {
		 super.onCreate(icicle);
		 setContentView(R.layout.lista_rdevol_main);
	        
	        lv = (ListView) findViewById(R.id.listView1);
			// These defaults must be set before the first filtrar, because every query
			// concatenates them into its ORDER BY clause.
			ordem_1 = "rdevol_dev_dt desc";
			ordem_2 = "rdevol_dev_clicod";
			ordem_3 = "rdevol_dev_num";
			
	        // The column names and labels are parallel lists, so the label at each position
	        // describes the column at that position.
	        ordemRDevol = new JBaseOrdenador(this, new ArrayList<String>(Arrays.asList("rdevol_dev_dt", "rdevol_dev_clicod", "rdevol_dev_num", "rdevol_dev_valor")), new ArrayList<String>(Arrays.asList("Dt. Emi", "Cód Cliente", "Nota", "Valor"))){
				@Override
				 public void onClickOrdemPositive(DialogInterface dialog, int id, String ordem_1, String ordem_2, String ordem_3){
					 ListaRDevol.this.ordem_1 = ordem_1;
					 Log.i("ipedi", "Ordem 1: " + ordem_1);
					 ListaRDevol.this.ordem_2 = ordem_2;
					 Log.i("ipedi", "Ordem 2: " + ordem_2);
					 ListaRDevol.this.ordem_3 = ordem_3;
					 Log.i("ipedi", "Ordem 3: " + ordem_3);
					 ListaRDevol.this.filtrar();
				 };
			};
	        // This runs after lv is assigned, because filtrar sets the adapter on it.
	        filtrar();
	}

	@Override
	public void onBackPressed() {
		Log.i("ipedi", "Back key pressed");
		this.finish();
	};

	// Doubles single quotes so a filter value stays inside its SQL string literal
	private static String escapar(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}
	
/**
 * Each filter is a CASE that becomes 1 = 1 when its value is empty, so unused filters keep every
 * row. For example, nota "12" adds the test rdevol_dev_num LIKE '%12%', which also matches 312 and
 * 1205. The ordenacao text is appended verbatim, so callers must pass the full "order by ..."
 * clause. The filter values pass through escapar first.
 */
private String getSql(String ordenacao){
	String nota = escapar(filtro_nota);
	String cliente = escapar(filtro_cliente);
	String valor = escapar(filtro_valor);
		
	String sql = "select rdevol_periodo,"
		           +"		rdevol_dev_clicod,"
		           +"		rdevol_dev_clides,"
		           +"		rdevol_dev_dt,"
		           +"		strftime('%d/%m/%Y',rdevol_dev_dt) as dev_dt,"
		           +"		rdevol_dev_num, "
		           +"		rdevol_dev_serie, "
		           +"		rdevol_dev_valor, "
		           +"		rdevol_dev_motiv, "
		           +"		rdevol_ven_num, "
		           +"		rdevol_ven_serie, "
		           +"		rdevol_ven_dt, "
		           +"		strftime('%d/%m/%Y',rdevol_ven_dt) as ven_dt, "
		           +"		rdevol_ven_valor "
		           +"from rdevol "
		           +"where"
		           +" 	case when cast('"+nota+"' as varchar(20)) <> '' then cast(rdevol_dev_num as varchar(20))  like '%"+nota+"%' else 1 = 1 end "
		           +"and 		case when cast('"+cliente+"' as varchar(20)) <> '' then cast(rdevol_dev_clides as varchar(20))  like '%"+cliente+"%' else 1 = 1 end "
		           +"and 		case when cast('"+valor+"' as numeritc(14,4)) > 0 then rdevol_dev_valor = cast('"+valor+"' as numeritc(14,4)) else 1 = 1  end "
		           +""+ordenacao;
	// Logs the full statement, including the filter values.
	Log.i("forca", sql);
	return sql;
	}
		
		/**
		 * Wraps the filtered query as a subquery and aggregates over it. Without GROUP BY the
		 * aggregate yields a single row, so the loop sets the period, summed value and row count
		 * views once. The period comes from one of the filtered rows.
		 */
		public void gerarTotal() {
		itemList = new ArrayList<ListaRDevolBean>();
		try {
			db = openOrCreateDatabase("dbr", SQLiteDatabase.OPEN_READWRITE,	null);
			String sql = "select distinct rdevol_periodo, " + "		sum(rdevol_dev_valor) as valor_total,"
						+"		count(rdevol_dev_valor) as qtde_total "
						+"from" + " (	"+getSql("order by " + ordem_1 + "," + ordem_2 + "," + ordem_3)+")";
			Log.i("forca", sql);
			cursor = db.rawQuery(sql, null);

			if (cursor != null) {

				if (cursor.moveToFirst()) {
					do {
						TextView txtPeriodo = (TextView) findViewById(R.id.txtPeriodo);
						TextView txtValorTotal = (TextView) findViewById(R.id.txtValorTotal);
						TextView txtQtdeTotal = (TextView) findViewById(R.id.txtQtdeTotal);

						txtPeriodo.setText(cursor.getString(cursor
								.getColumnIndex("rdevol_periodo")));
						txtValorTotal.setText(Moeda.mascaraDinheiro(cursor
								.getFloat(cursor.getColumnIndex("valor_total")),
								Moeda.DINHEIRO_REAL));
						txtQtdeTotal.setText(cursor.getString(cursor
								.getColumnIndex("qtde_total")));

					} while (cursor.moveToNext());
				}
				// The cursor is closed only when rawQuery returned one; the database itself is
				// closed in finally.
				cursor.close();
			}
		} catch (SQLException mSQLException) {
			Log.e("forca", "Erro ao buscar os rfat: " + mSQLException.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	
		}

	@Override
	public List<ListaRDevolBean> prepareArrayLits() {
		itemList = new ArrayList<ListaRDevolBean>();
		try {
			db = openOrCreateDatabase("dbr", SQLiteDatabase.OPEN_READWRITE,	null);
			String sql = getSql("order by " + ordem_1 + "," + ordem_2 + "," + ordem_3);
			cursor = db.rawQuery(sql, null);

			if (cursor != null) {

				if (cursor.moveToFirst()) {
					do {
						// For example, client code 15 with description ABC gives "[Cliente: 15 -
						// ABC]".
						String cliente = "[Cliente: " +  cursor.getInt(cursor.getColumnIndex("rdevol_dev_clicod")) + " - " + cursor.getString(cursor.getColumnIndex("rdevol_dev_clides")) + "]";
						
						// Values are formatted by Moeda.mascaraDinheiro, and dates come from the
						// dd/mm/yyyy aliases computed in getSql.
						String nota_devol = "[Nota Devol: " + cursor.getInt(cursor.getColumnIndex("rdevol_dev_num")) + "-" + cursor.getString(cursor.getColumnIndex("rdevol_dev_serie")) + "]"
											+ "[Valor: " + Moeda.mascaraDinheiro(cursor.getFloat(cursor.getColumnIndex("rdevol_dev_valor")), Moeda.DINHEIRO_REAL) + "]" 
											+ "[Emissão: " + cursor.getString(cursor.getColumnIndex("dev_dt")) + "]";
						
										
						String motivo = "[Motivo: "  + cursor.getString(cursor.getColumnIndex("rdevol_dev_motiv")) + "]";
						
						String nota_ven = "[Nota Ven: " + cursor.getInt(cursor.getColumnIndex("rdevol_ven_num")) + " - " + cursor.getString(cursor.getColumnIndex("rdevol_ven_serie")) + "]"
										  + "[Valor: " + Moeda.mascaraDinheiro(cursor.getFloat(cursor.getColumnIndex("rdevol_ven_valor")), Moeda.DINHEIRO_REAL) + "]"
										  + "[Emissão: " + cursor.getString(cursor.getColumnIndex("ven_dt")) + "]";
						
						
						
						AddObjectToList(cliente, nota_devol, motivo, nota_ven);

					} while (cursor.moveToNext());
				}
				cursor.close();
				
			}
		} catch (SQLException mSQLException) {
			Log.e("forca", "Erro ao buscar os rfat: " + mSQLException.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return itemList;
	}

	/**
	 * Relies on itemList having been created by prepareArrayLits before the first call.
	 */
	public void AddObjectToList(
								String cliente,
								String notadevol,
								String motivo,
								String notaven) {
		bean = new ListaRDevolBean();
		bean.setCliente(cliente);
		bean.setNota_devol(notadevol);
		bean.setMotivo(motivo);
		bean.setNota_ven(notaven);
		itemList.add(bean);
	}
	
	   
	  
	  /**
	   * Collects one date and one value per filtered row, sorted by date ascending, into two
	   * parallel arrays sized by the row count.
	   */
	  private void gerarGrafico() {
	       
	       Date[] datas = null;
	       Double[] valores = null;
			try {
				db = openOrCreateDatabase("dbr",SQLiteDatabase.OPEN_READWRITE, null);
				String sql = getSql("order by rdevol_dev_dt");
				cursor = db.rawQuery(sql, null);

				if (cursor != null) {

					if (cursor.moveToFirst()) {
						int size = cursor.getCount();
						datas = new Date[size];
						valores = new Double[size];
						int i = 0;
						do {	
							String strdate = cursor.getString(cursor.getColumnIndex("rdevol_dev_dt"));
							// Only the leading yyyy-MM-dd part is read, so a stored value with a
							// time after the date still parses. A value that fails to parse is
							// logged and leaves a null entry in datas.
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						    Date date = null;
						    try {
						        date = format.parse(strdate);
						    } catch (Exception ex) {
						        Log.e("forca", "Parsing ISO8601 datetime failed", ex);
						    }
							
						    datas[i] = date;
						    valores[i] = cursor.getDouble(cursor.getColumnIndex("rdevol_dev_valor"));
						    i++;
						} while (cursor.moveToNext());
					}
					cursor.close();
				}
			} catch (SQLException mSQLException) {
				Log.e("forca", "Erro ao buscar os rfat: " + mSQLException.toString());
			} finally {
				if (db != null){
					db.close();
				}
			}
			GraficoLinha grafico = new GraficoLinha();
			
			grafico.setTituloJanela("ResumoQuery de Vendas");
			
			// With no rows the arrays stay null, and the chart opens with no series added.
			if(datas != null && valores != null){
			 grafico.addSerie(datas, valores, "Vendas Faturadas", 0);
			}
			
			// The chart activity starts even when the query failed.
			startActivity(grafico.getIntent(this));
	      
	    }

	/**
	 * Item clicks have no effect on this screen.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
	}

	@Override
	public void limparFiltros(){
		// Resets the dialog's own values first, then copies them back, so the dialog and this
		// activity hold the same filters before reloading.
		filtroRDevol.limparFiltros();
		 
		 filtro_nota = filtroRDevol.filtro_nota;
		 filtro_cliente = filtroRDevol.filtro_cliente;
		 filtro_valor = filtroRDevol.filtro_valor;
				 
		 filtrar();
	}
	
	@Override
	public void filtrar(){
		prepareArrayLits();
		adapter = new ListaRDevolAdapter(this, itemList);
		lv.setAdapter(adapter);
		lv.setFastScrollEnabled(true);
		gerarTotal();
	}
}
