/*
 * Shows the products of one order with their prices in a paged, filterable list, and lets the user
 * add items and gifts, then confirm, email or delete the order. onCreate reads the order, customer
 * and pricing codes from the intent extras. It then runs ClassCriarListaPreco, whose executar
 * callback calls filtrar; filtrar loads the first page in the background and installs a fresh
 * adapter. Scrolling to the end drives the FimdaLista callbacks, which fetch the next page from
 * the adapter's offset and append it on the UI thread. Child screens report back through
 * onActivityResult, and the public static insercao/remocao methods mark products in the shared
 * static adapter. Confirming either builds a PDF and opens an email chooser before saving, or
 * saves at once, then may ask for geolocation before returning to ListaMenu.
 */
package br.daldatix.forca.pedido;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import br.daldatix.forca.FimDaListaListener;
import br.daldatix.forca.GmapCliente;
import br.daldatix.forca.LibAuxiliares.ClassCriarListaPreco;
import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaProdutoAdapter;
import br.daldatix.forca.beans.ListaProdutoBean;
import br.daldatix.forca.brinde.lista.FormListaBrindeDoProduto;
import br.daldatix.forca.dao.listagem.filtros.FiltroListagemProdutoPedido;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemProdutoPedido;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRProdutoPreco;
import br.daldatix.forca.modelos.ModeloCliente;
import br.daldatix.forca.modelos.cliente.Cliente;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.modelos.pedido.Pedido;
import br.daldatix.forca.modelos.pedido.TipoFrete;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.servicos.ServicoCRUDCliente;
import br.daldatix.forca.servicos.ServicoCRUDPedido;
import br.daldatix.forca.servicos.ServicoGerarPdfPedido;
import br.daldatix.forca.visual.ListaLegendaProCor;
import br.daldatix.forca.visual.ListaMenu;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapida;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapidaListener;
import br.daldatix.forca.visual.filtros.FormFiltroProdutoPedido;
import br.daldatix.forca.visual.preferencias.FormPreferenciasListagemProdutoPreco;

import com.x5.template.providers.AndroidTemplates;

import java.io.File;
import java.util.List;

