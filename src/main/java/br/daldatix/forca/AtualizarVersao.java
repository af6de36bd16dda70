/*
 * Shows a one-item menu whose tap reads the update URL from the conf table of the "dbr" database
 * and, when that URL is non-empty, opens the Download activity with it. onCreate must run first,
 * because the click handler writes to the status view it looks up. obtemConfiguracoes fills
 * urlVersao and atualizarVersao then reads it, so the two must run in that order. Back always
 * returns to ListaMenu.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.adapters.MenuAdapter;
import br.daldatix.forca.visual.ListaMenu;

public class AtualizarVersao extends Activity implements AdapterView.OnItemClickListener {
	
	// constante para o progress bar 
	private static final int DIALOG_DOWNLOAD_PROGRESS = 0; //progress dialog type (0 - for horizontal progress bar)
	private ProgressDialog mProgressDialog;
	
	private SQLiteDatabase db = null;
	private Cursor cursor = null;
	
	// campos
	private String urlVersao;	
	private TextView status;
	
	/**
	 * Any row position triggers the update, since the menu holds a single item; reading the
	 * configuration comes before starting the download because the second step depends on
	 * urlVersao.
	 */
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		obtemConfiguracoes();
		atualizarVersao();
	}
	
	private void obtemConfiguracoes() {	
		
		status.setText("Preparando atualização. Aguarde...");
		
		try {
			
			db = openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
			
			cursor = db.rawQuery("select conf_urlatualiza from conf", null);
			
			// An empty conf table yields null, which atualizarVersao turns into the error message
			// rather than a download.
			urlVersao = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("conf_urlatualiza")) : null;
			
			// fecha o cursor
			cursor.close();
			
			Log.i("forca", "getURL: " + urlVersao);
			   
		    
		} catch (SQLiteException e) {
			
			Log.e("forca", "Erro ao atualizar versao: " + e.getMessage());
			
		} finally {
			
			if(db!=null){
				db.close();
			}
		}
	}
	
	private void atualizarVersao() {
		
		// Lifts every StrictMode check on the calling thread, here the UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		
	    StrictMode.setThreadPolicy(policy);
		
		// Both a null URL and an empty string fall to the error branch.
		if(urlVersao != null && urlVersao.length()> 0) {
	        
        	// caso ok        	      	 				
	     	Log.i("ipedi", "Início download da versao em : " + urlVersao);
	     	
	     	status.setText("");
	     	// The URL travels to Download under the extra key "url".
	     	startActivity(new Intent(this, Download.class).putExtra("url", urlVersao));
        	
		} else {
			
			new Mensagem() {}.show(this, "Info", "Erro ao Atualizar versao");	
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.download_versao);
        
        Menu[] menu = {
        		
            	new Menu(1,
            			 R.drawable.downloa_versao,
            			 "Atualizar Versão",
            			 ""),            	
            	
			};
		
		ListView lista = (ListView) findViewById(R.id.listaMenu);
		
		lista.setAdapter(new MenuAdapter(this, R.layout.lista_menu_row, menu));
		
		lista.setOnItemClickListener(this);
		
		status = (TextView) findViewById(R.id.Status);
        
    }
	
	public void onBackPressed() {

		// Opens ListaMenu explicitly and finishes, so Back goes to the menu instead of whatever
		// screen lies below in the task.
		startActivity(new Intent(this, ListaMenu.class));
		finish();
		
	}// onBackPressed()

	/**
	 * Id 0 builds a cancelable horizontal bar with range 0 to 100; any other id returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Atualizando. Aguarde...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(true);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}
}
