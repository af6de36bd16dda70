/*
 * Base class for the message list screens. Subclasses supply the first part of the query (columns,
 * table and a WHERE clause ending in "and"), the delete statement and the item-click handling. The
 * base class appends the title and text LIKE filters and the date ordering, and turns the rows
 * into ListaMensagemBean items. It shows them under a non-clickable header and handles the
 * select-all checkbox, the filter dialog and the menu. filtrar is the one refresh path: it rereads
 * the rows, builds a new adapter and clears the checkbox.
 */
package br.daldatix.forca.mensagem;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaMensagemAdapter;
import br.daldatix.forca.beans.ListaMensagemBean;
import br.daldatix.forca.visual.JBaseListaFiltrada;
import br.daldatix.forca.visual.ListaMenu;
import br.daldatix.forca.visual.filtros.FiltroMensagem;

import java.util.ArrayList;
import java.util.List;

public abstract class ListaMensagens extends JBaseListaFiltrada<ListaMensagemBean> 	implements View.OnClickListener
{
	/**
	 * Opened per operation and closed afterwards; subclasses reuse the field when deleting.
	 */
	protected SQLiteDatabase DB = null;
	protected Cursor cursor = null;
	
	/**
	 * An empty filter becomes the pattern "%%", which matches every non-null value.
	 */
	protected String filtro_titulo = "";
	protected String filtro_texto  = "";
	
    /**
     * Menu item id that subclasses use when adding their delete option.
     */
    public static final int EXCLUIR = 2;

	protected ListaMensagemAdapter adapter;
	protected ListaMensagemBean   bean;
	protected List<ListaMensagemBean> itemList;
	protected ListView lv;
	protected CheckBox cb;
	
	/**
	 * OK in the filter dialog stores both strings and then reloads the list with them.
	 */
	protected FiltroMensagem filtroMensagem = new FiltroMensagem(this){
		public void onClickFiltroPositive(DialogInterface dialog,
				int which, String sFiltro_titulo, String sFiltro_texto) {
			filtro_titulo = sFiltro_titulo; Log.i("ipedi", "Titulo: " + filtro_titulo);
	    	filtro_texto = sFiltro_texto;   Log.i("ipedi", "Texto: " + filtro_texto);
			filtrar();
		}
	};

	/**
	 * Must return, in this order: image code, code, title, text, date and status. These are
	 * followed by FROM and a WHERE clause ending in a conjunction, because prepareArrayLits
	 * appends the filter conditions directly.
	 */
	protected abstract String retornaParteSql();
	protected abstract void excluirSelecionadas();
	
	protected abstract String sqlExcluirSelecionadas(int cod_mens);
	
