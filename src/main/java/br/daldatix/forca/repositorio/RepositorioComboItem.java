/*
 * Lists every item of one combo from the combo2 rows with that code, left-joined to pm to attach
 * each product's value and percst. buscarItensDoCombo runs the SQL and walks the cursor, and
 * preencher maps each row to an ItemCombo.
 */
package br.daldatix.forca.repositorio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.combo.ItemCombo;
import br.daldatix.forca.modelos.combo.TipoItemCombo;

import java.util.ArrayList;
import java.util.List;

public class RepositorioComboItem {
	private SQLiteDatabase db;
	
	public RepositorioComboItem(SQLiteDatabase db) {
		this.db = db;
	}	

	public List<ItemCombo> buscarItensDoCombo(long pComboCod) {
    	List<ItemCombo> listaItens = new ArrayList<ItemCombo>();
		// pmprovl and pmstproperc are aliased as valor and percst because preencher reads them by
		// those names. The left join keeps combo rows that have no pm match, and the rows come
		// back ordered by TIPOPRO descending.
		String sql="select COMBOCOD,COMBOPROCOD,COMBOPRODES," +
					"\t\tPROMARCA,PROEMB,PROEMBUNID,COMBOVALORMIN," +
					"\t\tCOMBOVALORMAX,COMBOPROQTDE,tipopro," + 
					"\t\tpmprovl as valor, " +
					"\t\tpmstproperc as percst, " +					
					"\t\tTIPOPRO from combo2 " +
					"\tleft join pm on pmprocod = COMBOPROCOD " +
					" where COMBOCOD = " + pComboCod + " order by TIPOPRO desc ";

    	Cursor c = db.rawQuery(sql, null);
    	// An empty result gives an empty list, never null. The cursor is closed before returning
    	// in both cases.
    	if (c.getCount() > 0) {
    		if (c.moveToFirst()) {
    			do {
    				ItemCombo item = preencher(c);
    				listaItens.add(item);
    			} while (c.moveToNext());
    		}
    	}
    	c.close();
    	return listaItens;
    }

	private ItemCombo preencher(Cursor c) {
		// The argument order must follow the ItemCombo constructor. TipoItemCombo.from turns the
		// TIPOPRO text back into its enum.
		ItemCombo item = new ItemCombo(c.getLong(c.getColumnIndex("COMBOPROCOD")),
									c.getString(c.getColumnIndex("COMBOPRODES")),
									c.getString(c.getColumnIndex("PROMARCA")),
									c.getString(c.getColumnIndex("PROEMB")),
									c.getString(c.getColumnIndex("PROEMBUNID")),
									c.getFloat(c.getColumnIndex("COMBOVALORMIN")),
									c.getFloat(c.getColumnIndex("COMBOVALORMAX")),
									c.getInt(c.getColumnIndex("COMBOPROQTDE")),
									c.getFloat(c.getColumnIndex("valor")),
									c.getFloat(c.getColumnIndex("percst")),	
									TipoItemCombo.from(c.getString(c.getColumnIndex("TIPOPRO"))) );
		return item;	 			
	}
}
