/*
 * Lists the catalogue for the main price book, with a CIF/FOB freight choice, and pages through it
 * as the user scrolls. The main book is read once in onCreate. filtrar() and the background page
 * fetch both pass its code, the freight type currently selected by rbCIF and the shared filtro to
 * ServicoProdutoListagem2. filtrar() restarts at offset 0 behind a new adapter, while
 * FimdaListaDoInBackground and FimdaListaOnPostExecute append later pages to it. Search, filter
 * and preference changes, and any change of rbCIF, rerun filtrar(); tapping a row opens
 * ListagemProdutoTabHost2 with the product, book and freight type.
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
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import br.daldatix.forca.FimDaListaListener;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListagemProdutoAdapter;
import br.daldatix.forca.beans.ListagemProdutoBean;
import br.daldatix.forca.dao.listagem.filtros.FiltroListagemProduto;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCatalogoProduto;
import br.daldatix.forca.modelos.LivroPreco;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.modelos.pedido.TipoFrete;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioLivroPreco;
import br.daldatix.forca.servicos.ServicoProdutoListagem2;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapida;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapidaListener;
import br.daldatix.forca.visual.filtros.FormFiltroProduto;
import br.daldatix.forca.visual.preferencias.FormPreferenciasListagemProduto;

import java.util.List;

public class ListagemProduto2 extends Activity implements AdapterView.OnItemClickListener,
		FimDaListaListener.IFimDaLista, JMenuBuscaRapidaListener, CompoundButton.OnCheckedChangeListener{
	protected FormPreferenciasListagemProduto formPreferencias;
	protected PreferenciasLRCatalogoProduto preferencias;
	protected FormFiltroProduto formFiltroProduto;
	public static int selected_prod_position;
	protected ListView lv;
	/**
	 * Checked means CIF and unchecked means FOB, everywhere the freight type is derived.
	 */
	private RadioButton rbCIF;
	protected JMenuBuscaRapida menuBuscaRapida;
	protected FiltroListagemProduto filtro;
	protected ListagemProdutoAdapter adapter;
	// The next page, fetched in the background for adapterDaPagina (set after it); added on the UI thread.
	private List<ListagemProdutoBean> pagina;
	private ListagemProdutoAdapter adapterDaPagina;
	protected FimDaListaListener fimdalista;
	protected TextView txtLpDes;
    protected ServicoProdutoListagem2 servicoLista;
    /**
     * The main price book, or null when the repository has none; in that case filtrar() does
     * nothing.
     */
    private LivroPreco livroPrincipal;
    
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);		
		setContentView(R.layout.listagem_produto2_main);
		
		// The repository is closed right after this single lookup, and the book is kept in
		// livroPrincipal for the life of the screen.
		RepositorioLivroPreco repositorio = new RepositorioLivroPreco(this);
		livroPrincipal = repositorio.buscarLivroPrecoPrincipal();
		repositorio.fechar();
		
	
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getActionBar().setTitle("Catálogo");

		
		lv = (ListView) findViewById(R.id.listView1);
		lv.setFastScrollEnabled(true);
		lv.setOnItemClickListener(this);
		lv.setOnScrollListener(new FimDaListaListener(this));
		
		// The label is looked up and filled only when a main book exists, so otherwise txtLpDes
		// stays null.
		if (livroPrincipal!=null){
			txtLpDes =  (TextView) findViewById(R.id.txtLivro);
			txtLpDes.setText(livroPrincipal.Descricao());
		}
		
		servicoLista = new ServicoProdutoListagem2(this);
		
        rbCIF = (RadioButton) findViewById(R.id.rgCIF);
        // The button is checked before the listener is attached, so setting this default does not
        // trigger a fetch from onCreate.
        rbCIF.setChecked(true);
        rbCIF.setOnCheckedChangeListener(this);
		
		preferencias = new PreferenciasLRCatalogoProduto(this);	
		
		menuBuscaRapida = new JMenuBuscaRapida();
        menuBuscaRapida.setListener(this, preferencias);
	    
		filtro = new FiltroListagemProduto();
		RepositorioConfiguracaoRemota repositorio2 = new RepositorioConfiguracaoRemota(this);
		ConfiguracaoRemota conf = repositorio2.buscarConf();
		int limitePadrao = conf.QtdeItensListagem();
		// Page size from the remote configuration, fixed for the screen; every fetch asks for this
		// many rows, starting at filtro's offset.
		filtro.setLimite(limitePadrao);
		
		// The forms change filtro or preferencias in place, so their positive button just reruns
		// filtrar() from offset 0.
		formFiltroProduto = new FormFiltroProduto(this, filtro) {
			public void onClickFiltroPositive(DialogInterface dialog, int id) {
				ListagemProduto2.this.filtrar();
			}
		};
	
		formPreferencias = new FormPreferenciasListagemProduto(this, preferencias) {
			public void onClickFiltroPositive(DialogInterface dialog, int id) {
				ListagemProduto2.this.filtrar();
			}
		};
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
		// Back always goes to ListaMenu and finishes this activity, rather than returning to
		// whatever screen was below.
		Intent intent = new Intent(this, ListaMenu.class);
		startActivity(intent);
		finish();
	}

		
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(this, ListagemProdutoTabHost2.class);
		
		Bundle params=new Bundle();
		
		ListagemProdutoBean b = (ListagemProdutoBean) adapter.getItem(position);

		// Uses the same keys the other list screen sends, plus tipofrete; here lpcod comes from
		// the main book rather than from a user choice.
		params.putLong("procod", b.getCodigo());
		params.putInt("lpcod", livroPrincipal.Codigo());
		params.putString("lpdes", txtLpDes.getText().toString());
		params.putString("prodes", b.getTitulo());
		params.putString("estoque", b.getEstoque());
		// Taken from the button at tap time and sent as the toString text of the enum; for
		// example, CIF when rbCIF is checked.
		TipoFrete tipoFrete = (rbCIF.isChecked() ? TipoFrete.CIF : TipoFrete.FOB);
        params.putString("tipofrete", tipoFrete.toString());
        
		intent.putExtras(params);
		
		startActivity(intent);
		
		overridePendingTransition(R.anim.slide_ir_in, R.anim.slide_ir_out);
	}

	/**
	 * The form items are handled here and return true; anything else is passed to the quick-search
	 * menu, and its result is returned.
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
	
	/**
	 * With no main book nothing is fetched and the list keeps its current adapter. Otherwise the
	 * offset restarts at 0 and a new adapter replaces the old one, which drops appended pages and
	 * any page still loading for the old adapter.
	 */
	public void filtrar() {
		if (livroPrincipal != null){
			this.filtro.setOffset(0);
			
			servicoLista.setPreferencias(this.preferencias);
			
			// The freight type follows the radio button at the moment of the fetch.
			TipoFrete tipoFrete = (rbCIF.isChecked() ? TipoFrete.CIF : TipoFrete.FOB);
			
			List<ListagemProdutoBean> list = this.servicoLista.getLista(this.filtro, this.livroPrincipal.Codigo(), tipoFrete);
					
			adapter = new ListagemProdutoAdapter (this, list, this.filtro.getBusca());
		    adapter.setPreferencias(preferencias);
		    
			this.lv.setAdapter(adapter);
		}
	}	
	
	public void limparFiltros() {
		formFiltroProduto.limparFiltros();
	}	
	
	public void aoPesquisar(String p_texto_busca) {
		filtro.setBusca(p_texto_busca);
		filtrar();
	}
	
	/**
	 * Fetches the next page at the adapter's current offset, using the freight type as checked
	 * right now; FimdaListaOnPostExecute appends it. The adapter is read once, so the offset and
	 * the adapterDaPagina tag refer to the same list even if filtrar() swaps the field meanwhile.
	 */
	public String FimdaListaDoInBackground(String... aurl) {    	
		ListagemProdutoAdapter lista = adapter;
		int offset = lista.getOffset();
    	filtro.setOffset(offset);
		  		
    	TipoFrete tipoFrete = (rbCIF.isChecked() ? TipoFrete.CIF : TipoFrete.FOB);
	
    	pagina = this.servicoLista.getLista(this.filtro, this.livroPrincipal.Codigo(), tipoFrete);
		adapterDaPagina = lista;
		
        // Returned as text so that FimdaListaOnPostExecute can compare it with the adapter's
        // offset when the page arrives.
        return String.valueOf(offset);
    }    
    
    public void FimdaListaOnPreExecute () {
    
    	
    }
	
	public void FimdaListaOnPostExecute(String offset) {
		// Not into a list that a new search or filter replaced meanwhile, and only at the offset
		// it was fetched at (two loads may fetch the same page).
		if (adapterDaPagina == adapter && String.valueOf(adapter.getOffset()).equals(offset))
			adapter.adicionarVarios(pagina);
    	// Redraws even when the page was dropped; for example, a page fetched at "20" is discarded
    	// if the adapter reports 40 by then.
    	adapter.notifyDataSetChanged();
    }
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) { 
		// Logs each key code and otherwise keeps the default key handling.
		Log.i("key pressed", String.valueOf(event.getKeyCode()));

	    return super.dispatchKeyEvent(event);
	}

	/**
	 * Called when rbCIF turns on or off, so switching the freight type refetches from offset 0
	 * with the new type.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.filtrar();
		
	}
}
