/*
 * Shows the header of one order. buscarDados runs from onCreate once the layout is set. It opens
 * the local database "dbr" and reads the cliped row whose clipedcod equals pvcod, a value
 * inherited from JBaseRelPedidoTab. It then copies that row's fields into the layout's TextViews.
 * SQLite formats the dates and joins code–description pairs into single strings inside the query.
 * Money and percentage columns pass through Moeda.mascaraDinheiro with DINHEIRO_REAL, and the
 * database is opened and closed within each call.
 */
package br.daldatix.forca.relatorios.listaPedido;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import br.daldatix.forca.LibAuxiliares.Moeda;
import br.daldatix.forca.R;

public class RelPedidoTabDetalhe extends JBaseRelPedidoTab {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rel_detalhe_pedido_tab_detalhe);
		// This call must come after setContentView, because buscarDados looks up views that belong
		// to that layout.
		buscarDados();
	}

	@Override
	public void buscarDados() {
		SQLiteDatabase sqliteDB = null;
		try {
			
			sqliteDB = openOrCreateDatabase("dbr", SQLiteDatabase.OPEN_READWRITE,null);
			// strftime renders each timestamp as day/month/year hours:minutes:seconds, while the
			// delivery date keeps only day/month/year. The || joins build labels in the form "code
			// - description", so branch 3 with description "Centro" gives "3 - Centro".
			// Percentages are rounded to two decimals before being multiplied by 100, so a
			// discount of 30 on a value of 200 gives 0.15 and then 15. When clipedvl is zero or
			// negative, the query returns 0 instead of dividing.
			String sql = "select clipedcod as pedcod"+
					     "\t\t,strftime('%d/%m/%Y %H:%M:%S',clipeddtlan) as peddt "+
					     "\t\t,strftime('%d/%m/%Y %H:%M:%S',clipeddtfat) as peddtfat "+
						 "\t\t,strftime('%d/%m/%Y %H:%M:%S',clipeddtpalm) as peddtpalm "+
					     "\t\t,strftime('%d/%m/%Y ',clipeddtentrega) as peddtentrega "+
					     "\t\t,clipedclicnpj||' - '||clipedclides||' - '||clipedclifan as cliente "+
					     "\t\t,clipedfilcod||' - '||clipedfildes as filial "+
					     "\t\t,clipedtvcod||' - '||clipedtvdes as tipovenda "+
					     "\t\t,clipedplpgcod||' - '||clipedplpgdes as plpg "+
					     "\t\t,clipedcobcod||' - '||clipedcobdes as cobranca "+
					     
					     "\t\t,clipedsta as posicao "+
					     "\t\t,clipedvl\t\t\t\t\t\t,clipedvlatend\t\t\t\t\t,clipedvlabat\t\t\t\t\t,clipedvltab"+
					     "\t\t\t\t\t,clipedvldesc\t\t\t\t\t,clipedcarcod\t\t\t\t\t,clipednfnum\t\t\t\t\t"+
					     ",case when clipedvl > 0 "+
					     "then round(clipedvldesc/clipedvl,2) * 100 else 0 end as percdesc  "+
					     "\t\t,case when clipedvl > 0 "+
					     "then round(clipedvlabat/clipedvl,2) * 100 else 0 end as percabat  "+
					     "from cliped where clipedcod = ?" ;
			 Cursor c = null;
			 // pvcod is bound as a query parameter rather than concatenated into the SQL text.
			 c = sqliteDB.rawQuery(sql, new String[] { pvcod });
			 if (c != null) {
				 // Only the first matching row is used, and if no row matches, the views keep the
				 // text from the layout.
				 if (c.moveToFirst()) {
					 //pegando a referencia dos textview
					 TextView txtPedCod = (TextView)findViewById(R.id.txtPedCod);
					 TextView txtPedDt = (TextView)findViewById(R.id.txtPedDt);
					 TextView txtDtPalm = (TextView)findViewById(R.id.txtDtPalm);
					 TextView txtDtFat = (TextView)findViewById(R.id.txtDtFat);
					 TextView txtDtEntrega = (TextView)findViewById(R.id.txtDtEntrega);
					 TextView txtCliente = (TextView)findViewById(R.id.txtCliente);
					 TextView txtFilial = (TextView)findViewById(R.id.txtFilial);
					 TextView txtPlPg = (TextView)findViewById(R.id.txtPlPg);
					 TextView txtTipoVenda = (TextView)findViewById(R.id.txtTipoVenda);
					 TextView txtCobranca = (TextView)findViewById(R.id.txtCobranca);
					 TextView txtVlOriginal = (TextView)findViewById(R.id.txtVlOriginal);
					 TextView txtVlPed = (TextView)findViewById(R.id.txtVlPed);
					 TextView txtVlTab = (TextView)findViewById(R.id.txtVlTab);
					 TextView txtVlDesc = (TextView)findViewById(R.id.txtVlDesc);
					 TextView txtVlAbat = (TextView)findViewById(R.id.txtVlAbat);
					 TextView txtPercDes = (TextView)findViewById(R.id.txtPercDes);
					 TextView txtPercAbat = (TextView)findViewById(R.id.txtPercAbat);
					 TextView txtPedPosicao = (TextView)findViewById(R.id.txtPedPosicao);
					 TextView txtCar = (TextView)findViewById(R.id.txtCar);
					 TextView txtNF = (TextView)findViewById(R.id.txtNF);
					 
					 

					 // Column indexes are looked up by the aliases defined in the query, so
					 // renaming an alias there needs the same change here.
					 txtPedCod.setText(c.getString(c.getColumnIndex("pedcod")));
					 txtPedDt.setText(c.getString(c.getColumnIndex("peddt")));
					 txtDtPalm.setText(c.getString(c.getColumnIndex("peddtpalm")));
					 txtDtFat.setText(c.getString(c.getColumnIndex("peddtfat")));
					 txtDtEntrega.setText(c.getString(c.getColumnIndex("peddtentrega")));
					 txtCliente.setText(c.getString(c.getColumnIndex("cliente")));
					 txtFilial.setText(c.getString(c.getColumnIndex("filial")));
					 txtPlPg.setText(c.getString(c.getColumnIndex("plpg")));
					 txtTipoVenda.setText(c.getString(c.getColumnIndex("tipovenda")));
					 txtCobranca.setText(c.getString(c.getColumnIndex("cobranca")));
					 
					 txtVlOriginal.setText(Moeda.mascaraDinheiro(c.getFloat(c.getColumnIndex("clipedvl")), Moeda.DINHEIRO_REAL));
					 txtVlPed.setText(Moeda.mascaraDinheiro(c.getFloat(c.getColumnIndex("clipedvlatend")), Moeda.DINHEIRO_REAL));
					 txtVlTab.setText(Moeda.mascaraDinheiro(c.getFloat(c.getColumnIndex("clipedvltab")), Moeda.DINHEIRO_REAL));
					 txtVlDesc.setText(Moeda.mascaraDinheiro(c.getFloat(c.getColumnIndex("clipedvldesc")), Moeda.DINHEIRO_REAL));
					 txtVlAbat.setText(Moeda.mascaraDinheiro(c.getFloat(c.getColumnIndex("clipedvlabat")), Moeda.DINHEIRO_REAL));
					 // The percentage columns go through the same currency mask as the money
					 // values, so the whole-number percent from the query is shown with
					 // DINHEIRO_REAL formatting.
					 txtPercDes.setText(Moeda.mascaraDinheiro(c.getFloat(c.getColumnIndex("percdesc")), Moeda.DINHEIRO_REAL));
					 txtPercAbat.setText(Moeda.mascaraDinheiro(c.getFloat(c.getColumnIndex("percabat")), Moeda.DINHEIRO_REAL));

					 txtPedPosicao.setText(c.getString(c.getColumnIndex("posicao")));
					 txtCar.setText(c.getString(c.getColumnIndex("clipedcarcod")));
					 txtNF.setText(c.getString(c.getColumnIndex("clipednfnum")));
					 
				 }
				 c.close();
			 }
			 
			 
		
		} catch (SQLException e) {
			// An SQL error is only logged, and the screen stays as it was before the call.
			Log.e("forca", "Erro ao buscar o pedidos do cliente: " + e.toString());
		    
		} finally {
			// Closing in finally releases the database both on success and after a caught error.
			if (sqliteDB != null) {
				sqliteDB.close();
			}
		}
		
	}
	
	
}
