/*
 * Lists products as a paged catalogue without a price book or freight choice: each fetch passes
 * only the shared filtro to ServicoProdutoListagem3. filtrar() restarts at offset 0 behind a new
 * ListagemProdutoAdapter3. The scroll listener's end-of-list calls fetch the next page in
 * FimdaListaDoInBackground and append it in FimdaListaOnPostExecute. Search, filter and preference
 * changes all rerun filtrar(), and tapping a row opens FotoProdutoEstatica for that product.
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

import br.daldatix.forca.FimDaListaListener;
import br.daldatix.forca.FotoProdutoEstatica;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListagemProdutoAdapter3;
import br.daldatix.forca.beans.ListagemProdutoBean;
import br.daldatix.forca.dao.listagem.filtros.FiltroListagemProduto;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCatalogoProduto;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.servicos.ServicoProdutoListagem3;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapida;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapidaListener;
import br.daldatix.forca.visual.filtros.FormFiltroProduto;
import br.daldatix.forca.visual.preferencias.FormPreferenciasListagemProduto;

import java.util.List;

public class ListagemProduto3 extends Activity implements AdapterView.OnItemClickListener,
		FimDaListaListener.IFimDaLista, JMenuBuscaRapidaListener, CompoundButton.OnCheckedChangeListener {
	
	protected FormPreferenciasListagemProduto formPreferencias;
	protected PreferenciasLRCatalogoProduto preferencias;
	protected FormFiltroProduto formFiltroProduto;
	public static int selected_prod_position;
	protected ListView lv;
	protected JMenuBuscaRapida menuBuscaRapida;
	protected FiltroListagemProduto filtro;
	/**
	 * Replaced by each filtrar(); pages fetched for an earlier instance are dropped on arrival by
	 * comparing against this field.
	 */
	protected ListagemProdutoAdapter3 adapter;
	// The next page, fetched in the background for adapterDaPagina (set after it); added on the UI thread.
	private List<ListagemProdutoBean> pagina;
	private ListagemProdutoAdapter3 adapterDaPagina;
	protected FimDaListaListener fimdalista;
    protected ServicoProdutoListagem3 servicoLista;
    
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);		
		setContentView(R.layout.listagem_produto3_main);
	
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getActionBar().setTitle("Catálogo");
		
		lv = (ListView) findViewById(R.id.listView1);
		lv.setFastScrollEnabled(true);
		
		lv.setOnItemClickListener(this);
		
		// This activity is the IFimDaLista that the listener calls when the list is scrolled to
		// its end.
		lv.setOnScrollListener(new FimDaListaListener(this));
		servicoLista = new ServicoProdutoListagem3(this);				
		preferencias = new PreferenciasLRCatalogoProduto(this);	
		
		menuBuscaRapida = new JMenuBuscaRapida();
        menuBuscaRapida.setListener(this, preferencias);
		
		
		filtro = new FiltroListagemProduto();
		RepositorioConfiguracaoRemota repositorio = new RepositorioConfiguracaoRemota(this);
		ConfiguracaoRemota conf = repositorio.buscarConf();
		int limitePadrao = conf.QtdeItensListagem();
		// Page size from the remote configuration, applied once; fetches request this many rows,
		// starting at filtro's offset.
		filtro.setLimite(limitePadrao);
		
		// The forms edit filtro or preferencias directly, so their positive button only has to
		// rerun filtrar().
		formFiltroProduto = new FormFiltroProduto(this, filtro) {
			public void onClickFiltroPositive(DialogInterface dialog, int id) {
				ListagemProduto3.this.filtrar();
			}
		};
	
		formPreferencias = new FormPreferenciasListagemProduto(this, preferencias) {
			public void onClickFiltroPositive(DialogInterface dialog, int id) {
				ListagemProduto3.this.filtrar();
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
		// Back always opens ListaMenu and finishes this screen, instead of popping the back stack.
		Intent intent = new Intent(this, ListaMenu.class);
		startActivity(intent);
		finish();
	}

		
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(this, FotoProdutoEstatica.class);
	
		Bundle params=new Bundle();
		
		// position indexes the current adapter's rows, including any pages appended since the last
		// filtrar().
		ListagemProdutoBean b = (ListagemProdutoBean) adapter.getItem(position);

		// Only the code and title are sent; the photo screen gets no price book, stock or freight
		// data.
		params.putLong("procod", b.getCodigo());
		params.putString("prodes", b.getTitulo());
       
		intent.putExtras(params);
		
		startActivity(intent);
		
		overridePendingTransition(R.anim.slide_ir_in, R.anim.slide_ir_out);
	}

	/**
	 * Handles the two form items and returns true; other items go to the quick-search menu, whose
	 * result is returned.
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
	 * Restarts at offset 0 and installs a new adapter, which discards appended pages; a page still
	 * loading for the old adapter is ignored when it arrives.
	 */
	public void filtrar() {
		this.filtro.setOffset(0);
		
		servicoLista.setPreferencias(this.preferencias);
		
		List<ListagemProdutoBean> list = this.servicoLista.getLista(this.filtro);
				
		adapter = new ListagemProdutoAdapter3 (this, list, this.filtro.getBusca());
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
	 * Fetches the next page at the offset reported by the adapter. FimdaListaOnPostExecute
	 * appends it and redraws.
	 */
	public String FimdaListaDoInBackground(String... aurl) {    	
		// Read once so that the offset and the adapterDaPagina tag come from the same adapter,
		// even if filtrar() replaces the field mid-fetch.
		ListagemProdutoAdapter3 lista = adapter;
		int offset = lista.getOffset();
    	filtro.setOffset(offset);
		  		
    	pagina = this.servicoLista.getLista(this.filtro);
		adapterDaPagina = lista;
		
        // Sent back as text so that FimdaListaOnPostExecute can compare it with the adapter's
        // offset at that point.
        return String.valueOf(offset);
    }    
    
    public void FimdaListaOnPreExecute () {
    
    	
    }
	
	public void FimdaListaOnPostExecute(String offset) {
		// Not into a list that a new search or filter replaced meanwhile, and only at the offset
		// it was fetched at (two loads may fetch the same page).
		if (adapterDaPagina == adapter && String.valueOf(adapter.getOffset()).equals(offset))
			adapter.adicionarVarios(pagina);
    	// Redraws even when the page was dropped; for example, a page fetched at "20" is skipped
    	// if the adapter already reports 40.
    	adapter.notifyDataSetChanged();
    }
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) { 
		// Logs each key code, then falls through to the default dispatch.
		Log.i("key pressed", String.valueOf(event.getKeyCode()));

	    return super.dispatchKeyEvent(event);
	}

	/**
	 * Any checked-state change delivered here reruns the search from offset 0.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.filtrar();
		
	}

	
}
