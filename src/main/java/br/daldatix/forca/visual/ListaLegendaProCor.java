/*
 * Fills the colour legend list. Each procor row joined with its cores entry gives one bean holding
 * the description and the RGB string, in procorcod order. carregarAdapter then wraps that list in
 * a ListaLegendaCorAdapter for the legend titled "Legenda de Cores".
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import br.daldatix.forca.adapters.JBaseAdapter;
import br.daldatix.forca.adapters.ListaLegendaCorAdapter;
import br.daldatix.forca.beans.ListaLegendaProCorBean;

public class ListaLegendaProCor extends JBaseListaLegenda<ListaLegendaProCorBean>{
	
	public ListaLegendaProCor(Activity p_context) {
		super(p_context, "Legenda de Cores");
	}
	
	@Override
	protected void carregarArrayList(){
		// The parent's loading runs first, and the rows read below are appended to its lista.
		super.carregarArrayList();
		try{
			this.db = this.context.openOrCreateDatabase("dbr", SQLiteDatabase.OPEN_READWRITE, null);			
			String sql = "select procorcod,procordes,corrgb "
						+ " from procor " 
						+ "\t\t\t\t\t\t\tjoin cores on procorcorcod = corcod"
						+ "\torder by procorcod ";
			cursor = db.rawQuery(sql, null);
			if(cursor != null) {	    		 
	    		 if (cursor.moveToFirst()){
	    			 do{
	    				 ListaLegendaProCorBean bean = new ListaLegendaProCorBean();
	    				 bean.setDescricao(cursor.getString(cursor.getColumnIndex("procordes")));
	    				 bean.setCorrgb(cursor.getString(cursor.getColumnIndex("corrgb")));
	    				 lista.add(bean);
	    			 }
	    			 while (cursor.moveToNext());
	    		 }
	    		 cursor.close();
	    	}
		}
		catch (SQLiteException e){
			// On an open or query error only a log line is written, and lista keeps any beans
			// added before the error.
			Log.e("forca", "Erro ao criar/abrir banco lista legenda procor: ");         	
		}
		finally{
			if ((db != null)  ){
				db.close();
			}
		}		
	}
	
	@Override
	protected JBaseAdapter<ListaLegendaProCorBean> carregarAdapter() {		
		return new ListaLegendaCorAdapter(this.context, this.lista);		
	}
}
