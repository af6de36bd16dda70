/*
 * Inbox tab. It lists the rows of mens_ent whose status is not 'X', and status 'A' is shown with
 * the unread icon. Clicking a row opens its detail screen. The delete menu item removes the marked
 * messages that are already read, after the user confirms.
 */
package br.daldatix.forca.mensagem;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaMensagemBean;

import java.util.Iterator;

public class ListaMensagensEntrada extends ListaMensagens
{
	
	public void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int posicao, long arg3) {
		// Subtracts one for the list header. Example: clicked position 1 maps to adapter item 0.
		int pos = posicao - 1;						
		ListaMensagemBean mensagem = (ListaMensagemBean) adapter.getItem(pos);
		
		Intent i = new Intent(ListaMensagensEntrada.this, ListaMensagemEntradaDetalhe.class);
		
		Bundle bundle = new Bundle();
		bundle.putInt("menscod", 	mensagem.getCodigo());
		
		i.putExtras(bundle);
		// The adapter position is used as the request code so onActivityResult can find the same
		// item.
		startActivityForResult(i, pos);
		
	}
	
	
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.i("mensagem_tab_host", menu.toString());
		
        // The only menu item; the tab host shows it through delegation.
        menu.add(0, EXCLUIR, 0, "Excluir Selecionadas").setIcon(R.drawable.mensagem_delete);
        return true;
	}
	
	/**
	 * Retorna dados do Activity que eu estou chamando
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// RESULT_CANCELED from the detail screen marks the item as read locally without reloading;
		// other result codes reload the list.
		switch (resultCode) {
		  // Assumes the list has not changed since the click that used this position as the
		  // request code.
		  case RESULT_CANCELED: ListaMensagemBean bean = (ListaMensagemBean) adapter.getItem(requestCode);
		  		  bean.setSta("L");
		  		  bean.setImage(0);
		  		  adapter.notifyDataSetChanged();
		  		  break;
		  case ListaMensagemSaidaNova.RESULT_MENSAGEM_SALVA: this.filtrar();
		  default: this.filtrar();
	  }
	}
	
	@Override
	protected String retornaParteSql() {
		// idsta is 0 for status 'A' and 1 otherwise. The text is cut short and ends with '...',
		// and the date is formatted day/month/year or left empty when null. The clause ends in
		// "and" so the base query can append its filters.
		String parteSql = "	" +
		" 		case when menssta = 'A' then 0 else 1 end as idsta," +
		" 		menscod as codigo,									" +
		" 		mensTitulo as Titulo,								" +
		" 		substr(mensTexto,0,50)||'...' as texto,				" +
		" 		coalesce(strftime('%d/%m/%Y %H:%M:%S', mensDtLanc),'') as Lanc,	" +
		" 		menssta 											" +
		" 		from mens_ent										" +
		" 		where menssta <> 'X' and 							";		
		return parteSql;
	}
	
	protected String sqlExcluirSelecionadas(int cod_mens) {
		String parteSql = "	" +
		" 		delete from mens_ent where menscod = " +  cod_mens;
		return parteSql;
	}
	
	/**
	 * The deletion runs only after OK in the confirmation dialog.
	 */
	protected void excluirSelecionadas(){
		
		new Mensagem(){
			public void onClickOK(DialogInterface dialog, int which) {
		   	    int qtMarcadas = 0;
		   	    int qtMarcadasNaoLidas = 0;
		   	    try{
					DB = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
			    	for (Iterator<ListaMensagemBean> i = itemList.iterator(); i.hasNext(); ) { 
			    		ListaMensagemBean mensagem = i.next();
			    		if (mensagem.isMarcado()){
			    			qtMarcadas++;
			    			// Apenas mensagens já lidas podem ser excluídas
			    			if (mensagem.isLido()){
			    				// Unread marked messages are only counted, not deleted.
			    				DB.execSQL(sqlExcluirSelecionadas(mensagem.getCodigo()));
			    			}else{
			    				qtMarcadasNaoLidas++;	
			    			}
			    			
			    		}
			    		
			    	}
			    	// At least one delete was issued. Example: 3 marked with 1 unread deletes 2,
			    	// so this toast shows and the unread warning below also appears.
			    	if (qtMarcadas > qtMarcadasNaoLidas) {
			    		Toast toast = Toast.makeText(ListaMensagensEntrada.this, "Mensagem Excluída com sucesso", Toast.LENGTH_SHORT);
			    		toast.show();
			    	}
		   	    }catch (Exception e) {
		   	    	System.out.println(e.getMessage());
		   	    }finally{
				    if (DB != null) DB.close();
				    // The message depends on the counters; with nothing marked, the user is asked
				    // to select at least one.
				    if (qtMarcadas == 0 ){
                        new Mensagem() {}
                                .show(ListaMensagensEntrada.this, "Info", "Para excluir selecione pelo menos uma mensagem.");
                    }else{
			    	   if (qtMarcadasNaoLidas > 0 ){
                           new Mensagem() {}
                                   .show(ListaMensagensEntrada.this,
                                           "Info",
                                           "Algumas mensagens não foram excluídas pois ainda não foram lidas. Leia as mensagens destacadas e depois tente excluí-las novamente.");
                       }
			    	}
					// Always reloads, which drops deleted rows and clears every mark.
					filtrar();
		   	    }
			}
			
			
		}.show(ListaMensagensEntrada.this, "Exclusão",
                "Tem certeza que deseja excluir as mensagens selecionadas?",
                R.drawable.ic_delete,
                true, true);
	}
}
