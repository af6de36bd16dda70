/*
 * Lists the non-sales and lets the user change, send or delete them. The list lives in a
 * FragmentoLista added to the layout, and ListaNaoVendaControle supplies its items through the
 * filtrar view callback, refreshed on every onResume. A long click opens an options dialog.
 * Sending runs in an AsyncTask that opens the local "dbl" database and transmits over a socket
 * inside one transaction. After the result dialog, the task either retries through the internal
 * connection or refreshes the list.
 */
package br.daldatix.forca.visual;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import br.daldatix.forca.IView.ListaNaoVendaIView;
import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaNaoVendaAdapter;
import br.daldatix.forca.beans.ListaNaoVendaBean;
import br.daldatix.forca.controles.ListaNaoVendaControle;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoConexao;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;
import br.daldatix.forca.transmissao.RemetenteNaoVenda;
import br.daldatix.forca.transmissao.SocketTransmissao;

import java.util.List;

public class ListaNaoVenda extends FragmentActivity  implements ListaNaoVendaIView<ListaNaoVendaBean>, AdapterView.OnItemLongClickListener {
	FragmentoLista<ListaNaoVendaAdapter, ListaNaoVendaBean> fragmentoLista;
	FragmentoMenu fragmentoMenu;
	ListaNaoVendaControle controle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_naovenda_main);
		controle = new ListaNaoVendaControle(this);
		// Fragments are added only on first creation. On recreation the fragment manager restores
		// the ones it already holds, and the list, restored without its adapter, is replaced.
		if (savedInstanceState == null) {
			FragmentManager sfm = getSupportFragmentManager();
			FragmentTransaction ft = sfm.beginTransaction();
			fragmentoLista = new FragmentoLista<ListaNaoVendaAdapter, ListaNaoVendaBean>(this, new ListaNaoVendaAdapter(this));
			fragmentoMenu = new FragmentoMenu(this);
	        ft.add(R.id.FragmentContainer, fragmentoLista);
	        ft.add(fragmentoMenu, "");
			ft.commit();
		} else {
			fragmentoLista = new FragmentoLista<ListaNaoVendaAdapter, ListaNaoVendaBean>(this, new ListaNaoVendaAdapter(this));
			getSupportFragmentManager().beginTransaction().replace(R.id.FragmentContainer, fragmentoLista).commit();
		}
	}
	
	@Override
	public void onBackPressed() {
		Log.i("ipedi" ,"Back key pressed");		
		// Back always returns to the main menu, starting it anew before this activity finishes.
		Intent intent_menu = new Intent(this, ListaMenu.class);
		startActivity(intent_menu);
		this.finish();
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every return to the screen, so changes made in ManterNaoVenda show up.
		controle.filtrar();				
	}

	@Override
	public void filtrar(List<ListaNaoVendaBean> itens) {
		// View callback through which the controller delivers the items the list fragment shows.
		fragmentoLista.filtrar(itens);		
	} 
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int posicao, long id) {
		try{
			// The bean is read now and kept final, so the dialog listener, which runs later, acts
			// on the row that was pressed.
			final ListaNaoVendaBean bean = ((ListaNaoVendaBean)fragmentoLista.getAdapter().getItem(posicao));
			CharSequence[] items = {"Alterar", "Enviar", "Enviar Todas", "Excluir"};
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setTitle("Opções");
	    	builder.setItems(items, new DialogInterface.OnClickListener() {
	    	    public void onClick(DialogInterface dialog, int item) {
	    	        // The case numbers follow the order of items: 0 Alterar, 1 Enviar, 2 Enviar
	    	        // Todas, 3 Excluir.
	    	        switch (item) {
					case 0:{
						Intent intent = new Intent(ListaNaoVenda.this, ManterNaoVenda.class);						
						Bundle p_parametros = new Bundle();
						p_parametros.putInt("nvcod", bean.getCodigo());
						intent.putExtras(p_parametros);
						// The chosen index, 0, doubles as the request code.
						startActivityForResult(intent, item);
					}
						break;
					case 1:
						enviar(bean.getCodigo(), true);
						break;
					case 2:
						enviar(0, true);
						break;
					case 3:{
						new Mensagem() {
		        			@Override
		        	        public void onClickOK(DialogInterface dialog, int which) {
		        				// Deletion runs only after the user confirms the dialog.
		        				controle.excluir(bean.getCodigo());
		        	        }
		        		}.show(ListaNaoVenda.this, "Exclusão", "Tem certeza que deseja excluir a não venda?", R.drawable.ic_delete, true, true);

					}
						break;
					default:
						break;
					}	    	    	    	   
	    	    }
	    	});
	    	AlertDialog alert = builder.create();
	    	alert.show();	    	
		}
		catch (RuntimeException e){
			new Mensagem() {}.show(this, "Erro", e.getMessage(), false);     		
			// Returning false tells Android that the long click was not consumed.
			return false;
		}
		catch (Exception e){
			new Mensagem() {}.show(this, "Erro", e.getMessage(), false);     		
			return false;
		}		
		return true;		
	}

	/**
	 * Sends the non-sale (0: every one that is L) the way ListaHistPed sends orders: to the external
	 * connection, and after its error is shown, once to the internal one. The ERP's replies update
	 * the non-sales in the same transaction.
	 */
	private void enviar(final int codigo, final boolean conexaoExterna) {
		final ProgressDialog aguarde = ProgressDialog.show(this, null, "Enviando Não Vendas. Aguarde...");
		new AsyncTask<Void, Void, String>() {
			String erro = "";

			@Override
			protected String doInBackground(Void... parametros) {
				RepositorioConfiguracaoLocal repositorio = new RepositorioConfiguracaoLocal(ListaNaoVenda.this);
				ConfiguracaoLocal conf = repositorio.buscarConf();
				// The configuration is read and its repository closed before the "dbl" database is
				// opened.
				repositorio.fechar();
				ConfiguracaoConexao conexao = conexaoExterna ? conf.ConfConexaoExterna() : conf.ConfConexaoInterna();
				SQLiteDatabase db = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
				db.beginTransaction();
				try {
					// erros is a static shared by every transmission, so it is cleared before each
					// run and read right after a failure.
					SocketTransmissao.erros = "";
					SocketTransmissao transmissao = new SocketTransmissao(conexao.Ip(), conexao.Porta(), db, new RemetenteNaoVenda(db, codigo));
					if (!transmissao.enviarComandos()) {
						erro = SocketTransmissao.erros;
						// Returning before setTransactionSuccessful makes endTransaction roll back
						// whatever the transmission wrote.
						return null;
					}
					String retorno = transmissao.obterRetorno();
					transmissao.fechar();
					db.setTransactionSuccessful();
					return retorno;
				} catch (Exception e) {
					// String.valueOf turns a null message into "null", so any exception leaves
					// erro non-empty and is treated as a failure.
					erro = String.valueOf(e.getMessage());
					return null;
				} finally {
					db.endTransaction();
					db.close();
				}
			}

			@Override
			protected void onPostExecute(String retorno) {
				aguarde.dismiss();
				new Mensagem() {
					@Override
					public void onClickOK(DialogInterface dialog, int which) {
						// The retry passes conexaoExterna false, so at most one fallback attempt
						// follows. After an internal connection result, OK only refreshes the
						// list.
						if (erro.length() > 0 && conexaoExterna) {
							enviar(codigo, false);
						} else {
							controle.filtrar();
						}
					}
				}.show(ListaNaoVenda.this, erro.length() > 0 ? "Erro" : "Info", erro.length() > 0 ? erro : retorno);
			}
		}.execute();
	}

	@Override
	public void mostrarMensagemErro(String texto) {
		new Mensagem() {}.show(this, "Erro", texto, true);
	}
	
}
