/*
 * Shows the header and totals of one order as the first tab of the order detail. It reads the
 * order's row id from the int extra "_idped" and runs one aggregate query on the local "dbl"
 * database, joining ped with its pedi items. It fills the lista_detped_tab1 layout with the
 * results, including the note field pedobsnota. Everything happens once in onCreate, which opens
 * and closes the database itself. The menu's only item returns to ListaHistPed.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import br.daldatix.forca.visual.ListaHistPed;

public class ListaDetPedTab1 extends Activity {
	/**
	 * Row id of the order, or 0 when no extras arrive. It is read as an int here, unlike the long
	 * codPedido that the copy screens use.
	 */
	private int _idped=0;
	
	private SQLiteDatabase DB=null;
	private Cursor cursor=null;
	
	private static final int VOLTAR=0;
	
	@Override
	public void onCreate(Bundle icicle) {
	    super.onCreate(icicle);
	    setContentView(R.layout.lista_detped_tab1);
	        
	    Intent it=getIntent();
		if (it != null){
			Bundle params = it.getExtras();
			if (params!=null){
				_idped=params.getInt("_idped");
				Log.i("forca", "Código pedido: "+_idped);
			}
		}

        try{
        	// The database is opened here and closed in finally, so the connection never lives
        	// past onCreate.
        	DB=openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);

        	// pedobsnota is selected but not grouped. The where clause keeps the rows of a single
        	// order, so all of them share the same header value. The inner join means an order
        	// without items gives no row, and the layout's text stays. Each item's price times
        	// quantity is rounded to 2 places before summing: items of 2 x 5.555 and 1 x 3.00 give
        	// 11.11 + 3.00 = 14.11.
        	cursor=DB.rawQuery("select pedcod, pedclides, pedfildes, pedtvdes, pedplpgdes, pedcobdes, pedpedcli, pedobs,pedobsnota," + 
        							"		strftime('%d/%m/%Y %H:%M', peddtlan) as peddtlan , "+
        							"		count(i._id) as qtitens, "+
        							"		sum(round(pedivl*pediqt,2)) as vltotal, "+
        							"		sum(round((pedivl - pedivltab)*pediqt,2)) as vlflex from ped p "+
        							"	join pedi i on p._id=pedipedcod where p._id="+_idped+" group by pedcod, pedclides, pedfildes, pedtvdes, pedplpgdes, pedcobdes, pedpedcli, pedobs", null);
        	
        	// One group is expected; if several rows came back, the last row's values would remain
        	// in the views.
        	if (cursor!=null && cursor.moveToFirst()){
        	    do{
        	        TextView campoNum = (TextView) findViewById(R.id.campoNum);
        	        campoNum.setText(cursor.getString(cursor.getColumnIndex("pedcod")));
        	        TextView campoDtLan = (TextView) findViewById(R.id.campoDtLan);
        	        campoDtLan.setText(cursor.getString(cursor.getColumnIndex("peddtlan")));
        	        TextView campoCli = (TextView) findViewById(R.id.campoCli);
        	        campoCli.setText(cursor.getString(cursor.getColumnIndex("pedclides")));
        	        TextView campoFil = (TextView) findViewById(R.id.campoFil);
        	        campoFil.setText(cursor.getString(cursor.getColumnIndex("pedfildes")));
        	        TextView campoTipoVenda = (TextView) findViewById(R.id.campoTipoVenda);
        	        campoTipoVenda.setText(cursor.getString(cursor.getColumnIndex("pedtvdes")));
        	        TextView campoPlPg = (TextView) findViewById(R.id.campoPlPg);
        	        campoPlPg.setText(cursor.getString(cursor.getColumnIndex("pedplpgdes")));
        	        TextView campoCob = (TextView) findViewById(R.id.campoCob);
        	        campoCob.setText(cursor.getString(cursor.getColumnIndex("pedcobdes")));
        	        TextView campoPedCli = (TextView) findViewById(R.id.campoPedCli);
        	        campoPedCli.setText(cursor.getString(cursor.getColumnIndex("pedpedcli")));
        	        TextView campoObs = (TextView) findViewById(R.id.campoObs);
        	        campoObs.setText(cursor.getString(cursor.getColumnIndex("pedobs")));
        	        TextView campoObsNota = (TextView) findViewById(R.id.campoObsNota);
        	        campoObsNota.setText(cursor.getString(cursor.getColumnIndex("pedobsnota")));
        	        TextView campoQtItens = (TextView) findViewById(R.id.campoQtItens);
        	        campoQtItens.setText(cursor.getString(cursor.getColumnIndex("qtitens")));
        	        TextView campoFlexivel = (TextView) findViewById(R.id.campoFlexivel);
        	        campoFlexivel.setText(cursor.getString(cursor.getColumnIndex("vlflex")));
        	        TextView campoVlTotal = (TextView) findViewById(R.id.campoVlTotal);
        	        campoVlTotal.setText(cursor.getString(cursor.getColumnIndex("vltotal")));
        	    }while(cursor.moveToNext());
        	}
        	if (cursor!=null)
        		cursor.close();
        	
        }catch (SQLiteException e){
        	// Only SQLiteException is caught, and any view filled before the error keeps its
        	// value.
        	Log.e("forca","Erro ao criar/abrir banco clientes: "+e.getMessage());
        } finally {
            if (DB!=null)
            	DB.close();
        }
	}
	
	
	/**
	 * Closes the screen without a result.
	 */
	@Override
	public void onBackPressed() {
		Log.i("ipedi", "Back key pressed");
		this.finish();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0,VOLTAR,0,"Voltar").setIcon(R.drawable.ic_voltar);
		return true;

	}

	/**
	 * Handles only VOLTAR, which opens the history list and finishes this screen. Other items
	 * return false, so they are not consumed here.
	 */
	public boolean onMenuItemSelected(int cod, MenuItem item) {
		if (item.getItemId() == VOLTAR){
			Intent it = new Intent(this,ListaHistPed.class);
			startActivity(it);
			this.finish();
			return true;
		}
		return false;
	}
	
	/**
	 * Delegates to the superclass only.
	 */
	@Override
	protected void onActivityResult (int requestcodigo, int codigoRetorno, Intent it){
		super.onActivityResult(requestcodigo, codigoRetorno, it);
	}	

}
