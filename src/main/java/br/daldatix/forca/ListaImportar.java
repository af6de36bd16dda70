/*
 * Shows a list with a header and one "Atualização Completa" entry. Tapping the entry reads an
 * update URL from the local "conf" table, then downloads XML on a background thread and rebuilds
 * tables from it. For each "bloco" element it runs that block's drop statement, then its create
 * statement, then every insert statement in the block. The db field is shared by obterUrlAtualiz
 * and the worker thread, and each of them opens and closes it in turn. The progress dialog is
 * opened in onItemClick and closed either by atualizaTela or by the failure path on the UI thread.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import br.daldatix.forca.adapters.ImportarAdapter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ListaImportar extends Activity implements AdapterView.OnItemClickListener {
		
	private static final String NOME_BANCO = "dbl";
	private Handler handler = new Handler();
	private ProgressDialog dialog;
	private SQLiteDatabase db = null;
    private Cursor cursor = null;
	private ListView listView1;
		
	@Override
	public void onCreate(Bundle icicle) { 	
		super.onCreate(icicle);
		setContentView(R.layout.lista_importar_main);
				
		Importar[] importar = new Importar[] 
				{
				 new Importar(R.drawable.ic_menu_atualizacao, "Atualização Completa", "a"),
				};
		
		ImportarAdapter adapter = new ImportarAdapter(this, R.layout.lista_importar_row, importar);
		
		listView1 = (ListView) findViewById(R.id.listView1);	
		View header = getLayoutInflater().inflate(R.layout.lista_importar_header, null);
		listView1.addHeaderView(header);
		listView1.setAdapter(adapter);
		listView1.setOnItemClickListener(this);

	}

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int posicao, long arg3) {
		
		// The last argument makes the progress dialog cancelable, and it stays open until the
		// worker's result is posted back.
		dialog = ProgressDialog.show(ListaImportar.this, "Atualização", "Buscando atualização. Aguarde...", false, true);
	
		String url = "";
		// The header added in onCreate takes position 0, so the single list entry arrives as
		// position 1.
		switch (posicao) 
		{
			case 1: 
				url = obterUrlAtualiz();
				// The value is appended with "&", so the stored URL must already contain a query
				// string. For example, it becomes "...&tipo=1".
				url += "&tipo=" + posicao;
				
				downloadAtualizacao(url);
			break;
			
			case 5: 
				Intent inte = new Intent(this, Download.class);
				startActivity(inte);
			break;
		}
		
	}
	
	
	private void downloadAtualizacao(final String url){						
		new Thread() {
			public void run() {
				try{	
						
						// The database is reopened here because obterUrlAtualiz closes it before
						// returning, and the finally block below closes it again.
						db = openOrCreateDatabase(NOME_BANCO, Context.MODE_PRIVATE, null);
						String xml = XMLfunctions.getXML(url);
					
						// Convert String to Document
						Document doc = XMLfunctions.XMLfromString(xml);
						
						// A count of zero or less aborts the update. The dialog, toast and finish
						// calls are posted to the UI thread, and the finally block still closes
						// the database.
						int numResults = XMLfunctions.numResults(doc);	
						
						//Se não conseguiu obter os dados de configuração encerra.
						if(numResults <= 0){
							handler.post(new Runnable() {
								public void run() {
									dialog.dismiss();
									Toast.makeText(ListaImportar.this, "Não carregou XML", Toast.LENGTH_LONG).show();
									ListaImportar.this.finish();
								}
							});
							return;
						}
						
						// The blocks run in document order with no transaction around them. If a
						// statement throws, the blocks already applied stay in the database and
						// the rest are skipped.
						NodeList nodes = doc.getElementsByTagName("bloco");
						
						//Passa por todos os blocos
						for (int i = 0; i < nodes.getLength(); i++) { 
							Element e = (Element) nodes.item(i);
							Log.i("forca","****BLOCO:" + i);
							Log.i("forca","descricao:" + XMLfunctions.getValue(e, "descricao"));	
							Log.i("forca","drop:" + XMLfunctions.getValue(e, "drop"));
							Log.i("forca","create:" + XMLfunctions.getValue(e, "create"));
							
							// The drop statement runs before the create statement, so a block can
							// recreate a table that already exists.
							db.execSQL(XMLfunctions.getValue(e, "drop"));
							db.execSQL(XMLfunctions.getValue(e, "create"));
							
							NodeList subNodes = e.getElementsByTagName("insert");
							
							/* Executa todos os INSERT de dados do bloco. */
							for (int j = 0; j < subNodes.getLength(); j++) 
							{ 
								// The variable e is reused here for each insert element, and the
								// SQL is read from it through XMLfunctions.getValue.
								e = (Element) subNodes.item(j);
								Log.i("forca","insert:" + XMLfunctions.getValue(e, "insert"));
								db.execSQL(XMLfunctions.getValue(e, "insert"));
							}
							
						}
						
					
					  atualizaTela("Atualização concluída com sucesso!");
					
			    } catch (SQLiteException se) {
			    	Log.e("forca", "Erro ao criar/abrir banco.");
			    	atualizaTela("Erro na atualização: " + se.getMessage());
			    } finally {
			    	if(db != null)
			    		db.close();
			    }
		  }
		}.start();
	}
	
	
	/**
	 * Posts the result to the UI thread through the handler, because the dialogs are created on
	 * that thread. It dismisses the progress dialog and then shows an alert whose OK button just
	 * cancels it.
	 */
	private void atualizaTela(final String mensagem){
		handler.post(new Runnable() {
		    public void run() {
		    	dialog.dismiss();
		    	
		    	AlertDialog.Builder alert = new AlertDialog.Builder(ListaImportar.this);
				 
				alert.setTitle("Aviso!");
				alert.setIcon(R.drawable.ic_info);
				alert.setMessage(mensagem);
				 
				alert.setNeutralButton("OK",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				alert.show();
		    	
		    }
		  });
	}
	
	
	/**
	 * Runs on the UI thread before the download starts. It returns an empty string when the table
	 * has no rows or opening or querying the database fails, and it always closes the database in
	 * finally.
	 */
	private String obterUrlAtualiz(){
		String url = "";
		 try 
		 {
			 db = this.openOrCreateDatabase(NOME_BANCO, Context.MODE_PRIVATE, null);
			 cursor = db.rawQuery("select confurlatualiz from conf", null);
				// Não tem como ter mais de um registro. Mas por garantia, será feito loop.
		     if (cursor != null) 
		     {
		    	 // Obtem o resutado da primeira/única coluna
	    		 if (cursor.moveToFirst()) {
	    			 do {
	    				// If there are several rows, each one overwrites url, so the last row
	    				// wins.
	    				url = cursor.getString(cursor.getColumnIndex("confurlatualiz")); 
	    			 }while (cursor.moveToNext());
	    		 }
	    		 // Encerra o cursor.
	    		 cursor.close();
		       }
			 
	    } catch (SQLiteException se) {
	        Log.e( "forca", "Erro ao criar/abrir banco conf: ");
	    } finally {
	        if(db != null)
	        	db.close();
	    }
		 
		return url;
	}
	
	

}
