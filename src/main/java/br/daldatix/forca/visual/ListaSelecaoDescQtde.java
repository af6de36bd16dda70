/*
 * Selection list of quantity discount ranges for one product. getLista reads the descqtde rows of
 * the "dbr" database for the product, location, branch and payment plan given to the constructor.
 * It builds one BeanDescQtde per row with its from and to quantities, its discount and the
 * original price. getAdapter shows them through a DescQtdeAdapter.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import br.daldatix.forca.adapters.DescQtdeAdapter;
import br.daldatix.forca.adapters.JBaseAdapter;
import br.daldatix.forca.beans.BeanDescQtde;

import java.util.ArrayList;
import java.util.List;

public abstract class ListaSelecaoDescQtde extends JBaseListaSelecao<BeanDescQtde>{

	private long procod;
	private int loccod;
	private int filcod;
	private int plpgcod;
	private float vlr_original;
	
	public ListaSelecaoDescQtde(Activity p_context, long p_procod, int p_loccod, int p_filcod, int p_plpgcod, float p_vlr_original) {
		super(p_context, "Desc/Qtde", 0);
		this.procod = p_procod;
		this.loccod = p_loccod;
		this.filcod = p_filcod;
		this.plpgcod = p_plpgcod;
		this.vlr_original = p_vlr_original;
	}
	
	@Override
	protected List<BeanDescQtde> getLista(){
		List<BeanDescQtde> lista = new ArrayList<BeanDescQtde>();		
		try{
			this.db = this.context.openOrCreateDatabase("dbr", SQLiteDatabase.OPEN_READWRITE, null);			
			// Each location, company and plan column filters only when it is above 0, and a 0 in
			// the row makes it apply to any value. For example, a row with descqtde_loc 0 matches
			// every loccod, while one with 3 matches only loccod 3. Rows come ordered by starting
			// quantity.
			String sql = "select "
						+"	descqtde_qtde as de, "
						+"		descqtde_qtate as ate, "
						+"		descqtde_desc as desc "
						+"	from descqtde "
						+"	where  descqtde_pro = " + this.procod + " and "
						+"		case when descqtde_loc > 0 then descqtde_loc = " + this.loccod + " else 1 = 1 end and "
						+"		case when descqtde_emp > 0 then descqtde_emp = " + this.filcod + " else 1 = 1 end and "
						+"		case when descqtde_pl > 0 then descqtde_pl = " + this.plpgcod + " "
						+"	else 1 = 1   end "
						+"order by descqtde_qtde ";
			cursor = db.rawQuery(sql, null);
			if(cursor != null) {	    		 
	    		 if (cursor.moveToFirst()){
	    			 do{
	    				 BeanDescQtde bean = new BeanDescQtde();
	    				 bean.setDe(cursor.getInt(cursor.getColumnIndex("de")));
	    				 // The starting quantity doubles as the bean code, so two ranges with the
	    				 // same start get the same code.
	    				 bean.setCodigo(bean.getDe());
	    				 bean.setAte(cursor.getInt(cursor.getColumnIndex("ate")));
	    				 bean.setDesc(cursor.getFloat(cursor.getColumnIndex("desc")));
	    				 bean.setVlr_original(this.vlr_original);
	    				 lista.add(bean);
	    			 }
	    			 while (cursor.moveToNext());
	    		 }
	    		 cursor.close();
	    	}
		}
		catch (SQLiteException e){
			// On an open or query error, the ranges read so far are still returned.
			Log.e("forca", "Erro ao criar/abrir banco Desc/ Qtde: ");         	
		}
		finally{
			if ((db != null)  ){
				db.close();
			}
		}
		return lista;
	}

	@Override
	protected JBaseAdapter<BeanDescQtde> getAdapter(List<BeanDescQtde> pLista) {
		return new DescQtdeAdapter(this.context, pLista);
	}
	
}
