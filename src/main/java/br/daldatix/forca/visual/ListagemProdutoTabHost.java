/*
 * Shows the detail of one product as tabs, each its own activity started from an Intent. onCreate
 * copies the product and price book values from the launching intent into fields, then repacks
 * them into a new Bundle that every tab receives. The price/plan tab is always added, and the
 * stock tab only when the remote configuration enables stock display. Options menu creation and
 * item clicks are forwarded to the current tab's activity, and switching tabs retitles the action
 * bar and rebuilds the menu.
 */
package br.daldatix.forca.visual;

import android.app.ActionBar;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TableLayout;

import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;

public class ListagemProdutoTabHost extends TabActivity implements  TabHost.OnTabChangeListener, TabHost.TabContentFactory{
	Bundle params;
	
	protected int lpcod;
	protected long procod;
	protected String lpdes;
	protected String prodes;
	protected String estoque;
	
	TabHost tabHost;
	ActionBar ac;
	TableLayout tableLayout;
	
	static String COLUNAS_TITLE="Plano/Preço";
	static String ESTOQUE_TITLE="Filial/Estoque";
	
	 TabHost.TabSpec tabListaColunas;
	 TabHost.TabSpec tabListaEstoque;
	
    public ListagemProdutoTabHost() {
		super();
		params = null;
	}

    
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		 	
		//Recupera Parametros
	    Intent intent = getIntent();
	    // Without an intent or extras, the fields keep their defaults (0 codes, null texts), and
	    // those defaults are what the tabs receive.
	    if (intent!=null) {
	    	params = intent.getExtras();
	        if (params!=null){
	    		lpcod = params.getInt("lpcod");
	    		procod = params.getLong("procod");
	    		lpdes = params.getString("lpdes");
	    		prodes = params.getString("prodes");
	    		estoque = params.getString("estoque");
	        }                    
	    }
	    
	    // repassa parametros para as tabs
	    params= new Bundle();
	    // These are the same keys ListagemProduto sends, so each tab reads the values under the
	    // names the list screen used.
	    params.putInt("lpcod", lpcod);
	    params.putLong("procod", procod);
	    params.putString("lpdes", lpdes);
	    params.putString("prodes", prodes);
	    params.putString("estoque", estoque);
	    
	    tabHost = getTabHost();
	    tabHost.setOnTabChangedListener(this);
        
	    ac =  getActionBar();
	    ac.setDisplayHomeAsUpEnabled(true);
        
	  	// The title doubles as the tab id, which onTabChanged turns into the action bar title.
	  	tabListaColunas = tabHost.newTabSpec(COLUNAS_TITLE);
	  	tabListaColunas.setIndicator(COLUNAS_TITLE);
	  	
	  	Intent intentListaColunas = new Intent(this, ListagemColunas.class).putExtras(params);
	  	tabListaColunas.setContent(intentListaColunas);
            
     
        tabHost.addTab(tabListaColunas);
        
        RepositorioConfiguracaoRemota repositorio = new RepositorioConfiguracaoRemota(this);
        ConfiguracaoRemota config = repositorio.buscarConf();
        repositorio.fechar();
        // The remote configuration is read once here; with ExibeEstoque false, only the price/plan
        // tab exists.
        if (config.ExibeEstoque()){
        // define o panel estoque/filial
        tabListaEstoque = tabHost.newTabSpec(ESTOQUE_TITLE);
        tabListaEstoque.setIndicator(ESTOQUE_TITLE);
           
        Intent intentListaEstoque = new Intent(this,ListagemEstoque.class).putExtras(params);
        tabListaEstoque.setContent(intentListaEstoque);
            
        tabHost.addTab(tabListaEstoque);
        }      
	}


	@Override
	public void onTabChanged(String tabId) {
		// Upper-cases the first character of the tab id; for example, "Filial/Estoque" stays
		// "Filial/Estoque" because it already starts with a capital.
		String str = tabId.substring(0, 1).toUpperCase() + tabId.substring(1, tabId.length());
		ac.setTitle(str);
	    // Forces onCreateOptionsMenu to run again, so the menu matches the newly shown tab's
	    // activity.
	    invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// When no tab activity is current, returns true without adding any items.
		Activity current = getCurrentActivity();
	    return (current != null ?  current.onCreateOptionsMenu(menu) : true);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Activity current = getCurrentActivity();
		// Returns true, marking the item as handled, when no tab activity is current.
		return (current != null ? current.onMenuItemSelected(featureId, item) : true);
	}

	
	@Override
	public View createTabContent(String string) {	
		return null;
	}
}
