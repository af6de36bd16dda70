/*
 * Stores a visit that ended without a sale as a row of table nv in the local database "dbl".
 * Before each insert or update, carregaDadosDoCliente copies the customer's company name, trade
 * name and CNPJ/CPF from table cliente in database "dbr" into the fields, so the nv row keeps its
 * own copy of them. inserir and atualizar write the fields, buscar builds an instance from a row
 * by id, and excluir deletes by getId(). The methods open the database they need on each call
 * through the inherited db field instead of keeping a connection open.
 */
package br.daldatix.forca.modelos;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class ModeloNaoVenda extends JBaseModelo {
	/**
	 * Customer code; it is the key looked up in cliente and is stored as nvclicod.
	 */
	private int clicod;
	/**
	 * clides, clifan and clicnpj are overwritten from clirazao, clifantasia and clicnpjcpf
	 * whenever inserir or atualizar runs, so values given through the setters are replaced when
	 * the customer row exists.
	 */
	private String clides;
	private String clifan;
	private String clicnpj;
	private int motnvcod;
	private String motnvdes;
	private String obs;
	/**
	 * Only filled by buscar, formatted as dd/mm/yyyy hh:mm:ss, or "" when nvdtlan is null; inserir
	 * writes current_timestamp and ignores this field.
	 */
	private String dtlan;
	/**
	 * inserir always writes 'L' and atualizar leaves the column alone; getCountNaoVendasLiberadas
	 * counts rows with that status.
	 */
	private String sta;
	/**
	 * Coordinates are written only by inserir; atualizar keeps the stored ones.
	 */
	private double nvlat;
	private double nvlong;
	
	public ModeloNaoVenda(Activity p_ctx) {
		super(p_ctx);
	}
	
	public String getDtlan() {
		return dtlan;
	}

	public void setDtlan(String dtlan) {
		this.dtlan = dtlan;
	}

	public void setSta(String sta){
		this.sta = sta;
	}
	
	public String getSta(){
		return sta;
	}
	
	public int getClicod() {
		return clicod;
	}
	
	public void setClicod(int clicod) {
		this.clicod = clicod;
	}
	
	public void setClides(String clides) {
		this.clides = clides;
	}
	
	public String getClides() {
		return clides;
	}
	
	public void setClicnpj(String clicnpj) {
		this.clicnpj = clicnpj;
	}
	
	public String getClicnpj() {
		return clicnpj;
	}
	
	public void setClifan(String clifan) {
		this.clifan = clifan;
	}
	
	public String getClifan() {
		return clifan;
	}
	
	public int getMotnvcod() {
		return motnvcod;
	}
	public void setMotnvcod(int motnvcod) {
		this.motnvcod = motnvcod;
	}
	public String getObs() {
		return obs;
	}
	public void setObs(String obs) {
		this.obs = obs;
	}
	public void setMotnvdes(String motnvdes) {
		this.motnvdes = motnvdes;
	}
	
	public String getMotnvdes() {
		return motnvdes;
	}
	
	public void setNvlat(double nvlat) {
		this.nvlat = nvlat;
	}
	
	public double getNvlat() {
		return nvlat;
	}
	
	public void setNvlong(double nvlong) {
		this.nvlong = nvlong;
	}
	
	public double getNvlong() {
		return nvlong;
	}
	
	/**
	 * If no cliente row matches clicod, the three fields keep their current values. It reuses the
	 * inherited db field and closes it, so it must run before the caller opens "dbl" on that same
	 * field.
	 */
	private void carregaDadosDoCliente() throws Exception {
		db = ctx.openOrCreateDatabase("dbr", SQLiteDatabase.OPEN_READWRITE, null);
		cursor = db.rawQuery("select clicod,clirazao,clifantasia,clicnpjcpf from cliente where clicod=" + this.clicod, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				this.clides   = cursor.getString(1);
				this.clifan   = cursor.getString(2);
				this.clicnpj  = cursor.getString(3);
			}
			cursor.close();
		}
		db.close();
	}
	
	@Override
	protected boolean inserir() throws Exception {
		try {
			// Runs first because it opens and closes db itself; calling it after opening "dbl"
			// would leave db closed for the insert.
			this.carregaDadosDoCliente();
			db = ctx.openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);

			// text values are bound as parameters so quotes in them cannot break the statement
			db.execSQL(
			"insert into nv (" + 
			"nvsta "       + ",       nvclicod"  + ",         nvclides"  + ",         nvclifan"  + ",         nvclicnpj" +   ",    nvmotcod"       +    ",           nvmotdes" +    ",    nvobs"                     +  ",         nvdtlan"              +  ",         nvlat"        +  ",         nvlong"      + ") values " +
			"         (" + "'L'"          + ",?,?,?,?,?,?,?,current_timestamp,?,?)",
			new Object[] { this.clicod, String.valueOf(this.clides), String.valueOf(this.clifan), String.valueOf(this.clicnpj), this.motnvcod, String.valueOf(this.motnvdes), String.valueOf(this.obs), this.nvlat, this.nvlong });
			
			db.close();

			return true;
		} catch (Exception e) {
			// Any failure, the customer lookup included, becomes a plain Exception with only the
			// message, so the original type and stack trace are dropped.
			throw new Exception("Erro ao inserir nao venda: " + e.getMessage());
		}
	}

	@Override
	protected boolean atualizar() throws Exception {
		try {
			this.carregaDadosDoCliente();
			db = ctx.openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);
			
			// nvsta, nvdtlan, nvlat and nvlong are not in the SET list, so an update keeps the
			// status, timestamp and coordinates from the insert.
			db.execSQL("update nv set " +
			"	nvclicod  = ?" +
			"   ,	nvclides  = ?" +
			"  ,	nvclifan  = ?" +
			"  ,	nvclicnpj = ?" +
			" ,	nvmotcod  = ?" +
			"	   ,	nvmotdes  = ?" +
			",	nvobs 	  = ?" +
			"	    where id = " + getId(),
			new Object[] { this.clicod, String.valueOf(this.clides), String.valueOf(this.clifan), String.valueOf(this.clicnpj), this.motnvcod, String.valueOf(this.motnvdes), String.valueOf(this.obs) });
			db.close();

			return true;
		} catch (Exception e) {
			throw new Exception("Erro ao atualizar a nao venda: " + e.getMessage());
		}
	}

	/**
	 * Always returns an instance; when no row has id idnv, none of the setters run and its fields
	 * stay at their initial values.
	 */
	public static ModeloNaoVenda buscar(Activity ctx, int idnv) {
		SQLiteDatabase db = ctx.openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);		
		ModeloNaoVenda o = new ModeloNaoVenda(ctx);
		Cursor cursor = db.rawQuery("select id,nvsta ,nvclicod,nvclides,nvclifan,nvclicnpj,nvmotcod,nvmotdes,nvobs,coalesce(strftime('%d/%m/%Y %H:%M:%S', nvdtlan),'') as nvdtlan,nvlat,nvlong  from nv where id =" + idnv, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				o.setId(cursor.getInt(0));
				o.setSta(cursor.getString(1));
				o.setClicod(cursor.getInt(2));
				o.setClides(cursor.getString(3));
				o.setClifan(cursor.getString(4));
				o.setClicnpj(cursor.getString(5));
				o.setMotnvcod(cursor.getInt(6));
				o.setMotnvdes(cursor.getString(7));
				o.setObs(cursor.getString(8));
				o.setDtlan(cursor.getString(9));
				o.setNvlat(cursor.getFloat(10));
				o.setNvlong(cursor.getFloat(11));
			}
			cursor.close();
		}
		db.close();
		return o;
	}
	
	@Override
	public boolean excluir() throws Exception {
		try {
			db = ctx.openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);
			// Unlike inserir and atualizar, this does not refresh customer data first.
			db.execSQL("delete from nv where id = " + getId());
			db.close();
			return true;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * count() yields one row even for an empty table, so the result is 0 then; count(nvclicod)
	 * skips rows whose nvclicod is null, and an SQLException is logged and also gives 0.
	 */
	public static int getCountNaoVendasLiberadas(Activity ctx) {
		int quant = 0;
		SQLiteDatabase db = null; 
		try {
			db = ctx.openOrCreateDatabase ("dbl", SQLiteDatabase.OPEN_READWRITE, null );
			Cursor cursor;
			cursor = db.rawQuery("select count(nvclicod) from nv where nvsta = 'L' ", null);	  
		    if (cursor != null) {
		    	if (cursor.moveToFirst()) {
		    		if (cursor.getCount() > 0)
		    			quant = cursor.getInt(0);
		    	}
			}
		} catch (SQLException erro) {
			Log.e("forca", "Erro ao buscar nao vendas liberadas: " + erro.toString());
		} finally {
			if (db != null)
				db.close();
		}
		return quant;
	}
}
