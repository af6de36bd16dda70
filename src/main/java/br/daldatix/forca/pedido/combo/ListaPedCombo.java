/*
 * Activity that shows a paged, filterable list of ListaPedComboBean rows for the _idped received
 * in its launch extras. onCreate reads the extras, builds the services, the shared filter and the
 * dialogs, then runs ClassCriarListaPreco, whose executar callback performs the first filtrar().
 * filtrar resets the offset and replaces the static adapter, while the FimDaListaListener
 * callbacks fetch further pages in the background and append them. Taps open FormComboDetalhe for
 * a result, and that result or a confirmed removal updates the selected bean through static
 * methods that share selectedPedCombo and adapter. Menu and back-key actions call
 * servicoPedido.salvar or RepositorioPedido.excluirPedido, or hand over to ListaMenu, ListaCabPed
 * or GmapCliente.
 */
package br.daldatix.forca.pedido.combo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import br.daldatix.forca.FimDaListaListener;
import br.daldatix.forca.FimDaListaListener.IFimDaLista;
import br.daldatix.forca.GmapCliente;
import br.daldatix.forca.LibAuxiliares.ClassCriarListaPreco;
import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaPedComboAdapter;
import br.daldatix.forca.beans.ListaPedComboBean;
import br.daldatix.forca.dao.listagem.filtros.FiltroListagemCombo;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemCombo;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCombo;
import br.daldatix.forca.modelos.ModeloCliente;
import br.daldatix.forca.modelos.cliente.Cliente;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.modelos.pedido.TipoFrete;
import br.daldatix.forca.pedido.ListaCabPed;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.servicos.ServicoCRUDCliente;
import br.daldatix.forca.servicos.ServicoCRUDPedido;
import br.daldatix.forca.servicos.ServicoListagemCombo;
import br.daldatix.forca.servicos.ServicoPedidoCombo;
import br.daldatix.forca.visual.ListaLegendaProCor;
import br.daldatix.forca.visual.ListaMenu;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapida;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapidaListener;
import br.daldatix.forca.visual.filtros.FormFiltroCombo;
import br.daldatix.forca.visual.preferencias.FormPreferenciasListagemCombo;

import java.util.List;

