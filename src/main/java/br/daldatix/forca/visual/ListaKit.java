/*
 * Shows the items of a product kit, read from the combo table of the "dbr" database for the
 * product code received in the intent. onCreate stores that code and name, and then filtrar calls
 * prepareArrayLits. That call fills itemList with one ListaKitBean per combo row, and filtrar
 * hands the list to a new ListaKitAdapter on listView1. The fields db, cursor and itemList are
 * shared between these calls, so itemList must exist before AddObjectToList runs.
 */
package br.daldatix.forca.visual;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaKitAdapter;
import br.daldatix.forca.beans.ListaKitBean;

import java.util.ArrayList;
import java.util.List;

public class ListaKit extends JBaseListaFiltrada<ListaKitBean>  {
	protected SQLiteDatabase db;
	protected Cursor cursor;
	protected ListView lv;	
	protected ListaKitAdapter adapter;
	protected List<ListaKitBean> itemList;
	protected ListaKitBean bean;
	/**
	 * Product whose kit is listed. It stays 0 when the intent carries no extras, and the query
	 * then filters on combo_procodorigem = 0.
	 */
	protected long procod;
	protected String prodes;

	
	public static int selected_prod_position = 0;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_kit_main);
        this.lv = (ListView)findViewById(R.id.listView1);
        this.lv.setFastScrollEnabled(true);
        this.lv.setOnItemClickListener(this);
        Intent p_intent = this.getIntent();
        if (p_intent != null){        
        	Bundle extras = p_intent.getExtras();
        	if (extras != null){
        		procod = extras.getLong("procod");
        		prodes = extras.getString("prodes");
        		
        		((TextView)findViewById(R.id.txtProduto)).setText(procod + " - " + prodes);
        		Log.i("forca", "Lista Kit - Produto Cod: " + procod);
        		Log.i("forca", "Lista Kit - Produto Des: " + prodes);
        	}
        }
      
       // Runs last, after procod is set, because the query is built from it.
       filtrar();
    }
    
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);		   	
		return true;
    }


	@Override
    public void onBackPressed() {
        Log.i("ipedi" ,"Back key pressed");
        this.finish();
        // Called after finish so the back slide animations replace the default exit transition.
        this.overridePendingTransition(R.anim.slide_voltar_in, R.anim.slide_voltar_out);
    }
    
    /**
     * Appends to itemList, so it may only run after prepareArrayLits has created the list.
     */
    public void AddObjectToList(long pCodigo, String pTitulo, String pDescricao, String pDetalhes) {		
		bean = new ListaKitBean();              
		 bean.setCodigo(pCodigo);
		 bean.setTitulo(pTitulo);
		 bean.setDescricao(pDescricao);
		 bean.setDetalhe(pDetalhes);
		 itemList.add(bean);
	}

	@Override
	public List<ListaKitBean> prepareArrayLits(){
		// A new list is made on every call, so a repeated filtrar replaces the rows instead of
		// adding to them.
		itemList = new ArrayList<ListaKitBean>();
		try{
	    	this.db = openOrCreateDatabase("dbr", SQLiteDatabase.OPEN_READWRITE, null); 
	    	String pesquisa = "select "; 
	    	pesquisa += "	combo_procod as codigo, ";
       	   	// titulo joins code and name, e.g. "123 - Kit". descricao brackets the two unit
       	   	// columns, and detalhe brackets the quantity, e.g. "[Qtde: 2]".
       	   	pesquisa += "	cast(combo_procod as varchar(20))||' - '||combo_prodes as titulo, ";
       	    pesquisa += "	'['||combo_uvedes||'] ['||combo_uveun||']' as descricao, ";
       	    pesquisa += "	'[Qtde: '||cast(combo_qtde as varchar(200))||']' as detalhe ";
       	    pesquisa += "from combo ";
       	    pesquisa += "where combo_procodorigem = " + this.procod;
	       	    
	    	Log.i("ipedi", pesquisa);    
	    	cursor = db.rawQuery(pesquisa, null);
	    	Log.i("ipedi", "sql executada");
	    	if(cursor != null) {	    		 
	    		 if (cursor.moveToFirst()){
	    			 do{
	    				 long cd_cod = cursor.getLong(cursor.getColumnIndex("codigo"));
	    				 String cd_titulo = cursor.getString(cursor.getColumnIndex("titulo"));
	    				 String cd_descricao = cursor.getString(cursor.getColumnIndex("descricao"));
	    				 String cd_detalhe = cursor.getString(cursor.getColumnIndex("detalhe"));
	    				 this.AddObjectToList(cd_cod, cd_titulo, cd_descricao, cd_detalhe);
	    			 }
	    			 while (cursor.moveToNext());
	    		 }
	    		 // The cursor is closed here, before the database, which the finally block closes.
	    		 cursor.close();
	    	}
	      
		}
		catch (SQLException e){
			// On a query error, the rows added before it stay in itemList and are still returned
			// and shown.
			Log.e("forca", "Erro ao buscar: " + e.toString());
       	}
		finally{
			if (db != null){
				db.close();
			}
		}
		return itemList;
	}
	

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	public void filtrar() {
		// The adapter is built from the itemList field, which prepareArrayLits has just replaced.
		prepareArrayLits();		
		adapter = new ListaKitAdapter(this, itemList); 
		lv.setAdapter(adapter);
		lv.setFastScrollEnabled(true);
		lv.setOnItemClickListener(this);
		
	}


	@Override
	public void limparFiltros() {
	}

}
