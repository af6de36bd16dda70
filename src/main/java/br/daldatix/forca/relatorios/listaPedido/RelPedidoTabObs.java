/*
 * Shows the order's two observation texts. onCreate sets the layout and calls buscarDados.
 * buscarDados reads clipedobs and clipedobsnf from the cliped row whose clipedcod equals pvcod in
 * the local database "dbl", then puts them into two EditTexts.
 */
package br.daldatix.forca.relatorios.listaPedido;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import br.daldatix.forca.R;

public class RelPedidoTabObs extends JBaseRelPedidoTab {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rel_detalhe_pedido_tab_obs);
		buscarDados();
	}

	@Override
	public void buscarDados() {
		SQLiteDatabase sqliteDB = null;
		try {
			
			sqliteDB = openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE,null);
			String sql = "select clipedobs,clipedobsnf from cliped where clipedcod = ?" ;
			 Cursor c = null;
			 c = sqliteDB.rawQuery(sql, new String[] { pvcod });
			 if (c != null) {
				 // If no row matches, the fields keep their layout text. An SQL error is only
				 // logged, and the database is closed in finally in either case.
				 if (c.moveToFirst()) {
					 //pegando a referencia dos textview
					 EditText txtObsPed = (EditText)findViewById(R.id.txtObsPed);
					 EditText txtObsNF = (EditText)findViewById(R.id.txtObsNF);

					 txtObsPed.setText(c.getString(c.getColumnIndex("clipedobs")));
					 txtObsNF.setText(c.getString(c.getColumnIndex("clipedobsnf")));
					 
				 }
				 c.close();
			 }
			 
			 
		
		} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar o pedidos do cliente: " + e.toString());
		    
		} finally {
			if (sqliteDB != null) {
				sqliteDB.close();
			}
		}
		
	}
	
	
}