public class ListaPedCombo extends Activity implements OnItemClickListener,
		JMenuBuscaRapidaListener, IFimDaLista, OnItemLongClickListener {

	
	/**
	 * Item ids given to menu.add in onCreateOptionsMenu and matched by value in
	 * onMenuItemSelected, so each must differ from the others and from the R.id menu ids in the
	 * same switch.
	 */
	public static final int LEGENDA = 2;
	public static final int ITEMPED = 3;
	public static final int CONFIRMPED = 5;
	public static final int RESUMO = 4;  
	public static final int CABECALHO = 7;
	
	protected ListaLegendaProCor listaLegendaProcor=new ListaLegendaProCor(ListaPedCombo.this);

	/**
	 * Read from the "_idped" extra and passed to every service call and to the child activities;
	 * it keeps its field default of 0 when the activity is started without extras.
	 */
	private int _idped;
	protected int clicod;
	protected int filcod;
	protected int plpgcod;
	protected int tccod;
	protected float perc_maj_estrela;
	/**
	 * Like the codes above, read from the extras and forwarded to ClassCriarListaPreco in
	 * onCreate.
	 */
	protected TipoFrete tipofrete;

	private ListView lv;
	private PreferenciasLRCombo preferencias;
	protected JMenuBuscaRapida menuBuscaRapida;
	private ConfiguracaoRemota confRemota;
	private ServicoCRUDPedido servicoPedido;
	private ServicoListagemCombo servicoCombo;
	private ServicoPedidoCombo servicoPedidoCombo;
	private IFiltroListagemCombo filtro; 

	/** Position of the product selected for edit*/
	public static int selected_prod_position;
	/**
	 * Set on every click and long click; the static notify methods replace it by a lookup when its
	 * CodigoCombo differs from the one they receive.
	 */
	public static ListaPedComboBean selectedPedCombo;
	/**
	 * Replaced by each filtrar() call; getItemByCodigoCombo, the notify methods and the page
	 * loading all read whichever adapter is current.
	 */
	public static ListaPedComboAdapter adapter;
	// The next page, fetched in the background for adapterDaPagina (set after it); added on the UI thread.
	private List<ListaPedComboBean> pagina;
	private ListaPedComboAdapter adapterDaPagina;
	//0: permite desistir (excluir) o pedido ao voltar
	public static int estado; 
	private Cliente cliente;
	private FormFiltroCombo formFiltro;
	private FormPreferenciasListagemCombo formPreferencias;
	public static boolean precisaRefazerLista;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.lista_ped_combo_main);

		// The database handle is used here only to build the ServicoCRUDCliente that loads
		// cliente.
		SQLiteDatabase db = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
		
		RepositorioConfiguracaoRemota repositorioConfiguracao = new RepositorioConfiguracaoRemota(this);
		// confRemota supplies the page size for filtro, the configuration passed to
		// ClassCriarListaPreco and the geolocation flag checked in gravarPedido.
		confRemota = repositorioConfiguracao.buscarConf();
		servicoPedido = new ServicoCRUDPedido(this);
		servicoCombo = new ServicoListagemCombo(this);
		servicoPedidoCombo = new ServicoPedidoCombo(this);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				_idped = extras.getInt("_idped");
				clicod = extras.getInt("clicod");
				filcod = extras.getInt("filcod");
				plpgcod = extras.getInt("plpgcod");
				tccod = extras.getInt("tccod");
				perc_maj_estrela = extras.getFloat("perc_maj_estrela");
				tipofrete = TipoFrete.fromValor(extras.getString("tipofrete"));
				// cliente is read later by cliente.IEValida() when ClassCriarListaPreco is built.
				cliente = new ServicoCRUDCliente(db).getCliente(clicod);

				selected_prod_position = extras.getInt("selected_prod_position");
				estado = extras.getInt("estado");
				// log
				Log.i("forca", "Código Pedido em ListaProduto: " + _idped);
				Log.i("forca", "Código Cliente em ListaProduto: " + clicod);
				Log.i("forca", "Código selected_prod_position em ListaProduto: " + selected_prod_position);

			}
		}

		lv = (ListView) findViewById(R.id.listView1);
		lv.setFastScrollEnabled(true);
		lv.setOnItemClickListener(this);
		lv.setOnItemLongClickListener(this);
		// This activity is passed as the IFimDaLista whose FimdaLista methods load and append the
		// next page.
		lv.setOnScrollListener(new FimDaListaListener(this));

		preferencias=new PreferenciasLRCombo(this);

    	menuBuscaRapida=new JMenuBuscaRapida();
    	// Search text entered in the quick-search menu arrives in aoPesquisar.
    	menuBuscaRapida.setListener(this,preferencias);
    	
		// The positive button of both forms reruns filtrar(), so changed preferences or filters
		// are applied from the first page.
		formPreferencias=new FormPreferenciasListagemCombo(this, preferencias){
        	@Override
        	public void onClickFiltroPositive(DialogInterface dialog, int id) {
        		ListaPedCombo.this.filtrar();    
        	}
        };
    	
    	// This one filtro object is shared by filtrar, the page loading and formFiltro, so offset
    	// and search changes made by one are seen by the others.
    	filtro=new FiltroListagemCombo();
    	filtro.setLimite(confRemota.QtdeItensListagem());
    	formFiltro=new FormFiltroCombo(this, filtro){
        	@Override
        	public void onClickFiltroPositive(DialogInterface dialog, int id) {
        		ListaPedCombo.this.filtrar();    
        	}
        };
        
		// No adapter is set on lv until executar runs, so the first filtrar() happens only after
		// ClassCriarListaPreco finishes its work.
		new ClassCriarListaPreco(ListaPedCombo.this, _idped, clicod, filcod, plpgcod, tccod, tipofrete,perc_maj_estrela,confRemota.ConfPedido(), cliente.IEValida()){
			@Override
			public void executar() {
				ListaPedCombo.this.filtrar();
			}
	
		}.execute("");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the current static adapter, the one lv was last given in filtrar().
		ListaPedComboBean pedCombo = (ListaPedComboBean) adapter.getItem(position);
		selectedPedCombo = pedCombo;
		abrirFormComboDetalhe(pedCombo);
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,	long id) {
		ListaPedComboBean pedCombo = (ListaPedComboBean) adapter.getItem(position);
		selectedPedCombo = pedCombo;
		Log.i("IPEDI", "Você selecionou: \n" + pedCombo.Descricao() + " \n Código" + pedCombo.CodigoCombo());
		
		// Rows where isPresente is false get no options dialog; returning true still consumes the
		// long press so onItemClick is not also delivered.
		if (!pedCombo.isPresente()) {
			return true;
		}
		
        // The index of each label is the item argument received in onClick below: 0 edits, 1
        // removes.
        final CharSequence[] items = {"Alterar", "Excluir"};
    	
        final AlertDialog.Builder builder = new AlertDialog.Builder(ListaPedCombo.this);
        builder.setTitle("Opções");
        
        
        builder.setItems(items, new DialogInterface.OnClickListener() {

        	@Override
        	public void onClick(DialogInterface dialog, int item) {
        		// The 'item' argument contains the index position of the selected item
        		if(item == 0){

        			abrirFormComboDetalhe(selectedPedCombo);

        		}else if (item == 1){
        			// The row is cleared by remocaoItemAvisarAdapter only when remover succeeded;
        			// otherwise the error is shown and the row stays.
        			Mensagem mensagemConfirmarRemocao = new Mensagem() {
        				@Override
        				public void onClickOK(DialogInterface dialog, int which) {
        					try {
        						ListaPedCombo.this.servicoPedidoCombo.remover(_idped, selectedPedCombo.CodigoCombo(), selectedPedCombo.Codigo());
        						remocaoItemAvisarAdapter(selectedPedCombo.CodigoCombo());
        					} catch (Exception e) {
        						new Mensagem() {}.show(ListaPedCombo.this, "Erro", e.getMessage(), R.drawable.ic_info);
        					} 
        				}
        				@Override
        				public void onClickDoCancel(DialogInterface dialog, int id) {
        					// Cancelling the removal does not just close the dialog: abrirMenu
        					// starts ListaMenu and finishes this activity.
        					abrirMenu();
        				}
        			};
        			mensagemConfirmarRemocao.show(ListaPedCombo.this, "Exclusão", "Tem certeza que deseja remover este combo?", R.drawable.ic_delete, true, true);
        		}
        	}
        	
        });
        AlertDialog pedirOpcao = builder.create();
        pedirOpcao.show();
        
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inflater comes from the parent activity that hosts this one.
		MenuInflater inflater = getParent().getMenuInflater();
		inflater.inflate(R.menu.pedido_lista_produtos_menu, menu);
		menuBuscaRapida.criarMenu(menu, R.id.menu_search);
		
		// These extra entries join the quick-search group and are kept in the overflow menu by
		// SHOW_AS_ACTION_NEVER.
		menu.add(R.id.grupo_busca_rapida, CABECALHO, 0, "Cabeçalho")
		.setIcon(R.drawable.ic_menu_ped_cab)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		
		menu.add(R.id.grupo_busca_rapida, CONFIRMPED, 0, "Confirm.Ped")
		.setIcon(R.drawable.ic_menu_positivo)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		
		menu.add(R.id.grupo_busca_rapida, LEGENDA, 0, "Legenda de Cores")
		.setIcon(R.drawable.ic_help)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// Every case returns true except LEGENDA, which breaks and, like any unmatched id, ends in
		// menuBuscaRapida.aoClicarNoItemDoMenu.
		switch (item.getItemId()) {

		case LEGENDA:
			listaLegendaProcor.exibir();
			break;

		case CONFIRMPED:
			try {
				// If gravarPedido throws, the message is shown and the activity stays open with no
				// navigation.
				gravarPedido();
			} catch (Exception e) {
				Mensagem mensagemAdvertencia = new Mensagem() {
				};
				mensagemAdvertencia.show(this, "Advertencia", e.getMessage(), R.drawable.ic_info);
			}
			return true;
		case CABECALHO:
			abrirCabecalho();
			return true;
		case R.id.menu_filtro:
			formFiltro.show();
			return true;
		
		case R.id.menu_limpar_filtro:
			limparFiltros();
			filtrar();
			return true;
			
		case R.id.menu_preferencias:
			formPreferencias.show();
			return true;
			
		}
		
		return menuBuscaRapida.aoClicarNoItemDoMenu(featureId, item);

	}

	/**
	 * The ids and form_anterior are handed to ListaCabPed, and finish() removes this activity from
	 * the back stack.
	 */
	private void abrirCabecalho() {
		Intent intent;
		Bundle bundle;
		intent = new Intent(this, ListaCabPed.class);
		bundle = new Bundle();
		
		bundle.putInt("_idped", _idped);
		bundle.putInt("clicod", clicod);
		bundle.putInt("filcod", filcod);
		bundle.putInt("plpgcod", plpgcod);
		bundle.putInt("tccod", tccod);
		bundle.putString("form_anterior", "listaproduto");
		ModeloCliente cliente = ModeloCliente.buscar(ListaPedCombo.this, clicod);
		// clicnpjcpf is added only when the client is found; otherwise the bundle goes without it
		// and the miss is logged.
		if (cliente != null) {
			bundle.putString("clicnpjcpf", cliente.getCnpj());
		} else {
			Log.e("forca", "Não foi possivel encontrar o cliente com o codigo: "+ clicod);
		}
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	private void gravarPedido() throws Exception {

		// salvar runs first; if it throws, neither the geolocation prompt nor the navigation
		// happens.
		servicoPedido.salvar(_idped);

		// The prompt appears only when geolocation is enabled remotely and the client is not yet
		// geolocated; in every other case it goes straight to the menu.
		if (confRemota.ConfCliente().GeolocalizacaoAtivada()&& !ModeloCliente.buscar(ListaPedCombo.this, clicod).isGeolocalizado()) {

			Mensagem mensagemConfirmarGeolocalizacao = new Mensagem() {

				@Override
				public void onClickOK(DialogInterface dialog, int which) {

					// ListaMenu is started and this activity finished before GmapCliente is
					// started, so GmapCliente opens on top of ListaMenu with gravarlatlong set.
					abrirMenu();

					Intent intent;
					Bundle bundle;

					intent = new Intent(ListaPedCombo.this, GmapCliente.class);
					bundle = new Bundle();
					bundle.putInt("clicod", clicod);
					bundle.putBoolean("gravarlatlong", true);
					intent.putExtras(bundle);
					startActivity(intent);

				}

				@Override
				public void onClickDoCancel(DialogInterface dialog, int id) {

					abrirMenu();

				}
			};

			mensagemConfirmarGeolocalizacao.show(ListaPedCombo.this, "Geolocalização",
					"Deseja adicionar informações de geolocalização para este cliente?",
					R.drawable.gmap_marker, true, true);
		} else {
			abrirMenu();
		}
	}

	private void abrirMenu() {
		startActivity(new Intent(this, ListaMenu.class));
		finish();
		Log.i("forca", "finish ListaProduto para ListaMenu");
	}
	
	public void limparFiltros() {
		formFiltro.limparFiltros();
    }
    
    public void filtrar() {
    	// Offset 0 makes the new list start from the first page; the new adapter also makes any
    	// page still loading for the old one be discarded in FimdaListaOnPostExecute.
    	this.filtro.setOffset(0);
    	this.servicoCombo.setPreferencias(preferencias);
    	List<ListaPedComboBean> lista = this.servicoCombo.getListaPedCombo(_idped, this.filtro);
		this.adapter = new ListaPedComboAdapter(this,lista, filtro.getBusca());
		this.adapter.setPreferencias(preferencias);
    	this.lv.setAdapter(adapter);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	Log.i("ipedi", "resultCode.....:" + resultCode);
    	
    	// Only resultCode 1 from FormComboDetalhe is handled; its extras give the new codigo, the
    	// codigocombo to update and the quantidade.
    	if(resultCode == 1){
    		insercaoItemAvisarAdapter(data.getExtras().getLong("codigo"), data.getExtras().getLong("codigocombo"), data.getExtras().getInt("quantidade"));
    	}
    	
    }
    
	/**
	 * Linear scan returning the first bean with that CodigoCombo, or null when none matches; for
	 * example, with rows for combos 7 and 9, asking for 9 returns the second row.
	 */
	public static ListaPedComboBean getItemByCodigoCombo(long codigoCombo) {
    	ListaPedComboBean itemAux = null;
    	
    	for (ListaPedComboBean listaPedCombo : adapter.getItemList()) {
		
    		if(listaPedCombo.CodigoCombo() == codigoCombo){
    			itemAux = listaPedCombo;
    			return itemAux;
    		}
	
    	}
    	
    	return itemAux;
    }

    /**
     * The bean is the selected one or, when codes differ, a lookup by codigoCombo; with no
     * selection at all nothing is looked up and nothing changes. Setting codigo and quantidade and
     * then notifying redraws the row.
     */
    public static void insercaoItemAvisarAdapter(long _codigo, long codigoCombo, int quantidade) {
    	
    	
    	if(selectedPedCombo != null){
    		if(selectedPedCombo.CodigoCombo() != codigoCombo){
    			selectedPedCombo = getItemByCodigoCombo(codigoCombo);
    		}
    	}
    	
    	if(selectedPedCombo != null)	{
    		selectedPedCombo.setCodigo(_codigo);
    		selectedPedCombo.setQuantidade(quantidade);
    		
    		if(getAdapter() != null ){
    			getAdapter().notifyDataSetChanged();
    		}
    	}
    }
    public static BaseAdapter getAdapter(){
    	return adapter;
    }

    /**
     * Uses the same bean resolution as insercaoItemAvisarAdapter, then sets Codigo to 0 while
     * leaving the quantity unchanged.
     */
    public static void remocaoItemAvisarAdapter(long codigoCombo) {
     	
    	
    	if(selectedPedCombo != null){
    		if(selectedPedCombo.CodigoCombo() != codigoCombo){
    			selectedPedCombo = getItemByCodigoCombo(codigoCombo);
    		}
    	}
    	
    	if(selectedPedCombo != null){
    		selectedPedCombo.setCodigo(0);
	    	
    		if(getAdapter() != null ){
    			getAdapter().notifyDataSetChanged();
    		}
	    	
	    }
   
    }
	@Override
	public void aoPesquisar(String p_texto_busca) {
    	// The query reruns only when the text really changes, ignoring case: going from "abc" to
    	// "ABC" keeps the current list.
    	if(!filtro.getBusca().equalsIgnoreCase(p_texto_busca)){
	    	filtro.setBusca(p_texto_busca);
	    	filtrar();
    	}
	}
	
	@Override
	public void FimdaListaOnPreExecute() {
	       // Runs before the background fetch, as a notice that another page is being loaded.
	       Toast.makeText(this, "carregando mais produtos...",Toast.LENGTH_SHORT).show();		
	}
	
	@Override
	public String FimdaListaDoInBackground(String... arg0) {
		// The next page starts at the adapter's offset. FimdaListaOnPostExecute appends it and
		// notifies the list.
		ListaPedComboAdapter lista = adapter;
		int offset = lista.getOffset();
		filtro.setOffset(offset);
		pagina = this.servicoCombo.getListaPedCombo(_idped, filtro);
		adapterDaPagina = lista;
		return String.valueOf(offset);
	}

	@Override
	public void FimdaListaOnPostExecute(String result) {
		// Not into a list that a new search or filter replaced meanwhile, and only at the offset
		// it was fetched at (two loads may fetch the same page).
		if (adapterDaPagina == adapter && String.valueOf(adapter.getOffset()).equals(result))
			adapter.adicionarVarios(pagina);
		// The current adapter is notified even when the fetched page was discarded.
		this.adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onBackPressed() {
		   Log.i("ipedi", "Back key pressed");
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle("Opção!");
			alertDialogBuilder.setIcon(R.drawable.ic_info);
			String msgEstado0;
			String msgEstado1;
			msgEstado0 = "1. Para Confirmar o pedido clique em \"Gravar\".\n\n"
					+ "2. Para Desistir clique em \"Excluir\".\n\n"
					+ "3. Se deseja continuar nessa tela clique em \"Cancelar\".";
			msgEstado1 = "1. Para Confirmar o pedido clique em \"Avançar\".\n\n"
					+ "2. Se deseja continuar nessa tela clique em \"Cancelar\".";
		   
			// With estado 0 the text also describes the Excluir option; any other value lists only
			// Gravar and Cancelar.
			alertDialogBuilder.setMessage(estado == 0 ? msgEstado0 : msgEstado1);
			alertDialogBuilder.setCancelable(true);

			// Gravar calls salvar and opens ListaMenu; if salvar throws, the error is shown and
			// the activity stays.
			alertDialogBuilder.setPositiveButton("Gravar",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							try {
								servicoPedido.salvar(_idped);
								Intent intent = new Intent(ListaPedCombo.this, ListaMenu.class);
								startActivity(intent);
								finish();
							} catch (Exception e) {
								Mensagem mensagemAdvertencia = new Mensagem() {
								};
								mensagemAdvertencia.show(ListaPedCombo.this, "Erro", e.getMessage(), R.drawable.ic_info);
							}
						}
					});

			if(estado == 0){
				// The neutral Excluir button exists only when estado is 0, and it asks again
				// before excluirPedido runs and the menu opens.
				alertDialogBuilder.setNeutralButton("Excluir",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							Mensagem mensagemOk = new Mensagem() {
								@Override
								public void onClickOK(DialogInterface dialog, int which) {
									RepositorioPedido.excluirPedido(ListaPedCombo.this, _idped);
									Toast.makeText(ListaPedCombo.this, "Pedido excluído!",Toast.LENGTH_SHORT).show();
									Intent intent = new Intent(ListaPedCombo.this, ListaMenu.class);
									startActivity(intent);
									finish();
								}
							};
							mensagemOk.show(ListaPedCombo.this, "Exclusão", "Tem certeza que deseja desistir desse pedido?", R.drawable.ic_delete, true, true);
						}
					});
			}
			
			alertDialogBuilder.setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
							// Cancelar only dismisses the dialog and leaves the list as it was.
							dialog.cancel();
						}
					});

			alertDialogBuilder.show();
	}
	
	private void abrirFormComboDetalhe(ListaPedComboBean pedCombo) {
		Intent intent;
		Bundle bundle;
		
		intent = new Intent(this, FormComboDetalhe.class);
		bundle = new Bundle();
		bundle.putInt("_idped", _idped);
		bundle.putLong("_idpedcombo", pedCombo.Codigo());
		bundle.putLong("_combocod", pedCombo.CodigoCombo());
		intent.putExtras(bundle);
		// Request code 1 is passed, but onActivityResult checks only resultCode, not the request
		// code.
		startActivityForResult(intent, 1);
		
	}

}