	public abstract void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3);
	
	public void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);
		setContentView(R.layout.lista_mensagem_main);
		
		try {
			
			// itemList must be filled before the adapter is built from it.
			this.prepareArrayLits();
			
			lv = (ListView) findViewById(R.id.listView1);
			
			
			adapter = new ListaMensagemAdapter(this, itemList);
			
			LayoutInflater inflater = getLayoutInflater();
			View header = inflater.inflate(R.layout.lista_mensagem_header, null);
	        
	        
	        // Added before setAdapter. Because of this header, the positions passed to onItemClick
	        // are one higher than the adapter positions.
	        lv.addHeaderView(header, null, false);
			
			
	 		cb =  (CheckBox)findViewById(R.id.check); 
	 		// The select-all checkbox sends its clicks to onClick here.
	 		cb.setOnClickListener(this); 
	        
			// Assign adapter to List
			lv.setAdapter(adapter);
			lv.setFastScrollEnabled(true);

			lv.setOnItemClickListener(this);
			
		} catch (SQLiteException e) {
			// Only SQLiteException is caught here; the list then stays without an adapter.
			Log.e("forca", "Erro ao criar/abrir banco clientes: ");
		} 
	}
	
	/**
	 * Sets the mark on every bean currently in the adapter, then redraws.
	 */
	private void marcar(boolean ehPraMarcar){
    	for (int i=0; i < adapter.getCount();i++) {
			ListaMensagemBean mensagem = (ListaMensagemBean) adapter.getItem(i);
			mensagem.setMarcado(ehPraMarcar);					
		}
    	 adapter.notifyDataSetChanged();
    }
 
    public void onClick(View v) {
    	marcar(cb.isChecked());
    }

	
	public void onBackPressed() {
		Log.i("ipedi", "Back key pressed");
		// Back returns to the main menu screen rather than just closing.
		startActivity(new Intent(this, ListaMenu.class));
		finish();
	}

	
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
	    switch (item.getItemId()) {
	        case FILTRO:
	        	filtroMensagem.show();
	            return true;
	            	
	        case LIMPARFILTRO:
	        	this.limparFiltros();
	        	this.filtrar();
	        	return true;
	        	
	        case EXCLUIR:
	        	excluirSelecionadas();
	        	return true;
	        	
	        case android.R.id.home: //ID do Home/Up button
	        	onBackPressed();	     
	            return true;
	        default:
	            // Returning false lets other handlers process the item.
	            return false;
	    }
	}
	
	@Override
	public List<ListaMensagemBean> prepareArrayLits()
	{
		itemList = new ArrayList<ListaMensagemBean>();
	
		try {
	
			DB = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
	
			// The filters are passed as bound arguments wrapped in %. Example: a title filter
			// "abc" becomes "%abc%" and matches any title containing abc.
			cursor = DB.rawQuery(
					"select  						"+
					retornaParteSql() +
					" 		mensTitulo like ? and " +
					" 		mensTexto like ? " +
					"order by mensDtLanc desc",
					new String[] { "%" + filtro_titulo + "%", "%" + filtro_texto + "%" });
	
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					
					do {
						int imagem = cursor.getInt(0);
						// 0 maps to the unread icon and 2 to the not-sent icon; any other value,
						// such as 1, is stored unchanged as the image.
						switch (imagem){
							case 0:  imagem = R.drawable.mensagem_nao_lida; break;
							case 2:  imagem = R.drawable.mensagem_nao_enviada; break;
						}
						
						AddObjectToList(imagem,
								cursor.getInt(1), /*codigo*/
								cursor.getString( 2), /*titulo*/
								cursor.getString(3),  /*texto*/
								cursor.getString(4),  /*data*/
								cursor.getString(5),  /*sta*/
								false
						);
						
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
		} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar os clientes: " + e.toString());
		} finally {
			// The cursor is closed inside the try, while the database is closed here whether or
			// not the query fails.
			if (DB != null)	DB.close();
		}
	
		return itemList;
	}
	
	
	public void AddObjectToList(int image, int codigo, String titulo, String texto, String data, String sta, boolean marcado)
	{
		// The bean field always holds the most recently added item.
		bean = new ListaMensagemBean();
		
		bean.setCodigo(codigo);
		bean.setTitulo(titulo);
		bean.setTexto(texto);
		bean.setData(data);
		bean.setImage(image);
		bean.setSta(sta);
		bean.setMarcado(marcado);		
		
		itemList.add(bean);		
	}
	
	
	public void filtrar()
	{
		// Prepare my list of objects
		prepareArrayLits();
		// A new adapter is needed because prepareArrayLits replaces itemList instead of refilling
		// it.
		adapter= new ListaMensagemAdapter(this, itemList);
		
		lv.setAdapter(adapter);
		lv.setFastScrollEnabled(true);
		lv.setOnItemClickListener(this);
		
		// The reloaded beans all start unmarked, so the select-all box is cleared to match.
		cb.setChecked(false);
	}
	
	/**
	 * Only resets the filter values; the caller must call filtrar to reload.
	 */
	public void limparFiltros()
	{
		filtroMensagem.limparFiltros();
		filtro_titulo = filtroMensagem.getFiltro_titulo();
		filtro_texto = filtroMensagem.getFiltro_texto();
	}
	
	
	
}