public class ListaProduto extends Activity implements AdapterView.OnItemClickListener, 
		JMenuBuscaRapidaListener,FimDaListaListener.IFimDaLista 
{
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to refilter
	 * after gifts, mark the returned product, or save the order once the email chooser returns.
	 */
	private static final int INSERIR_PRODUTO_REQUEST_COD  = 1;
	private static final int INSERIR_BRINDE_REQUEST_COD = 2;
	private static final int ENVIAR_PEDIDO_POR_EMAIL_REQUEST_COD = 3;
	
	/**
	 * Ids of the items added in onCreateOptionsMenu; onMenuItemSelected matches them in the same
	 * switch as the R.id menu entries.
	 */
	private static final int LEGENDA = 2;
	private static final int CONFIRMPED = 5;
	private static final int CABECALHO	= 7;
	
	private Cliente cliente;
	private int clicod;
	private int filcod;
	private int plpgcod;	
	private int tccod;
	private float perc_maj_estrela;
	private TipoFrete tipoFrete;
	private SQLiteDatabase db;
	private Pedido pedido;	
	/**
	 * Static so the static notify and lookup methods can reach the shown items; filtrar replaces
	 * it on every new search or filter.
	 */
	private static ListaProdutoAdapter adapter;	
	// The next page, fetched in the background for adapterDaPagina (set after it); added on the UI thread.
	private List<ListaProdutoBean> pagina;
	private ListaProdutoAdapter adapterDaPagina;
	private ListView lv;
	/**
	 * Read from the extras; 0 makes the back dialog offer "Excluir" and list three options, any
	 * other value shows two.
	 */
	private static int estado;
	
	/**
	 * Taken from the extras and forwarded unchanged to EditPedI; clicks in this class do not
	 * update it.
	 */
	private static int selected_prod_position;
	
	private ServicoCRUDPedido servicoPedido;
	private ConfiguracaoRemota confRemota;
	
	/**
	 * Product last clicked; onActivityResult uses its code when EditPedI returns, and the static
	 * notify methods replace it by lookup when asked about another code.
	 */
	private static ListaProdutoBean bean;

	private  static long _idped;
	private ListaLegendaProCor listaLegendaProcor = new ListaLegendaProCor(this);
	
	private JMenuBuscaRapida menuBuscaRapida;
	private IFiltroListagemProdutoPedido filtro;
	private FormFiltroProdutoPedido formFiltroProduto;
	private PreferenciasLRProdutoPreco preferencias;
	private FormPreferenciasListagemProdutoPreco formPreferencias;
	
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView (R.layout.lista_produto_main);
		
    	db = openOrCreateDatabase ("dbl", MODE_PRIVATE, null);
    	confRemota = new RepositorioConfiguracaoRemota(this).buscarConf();
    	servicoPedido = new ServicoCRUDPedido(this);
    	
		Intent intent = getIntent();
		if(intent != null)
		{			
			Bundle bundle = intent.getExtras();
			if(bundle != null)
			{
				// Bundle.getInt yields 0 when a key is absent, so a missing extra leaves the
				// matching code at 0.
				_idped = bundle.getInt("_idped");
				clicod = bundle.getInt("clicod");
				filcod = bundle.getInt("filcod");
				plpgcod = bundle.getInt("plpgcod");
				tccod = bundle.getInt("tccod");
				perc_maj_estrela = bundle.getFloat("perc_maj_estrela");
				tipoFrete = TipoFrete.fromValor(bundle.getString("tipofrete"));
				// cliente must be found here, since the price-list setup at the end of onCreate
				// reads cliente.IEValida().
				cliente = new ServicoCRUDCliente(db).getCliente(clicod);
				//caso tenha retorno do EditPedI, mantem a posicao do produto selecionado
				selected_prod_position = bundle.getInt("selected_prod_position");
				estado = bundle.getInt("estado");
				
				pedido = new RepositorioPedido(db).buscarPedido(_idped);
				
				Log.i("forca","Código Pedido em ListaProduto: " + _idped);
				Log.i("forca","Código Cliente em ListaProduto: " + clicod);
				Log.i("forca","Código selected_prod_position em ListaProduto: " + selected_prod_position);
	        }
		}
		
    	lv = (ListView) findViewById (R.id.listView1);
    	lv.setFastScrollEnabled (true);
    	lv.setOnItemClickListener(this);
    	// The listener calls back into the FimdaLista methods when the list is scrolled to its
    	// end, which drives paging.
    	lv.setOnScrollListener(new FimDaListaListener(this));
    	
    	preferencias = new PreferenciasLRProdutoPreco(this);
    	
    	menuBuscaRapida = new JMenuBuscaRapida();
        menuBuscaRapida.setListener(this, preferencias);
        
        // Both forms call filtrar on confirm, so a changed preference or filter reloads the list
        // from its first page.
        formPreferencias = new FormPreferenciasListagemProdutoPreco(this, preferencias) {
			@Override
			public void onClickFiltroPositive(DialogInterface dialog, int id) {
				filtrar();
			}
		};
    	filtro = new FiltroListagemProdutoPedido();
    	// Page size from the remote configuration; every fetch, first page or later, returns at
    	// most this many rows.
    	filtro.setLimite(confRemota.QtdeItensListagem());
    	formFiltroProduto = new FormFiltroProdutoPedido(this, filtro) {
			@Override
			public void onClickFiltroPositive(DialogInterface dialog, int id) {
				filtrar();
			}
		};
    	
    	// The first list load waits for this step: executar, which calls filtrar, runs only after
    	// the price list has been built.
    	ClassCriarListaPreco cPrecoListaPreco = new ClassCriarListaPreco(this, _idped, clicod, filcod, plpgcod, tccod, tipoFrete, perc_maj_estrela, 
    			confRemota.ConfPedido(),cliente.IEValida()) {
			@Override
			public void executar() {
				filtrar();
			}
		}; 
    	cPrecoListaPreco.execute("");
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Stored in the static field so onActivityResult can mark this product once EditPedI
		// reports it was added.
		bean = (ListaProdutoBean) adapter.getItem(position);
		//Navegar para EditPedI
		Intent it = new Intent(this, EditPedI.class);
		Bundle bundle = new Bundle();
		bundle.putString("form_anterior", "listaproduto");
		bundle.putInt("_idped", Integer.parseInt(String.valueOf(_idped)));
		bundle.putLong("procod", bean.getCodigo());
		// Forwards the position received in the extras, not the position clicked here.
		bundle.putInt("selected_prod_position", selected_prod_position);
		Log.i("forca","Pedido: "+ _idped + ", Produto: " + bean.getCodigo());
		it.putExtras(bundle);
		startActivityForResult(it, INSERIR_PRODUTO_REQUEST_COD);
		Log.i("forca","finish ListaProduto para EditPedI");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Uses the parent activity's inflater, so this screen expects to be hosted inside another
		// activity.
		this.getParent().getMenuInflater().inflate(R.menu.pedido_lista_produtos_menu, menu);

		menuBuscaRapida.criarMenu(menu, R.id.menu_search);
		
		// All three go to the overflow menu (SHOW_AS_ACTION_NEVER) in the quick-search group.
		menu.add(R.id.grupo_busca_rapida, CABECALHO, 0,"Cabeçalho")
		 .setIcon(R.drawable.ic_menu_ped_cab)
		 .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		 
		 menu.add(R.id.grupo_busca_rapida, CONFIRMPED, 0,"Confirm.Ped")
		 .setIcon(R.drawable.ic_menu_positivo)
		 .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

		
		menu.add(R.id.grupo_busca_rapida, LEGENDA, 0,"Legenda de Cores")
		.setIcon(R.drawable.ic_help)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		final int itemId = item.getItemId();
		// LEGENDA and unknown ids only break, so after showing the legend the item still reaches
		// the quick-search menu; the other cases return true.
		switch (itemId) {
		case LEGENDA:
			listaLegendaProcor.exibir();
			break;
		case CABECALHO:
			//navegar para ListaCabPed
			abrirCabecalho();
			return true;  
		case CONFIRMPED:
			//Salvar o pedido no banco de dados
			try {
				// Orders marked for email are saved only after the chooser returns (see
				// onActivityResult); others are saved at once. A thrown exception is shown as a
				// warning.
				if (pedido.EnviarPedidoPorEmail()) {
					enviarPedidoPorEmail();
				} else {
					gravarPedido();
				}
			} catch (Exception e1) {
				new Mensagem() {}.show(ListaProduto.this, "Advertencia", e1.getMessage(), R.drawable.ic_info);
			}
			return true;
		case R.id.menu_filtro:
			formFiltroProduto.show();
			return true;
		case R.id.menu_limpar_filtro:
			limparFiltros();
			filtrar();
			return true;
		case R.id.menu_preferencias:
			formPreferencias.show();
			return true;
		default:
			break;
		}
		return menuBuscaRapida.aoClicarNoItemDoMenu(featureId, item);
	}
	
	private void enviarPedidoPorEmail() {
		// Shown while the PDF is generated; hidden only after the chooser has been started.
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMax(100);
		dialog.setMessage("Gerando arquivo pdf...");
		dialog.show();
		
        // Created on the UI thread, so handleMessage runs there; the worker's message carries
        // either "pdf_file_name" or "erro".
        final Handler handler = new Handler() {
        	@Override
        	public void handleMessage(Message msg) {
        		String file_name = msg.getData().getString("pdf_file_name");
        		
        		if (file_name != null) {
        			Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        			// ListaEmails holds one address per line: "a@x\r\nb@y" splits into two
        			// recipients, and null gives an empty array.
        			email.putExtra(Intent.EXTRA_EMAIL, pedido.ListaEmails() == null ? new String[0] : pedido.ListaEmails().split("\\r?\\n"));
        			email.putExtra(Intent.EXTRA_SUBJECT, "Pedido de Venda nº " + pedido.Codigo());
        			// The PDF goes as the FileProvider URI, read granted through the clip (a SENDTO's
        			// extras carry no grant).
        			Uri pdf = FileProvider.getUriForFile(ListaProduto.this, getPackageName() + ".provider", new File(file_name));
        			email.putExtra(Intent.EXTRA_STREAM, pdf);
        			email.setClipData(ClipData.newRawUri("", pdf));
        			email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        			email.putExtra(Intent.EXTRA_TEXT, "Segue em anexo Pedido de Venda nº " + pedido.Codigo());
        			try {
						// The chooser's result is not checked: any return to this screen leads to
						// gravarPedido.
						startActivityForResult(Intent.createChooser(email, "Enviar pedido via email..."), ENVIAR_PEDIDO_POR_EMAIL_REQUEST_COD);
						dialog.hide();
					} catch (ActivityNotFoundException ex) {
	        			new Mensagem() {}.show(ListaProduto.this, "Erro", "Client de Email não instalado", false);
					}
        		} else {
        			new Mensagem() {}.show(ListaProduto.this, "Erro", msg.getData().getString("erro"), false);
        		}
        	}
        };
        
        // Generation runs off the UI thread with its own database handle, and each run posts one
        // message: the file name, or an error text when the name is null or an exception is
        // thrown.
        new Thread() {
        	public void run() {
        		Message msg = new Message();
            	
            	try {
            		SQLiteDatabase db = openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null );
            		AndroidTemplates templates = new AndroidTemplates(getBaseContext());
            		
            		RepositorioConfiguracaoRemota configuracaoRemota = new RepositorioConfiguracaoRemota(getBaseContext());
            		
            		ServicoGerarPdfPedido pdfPedido = new ServicoGerarPdfPedido();
            		String file_name = pdfPedido.gerarPdfPedido(getBaseContext(), db, templates, pedido.Id(), configuracaoRemota.buscarConf().ConfST());
					
                    if (file_name != null) {
                    	// A throwaway Intent is used only to build the single-key Bundle placed in
                    	// the message.
                    	msg.setData(new Intent().putExtra("pdf_file_name", file_name).getExtras());
                    } else {
                    	msg.setData(new Intent().putExtra("erro", "Erro ao gerar Arquivo PDF").getExtras());
                    }
            	} catch (Exception ex) {
            		msg.setData(new Intent().putExtra("erro", ex.getMessage()).getExtras());
            	}
            	
            	handler.sendMessage(msg);
        	}
        }.start();
	}

	/**
	 * Passes the order's codes and the customer's CNPJ/CPF to the header screen, then finishes so
	 * Back does not return to this list.
	 */
	private void abrirCabecalho(){
		//Navegar para ListaCabPed
		Intent it = new Intent(this, ListaCabPed.class);
		Bundle bundle = new Bundle();
		
		bundle.putInt("_idped", Integer.parseInt(String.valueOf(_idped)));
		bundle.putInt("clicod", clicod);
		bundle.putInt("filcod", filcod);
		bundle.putInt("plpgcod", plpgcod);
		bundle.putInt("tccod", tccod);
		bundle.putString("form_anterior", "listaproduto");
		// When the customer is not found this is only logged, and the header screen opens without
		// "clicnpjcpf".
		ModeloCliente c = ModeloCliente.buscar(this, clicod);
		if (c != null) {
			bundle.putString("clicnpjcpf", c.getCnpj());
		} else {
			Log.e("forca","Não foi possivel encontrar o cliente com o codigo: " + clicod);
		}
		it.putExtras(bundle);
		startActivity(it);
    	finish();
    }
    
    private void gravarPedido() throws Exception{
    	// The order is saved first; if salvar throws, the geolocation step is skipped and the
    	// caller shows the message.
    	servicoPedido.salvar(_idped);
		// Asks only when remote configuration enables geolocation and the customer has no
		// coordinates yet; either answer ends in abrirMenu, and OK also opens the map in
		// "gravarlatlong" mode.
		if (confRemota.ConfCliente().GeolocalizacaoAtivada() && ModeloCliente.buscar(this, clicod).isGeolocalizado() == false) {
			 new Mensagem() {
				@Override
				public void onClickOK(DialogInterface dialog, int which) {
					// ListaMenu is started first and the map after it, so the map opens above the
					// menu.
					abrirMenu();
					Intent it = new Intent(ListaProduto.this, GmapCliente.class);
					Bundle bundle = new Bundle();
					bundle.putInt("clicod", clicod);
					bundle.putBoolean("gravarlatlong", true);
					it.putExtras(bundle);
					startActivity(it);
				}
				
				@Override
				public void onClickDoCancel(DialogInterface dialog, int id) {
					abrirMenu();
				}
			}.show(this, "Geolocalização", "Deseja adicionar informações de geolocalização para este cliente?", R.drawable.gmap_marker, true, true);
		 } else {
			 abrirMenu();
		 }
    }
    
    /**
     * Finishing removes this list from the back stack once the menu is opened.
     */
    private void abrirMenu()
    {
		Intent mainActivity = new Intent(ListaProduto.this, ListaMenu.class);
		startActivity(mainActivity);
		finish();
		Log.i("forca","finish ListaProduto para ListaMenu");
    }

	private void limparFiltros() {
		// Only resets the filter form's values; the caller must call filtrar for the list to
		// reload.
		formFiltroProduto.limparFiltros();
	}
    
    private void filtrar() {
    	// The query and adapter creation run in doInBackground, and the adapter is attached in
    	// onPostExecute on the UI thread. Replacing the static adapter is what lets
    	// FimdaListaOnPostExecute drop pages fetched for the previous list.
    	AsyncTask<String, String, String> listarProduto = new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {
				
				// Each new search restarts from the first page; paging later moves the same shared
				// filter's offset.
				filtro.setOffset(0);
				servicoPedido.setPreferencias(preferencias);
				final List<ListaProdutoBean> list = servicoPedido.getListaProdutoPreco(filcod, _idped, filtro);
				final String busca = filtro.getBusca();
				
				// Tapping a product's gift icon opens the gift list for that product and this
				// order, with INSERIR_BRINDE_REQUEST_COD as the request code.
				adapter = new ListaProdutoAdapter(ListaProduto.this, list, busca) {
					@Override
					public void aoClicarNoIconeBrinde(long pProCod) {
						Intent it = new Intent(ListaProduto.this, FormListaBrindeDoProduto.class);
						Bundle bundle = new Bundle();
						bundle.putLong("procod", pProCod);
						bundle.putLong("_idped", _idped);

						it.putExtras(bundle);
						startActivityForResult(it, INSERIR_BRINDE_REQUEST_COD);
					}
				};
				adapter.setPreferencias(preferencias);
				
				return null;
			}
			
			protected void onPostExecute(String result) {
				lv.setAdapter (adapter);
				lv.setFocusable (true);
			};
    		
    	};
    	listarProduto.execute("");
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent esse_i)
    {
        super.onActivityResult(requestCode, resultCode, esse_i);
        
        switch(requestCode){
        	case INSERIR_BRINDE_REQUEST_COD:
        		// Only result code 1 reloads the list; any other result leaves it as it is.
        		if(resultCode == 1)
        		{
        			filtrar();
        		}
        		break;
	        case INSERIR_PRODUTO_REQUEST_COD:
	        	Log.i("ipedi", "resultCode.....:" + resultCode);
	            // Any positive result must carry extras with "detalhe"; the product is marked both
	            // in this list and in ListaPedMix.
	            if(resultCode > 0)
	            {
	            	final Bundle extras = esse_i.getExtras();
	                final String detalhe = extras.getString("detalhe");
	            	insercaoItemAvisarAdapter(bean.getCodigo(), detalhe);
	            	ListaPedMix.insercaoItemAvisarAdapter(bean.getCodigo(), detalhe);
	            }
		        break;
	        case ENVIAR_PEDIDO_POR_EMAIL_REQUEST_COD:
	        	try {
					// Runs for every return from the email chooser, whatever its result code.
					gravarPedido();
				} catch (Exception e1) {
					new Mensagem() {}.show(ListaProduto.this, "Advertencia", e1.getMessage(), R.drawable.ic_info);
				}
		        break;
        }
    }
    
    /**
     * Linear search over the pages loaded so far; returns null when the code is not among them.
     */
    private static ListaProdutoBean getItemByCodigo(long codigo){
    	for(final ListaProdutoBean bean:adapter.getItemList()){
    		if(bean.getCodigo() == codigo){
    			return bean;
    		}
    	}
    	return null;
    }
    
    /**
     * Example: bean holds code 10 and the call passes 12, so bean becomes the loaded item with
     * code 12, or null if it is not loaded, and nothing is marked. When bean is already null no
     * lookup happens.
     */
    public static void insercaoItemAvisarAdapter(long codigo, String detalhe){
    	if(bean != null && bean.getCodigo() != codigo){
    		bean = getItemByCodigo(codigo);
    	}
    	if(bean != null){
    		bean.setNoPedido(true);
    		bean.setDetalhe(detalhe);
        	if(getAdapter() != null)
        	{
        		getAdapter().notifyDataSetChanged();
        	}	
    	}
    }

    private static BaseAdapter getAdapter(){
    	return adapter;
    }
    
    /**
     * Same lookup rule as insercaoItemAvisarAdapter, but clears the in-order flag and leaves the
     * detail untouched.
     */
    public static void remocaoItemAvisarAdapter(long pProCod)
    {
    	if(bean != null && bean.getCodigo() != pProCod){
    		bean = getItemByCodigo(pProCod);
    	}
    	if(bean != null){
    		bean.setNoPedido(false);
        	if(getAdapter()!= null)
        	{
        		getAdapter().notifyDataSetChanged();	
        	}	
    	}
    }
    
    @Override
	public void aoPesquisar(final String p_texto_busca) {
		// Reloads only when the text changes beyond letter case: going from "arroz" to "ARROZ"
		// keeps the current list.
		if (!filtro.getBusca().equalsIgnoreCase(p_texto_busca)) {
			filtro.setBusca(p_texto_busca);
			filtrar();
		}
	}

   @Override
	public void FimdaListaOnPreExecute()
	{
		// Called before the next page is fetched in the background.
		Toast.makeText(this, "carregando mais produtos...", Toast.LENGTH_SHORT).show();
	}
	
    @Override
	public String FimdaListaDoInBackground(String... aurl) 
	{
		// Captures the current adapter so the fetched page stays tied to the list that asked for
		// it, even if filtrar replaces the adapter meanwhile.
		ListaProdutoAdapter lista = adapter;
		int offset = lista.getOffset();
		this.filtro.setOffset(offset);
		pagina = servicoPedido.getListaProdutoPreco(filcod, _idped, filtro);
		adapterDaPagina = lista;
		// The offset goes back as text so FimdaListaOnPostExecute can compare it with the
		// adapter's offset at append time.
		return String.valueOf(offset);
	}
    
    @Override
	public void FimdaListaOnPostExecute(String offset)
	{
		// Not into a list that a new search or filter replaced meanwhile, and only at the offset
		// it was fetched at (two loads may fetch the same page).
		if (adapterDaPagina == adapter && String.valueOf(adapter.getOffset()).equals(offset))
			adapter.adicionarVarios(pagina);
		// The notify runs even when the page was discarded.
		adapter.notifyDataSetChanged();
	}
   
    @Override
	public void onBackPressed(){
    	Log.i("ipedi", "Back key pressed");
    		
    	android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		builder.setTitle("Opção!");
		builder.setIcon(R.drawable.ic_info);
		String msgStr = "";
		// With estado 0 the text offers confirm, delete and stay; otherwise only confirm and stay.
		if(estado == 0)
		{
			msgStr = "1. Para Confirmar o pedido clique em \"Gravar\".\n\n" +
					 "2. Para Desistir clique em \"Excluir\".\n\n" +
					 "3. Se deseja continuar nessa tela clique em \"Cancelar\".";
		}
		else
		{
			msgStr = "1. Para Confirmar o pedido clique em \"Avançar\".\n\n" +
					 "2. Se deseja continuar nessa tela clique em \"Cancelar\".";
		}
		
		builder.setMessage(msgStr);
		
		builder.setCancelable(true);  
    	
		// Takes the same path as the confirm menu item: email first when the order asks for it,
		// otherwise save directly.
		DialogInterface.OnClickListener customAcaoGravar = new DialogInterface.OnClickListener()  
		{  
		    public void onClick(DialogInterface dialog, int id)  
		    {  
		        try {
					if (pedido.EnviarPedidoPorEmail()) {
						enviarPedidoPorEmail();
					} else {
						gravarPedido();
					}
				} catch (Exception e) {
					try {
						new Mensagem() {}.show(ListaProduto.this, "Advertencia", e.getMessage(), R.drawable.ic_info);
					} catch (Exception e1) {
						new Mensagem() {}.show(ListaProduto.this, "Erro", e1.getMessage(), R.drawable.ic_info);
					}
				}
		    }  
		};
		
		builder.setPositiveButton("Gravar", customAcaoGravar); 
		
		if(estado == 0)
		{
			DialogInterface.OnClickListener customAcaoExcluir = new DialogInterface.OnClickListener()  
			{  
			    public void onClick(DialogInterface dialog, int id)  
			    {  
			    	// Deleting needs a second confirmation; only OK deletes the order, shows a
			    	// toast, opens ListaMenu and finishes this screen.
			    	final Mensagem msg = new Mensagem() {  
						@Override  
		                public void onClickOK(DialogInterface dialog, int which)  
		                {						
							//Excluir pedido
							RepositorioPedido.excluirPedido(ListaProduto.this, _idped);
							
							Toast.makeText(ListaProduto.this, "Pedido excluído!", Toast.LENGTH_SHORT).show();
							
			                //Navegar para ListaMenu
							Intent it = new Intent(ListaProduto.this, ListaMenu.class);
			    			startActivity(it);
			    			finish();
		                }  
		            };  
		            
		            msg.show(ListaProduto.this, "Exclusão", "Tem certeza que deseja desistir desse pedido?", R.drawable.ic_delete, true, true);
			    }  
			};
			
			builder.setNeutralButton("Excluir", customAcaoExcluir);
		}

		
		DialogInterface.OnClickListener customAcaoCancel = new DialogInterface.OnClickListener()  
		{  
		    public void onClick(DialogInterface dialog, int id)  
		    {  
		        // Only dismisses the dialog; the user stays on the product list.
		        dialog.cancel();  
		    }  
		};
		builder.setNegativeButton("Cancelar", customAcaoCancel); 
		builder.show();
		    
    }

}
