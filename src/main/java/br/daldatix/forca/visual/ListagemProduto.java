/*
 * Shows the product catalogue for one price book as a paged list, with search, filter and
 * display-preference controls that all end in filtrar(). filtrar() resets the shared filtro to
 * offset 0, fetches the first page through ServicoProdutoListagem and installs a fresh adapter.
 * Scrolling to the end then drives FimdaListaDoInBackground and FimdaListaOnPostExecute, which
 * append further pages to that adapter. The price book code lpcod, chosen through
 * ListaSelecaoLivro, and filtro are the state every fetch reads. Tapping a row opens
 * ListagemProdutoTabHost with the product and price book in the extras.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.daldatix.forca.FimDaListaListener;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListagemProdutoAdapter;
import br.daldatix.forca.beans.ListagemProdutoBean;
import br.daldatix.forca.dao.listagem.filtros.FiltroListagemProduto;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCatalogoProduto;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.servicos.ServicoProdutoListagem;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapida;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapidaListener;
import br.daldatix.forca.visual.filtros.FormFiltroProduto;
import br.daldatix.forca.visual.preferencias.FormPreferenciasListagemProduto;

import java.util.List;

public class ListagemProduto extends Activity implements AdapterView.OnItemClickListener,
		FimDaListaListener.IFimDaLista, JMenuBuscaRapidaListener, View.OnClickListener {
	public static final int LIVRO = 3;
	/**
	 * Price book code passed to every fetch and to the detail screen; it stays 0 until the book
	 * dialog reports a choice through its onClick.
	 */
	protected int lpcod = 0;
	protected FormPreferenciasListagemProduto formPreferencias;
	protected PreferenciasLRCatalogoProduto preferencias;
	protected FormFiltroProduto formFiltroProduto;
	public static int selected_prod_position;
	protected ListView lv;
	protected JMenuBuscaRapida menuBuscaRapida;
	/**
	 * Shared by filtrar, the background page fetch and the filter form; the limit is set once in
	 * onCreate, and the offset is rewritten before each fetch.
	 */
	protected FiltroListagemProduto filtro;
	/**
	 * Replaced wholesale by filtrar(); FimdaListaOnPostExecute compares against it to drop pages
	 * that were fetched for an earlier adapter.
	 */
	protected ListagemProdutoAdapter adapter;
	// The next page, fetched in the background for adapterDaPagina (set after it); added on the UI thread.
	private List<ListagemProdutoBean> pagina;
	private ListagemProdutoAdapter adapterDaPagina;
	protected FimDaListaListener fimdalista;
	protected TextView txtLpDes;
    protected ServicoProdutoListagem servicoLista;
    protected ListaSelecaoLivro listaLivro;
    
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);		
		setContentView(R.layout.listagem_produto_main);
	
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getActionBar().setTitle("Catálogo");

		
		lv = (ListView) findViewById(R.id.listView1);
		lv.setFastScrollEnabled(true);
		lv.setOnItemClickListener(this);
		// The scroll listener receives this activity as its IFimDaLista, so reaching the bottom of
		// the list calls the FimdaLista methods below.
		lv.setOnScrollListener(new FimDaListaListener(this));
		
		txtLpDes =  (TextView) findViewById(R.id.txtLivro);
		// Tapping the book name reopens the book selection dialog through onClick(View).
		txtLpDes.setOnClickListener(this);
		
		preferencias = new PreferenciasLRCatalogoProduto(this);	
		
		menuBuscaRapida = new JMenuBuscaRapida();
        menuBuscaRapida.setListener(this, preferencias);
		
		servicoLista = new ServicoProdutoListagem(this);
		filtro = new FiltroListagemProduto();
		RepositorioConfiguracaoRemota repositorio = new RepositorioConfiguracaoRemota(this);
		ConfiguracaoRemota conf = repositorio.buscarConf();
		int limitePadrao = conf.QtdeItensListagem();
		// Page size comes from the remote configuration and stays fixed for the life of the
		// screen; each fetch asks for this many rows, starting at filtro's offset.
		filtro.setLimite(limitePadrao);
		
		// Both forms edit filtro or preferencias in place, so their positive button only has to
		// rerun filtrar() to apply the change from offset 0.
		formFiltroProduto = new FormFiltroProduto(this, filtro) {
			public void onClickFiltroPositive(DialogInterface dialog, int id) {
				ListagemProduto.this.filtrar();
			}
		};
	
		formPreferencias = new FormPreferenciasListagemProduto(this, preferencias) {
			public void onClickFiltroPositive(DialogInterface dialog, int id) {
				ListagemProduto.this.filtrar();
			}
		};	
		// Built while lpcod is still 0, because the field has not been set yet. A choice updates
		// lpcod and the label before calling filtrar(), so the new fetch and any later detail
		// screen use the chosen book.
		listaLivro = new ListaSelecaoLivro(this, lpcod) {
			public void onClick(DialogInterface dialog, int item, final int codigo, final String descricao) {
				ListagemProduto.this.lpcod = codigo;
				ListagemProduto.this.txtLpDes.setText(descricao);
				ListagemProduto.this.filtrar();
			}
		};
		
		// seleciona do livro padrão
		listaLivro.selecionar();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lista_produtos_menu, menu);
		menuBuscaRapida.criarMenu(menu, R.id.menu_search);
		
		   
		return true;
	}		
			
	@Override
	public void onBackPressed() {
		Log.i("ipedi", "Back key pressed");
		// Back always returns to ListaMenu, by starting it and finishing this activity, instead of
		// popping the back stack.
		Intent intent = new Intent(this, ListaMenu.class);
		startActivity(intent);
		finish();
	}

		
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(this, ListagemProdutoTabHost.class);
		
		Bundle params=new Bundle();
		
		// Reads from the current adapter, so position indexes the rows as last filtered plus any
		// pages appended since then.
		ListagemProdutoBean b = (ListagemProdutoBean) adapter.getItem(position);

		// These are the keys ListagemProdutoTabHost reads back in its onCreate; renaming one here
		// leaves the matching field there at its default. lpdes is taken from the label, so it is
		// whatever the book dialog last set.
		params.putLong("procod", b.getCodigo());
		params.putInt("lpcod", lpcod);
		params.putString("lpdes", txtLpDes.getText().toString());
		params.putString("prodes", b.getTitulo());
		params.putString("estoque", b.getEstoque());
	
		intent.putExtras(params);
		
		startActivity(intent);
		
		overridePendingTransition(R.anim.slide_ir_in, R.anim.slide_ir_out);
	}

	/**
	 * Handles the two form items itself and returns true; every other item goes to the
	 * quick-search menu, and that menu's answer is returned as is.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_preferencias:
			formPreferencias.show();

			break;

		case R.id.menu_filtro:
			formFiltroProduto.show();
			
			break;
		
		default:
			return this.menuBuscaRapida.aoClicarNoItemDoMenu(featureId,item);			
		}
        
		return true;
	}
	
	

	public void onClick(View v) {
		if (v==txtLpDes){
			listaLivro.selecionar();
		}
	}
	
	/**
	 * Starting again at offset 0 with a new adapter discards every appended page. Any page still
	 * loading for the old adapter is ignored when it arrives, because adapterDaPagina no longer
	 * matches adapter.
	 */
	public void filtrar() {
		this.filtro.setOffset(0);
		
		servicoLista.setPreferencias(this.preferencias);
		
		List<ListagemProdutoBean> list = this.servicoLista.getLista(this.filtro, this.lpcod);
				
		// The search text is also handed to the adapter, taken from the same filtro the fetch
		// used.
		adapter = new ListagemProdutoAdapter (this, list, this.filtro.getBusca());
	    adapter.setPreferencias(preferencias);
	    
		this.lv.setAdapter(adapter);		
	}	
	
	public void limparFiltros() {
		formFiltroProduto.limparFiltros();
	}	
	
	public void aoPesquisar(String p_texto_busca) {
		filtro.setBusca(p_texto_busca);
		filtrar();
	}
	
	/**
	 * Fetches the next page, which FimdaListaOnPostExecute appends to the current adapter rather
	 * than replacing it, and redraws. The offset is whatever the adapter reports, while filtrar()
	 * always restarts at 0.
	 */
	public String FimdaListaDoInBackground(String... aurl) {    	
		// Reading the adapter once keeps the offset and the adapterDaPagina tag tied to the same
		// list, even if filtrar() replaces the field while this runs.
		ListagemProdutoAdapter lista = adapter;
		int offset = lista.getOffset();
    	filtro.setOffset(offset);
		  
		pagina = this.servicoLista.getLista(this.filtro, this.lpcod);
		adapterDaPagina = lista;
		
        // The offset goes back as text so that FimdaListaOnPostExecute can check it against the
        // adapter's offset at that moment.
        return String.valueOf(offset);
    }    
    
    public void FimdaListaOnPreExecute () {
    
    	
    }
	
	public void FimdaListaOnPostExecute(String offset) {
		// Not into a list that a new search or filter replaced meanwhile, and only at the offset
		// it was fetched at (two loads may fetch the same page).
		if (adapterDaPagina == adapter && String.valueOf(adapter.getOffset()).equals(offset))
			adapter.adicionarVarios(pagina);
    	// The redraw runs whether or not the page was added. For example, a page fetched at "20"
    	// is dropped if the adapter already reports 40 by then, and the list is only redrawn.
    	adapter.notifyDataSetChanged();
    }
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) { 
		// Logs every key code, then leaves the handling to the default dispatch.
		Log.i("key pressed", String.valueOf(event.getKeyCode()));

	    return super.dispatchKeyEvent(event);
	}
}
