/*
 * Shows a product in tabs: one runs ListagemColunas2 and, only when the remote configuration's
 * ExibeEstoque is true, a second runs ListagemEstoque. onCreate reads the product and price-list
 * values from the launching Intent, repacks them into params and gives that same Bundle to each
 * tab's Intent. The action bar title follows the selected tab. Menu creation and item selection
 * are passed on to the activity of the current tab.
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
import br.daldatix.forca.modelos.pedido.TipoFrete;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;

public class ListagemProdutoTabHost2 extends TabActivity implements TabHost.OnTabChangeListener, TabHost.TabContentFactory 
{
	TabHost tabHost;
	/**
	 * Rebuilt in onCreate from the fields, so absent extras still reach the tabs, as 0 or null.
	 */
	Bundle params=null;  
	TabHost.TabSpec tabListaColunas;
	TabHost.TabSpec tabListaEstoque;
	TableLayout tableLayout;
	
	protected int lpcod;	
	protected long procod;
	protected String prodes;
	protected String lpdes;
	protected String estoque;
	protected TipoFrete tipoFrete;
	ActionBar ac;

	/**
	 * Each title is also its tab's tag, which onTabChanged turns into the action bar title.
	 */
	static String COLUNAS_TITLE = "Plano/Preço";
	static String ESTOQUE_TITLE = "Filial/Estoque";
		
	@Override
	public void onCreate(Bundle icicle) 
	{
	    super.onCreate(icicle);

		Intent intent = getIntent();
		if (intent != null) 
		{		
			Bundle extras = intent.getExtras();
			if (extras != null) 
			{
				lpcod = extras.getInt("lpcod");
				procod = extras.getLong("procod");
				lpdes = extras.getString("lpdes");
				prodes = extras.getString("prodes");
				estoque = extras.getString("estoque");
				tipoFrete = TipoFrete.fromValor(extras.getString("tipofrete"));
			}
		}
		
		params = new Bundle();
        params.putInt("lpcod", lpcod);
        params.putLong("procod", procod);
        params.putString("lpdes", lpdes);
        params.putString("prodes", prodes);
        params.putString("estoque", estoque);  
        params.putString("tipofrete", tipoFrete.toString());

        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);
        ac = getActionBar();   
        ac.setDisplayHomeAsUpEnabled(true);

		tabListaColunas = tabHost.newTabSpec(COLUNAS_TITLE);
		tabListaColunas.setIndicator(COLUNAS_TITLE);
		tabListaColunas.setContent(new Intent(this,ListagemColunas2.class).putExtras(params));
		tabHost.addTab(tabListaColunas);

		//verifica se deve exibir aba de estoque
		RepositorioConfiguracaoRemota rconf = new RepositorioConfiguracaoRemota(this);
		// The configuration is read once and the repository closed right after, so whether the
		// stock tab appears is fixed for this activity's life.
		ConfiguracaoRemota conf = rconf.buscarConf();
		rconf.fechar();
		
		if (conf.ExibeEstoque())
		{
			tabListaEstoque = tabHost.newTabSpec(ESTOQUE_TITLE);
			tabListaEstoque.setIndicator(ESTOQUE_TITLE);
			tabListaEstoque.setContent(new Intent(this,ListagemEstoque.class).putExtras(params));
			tabHost.addTab(tabListaEstoque);	
		}
        
	}

	@Override
	public void onTabChanged(String id) 
	{
	    // Upper-cases only the first character: a tag "filial/estoque" would become
	    // "Filial/Estoque", while both built-in tags already start in upper case.
	    String texto = id.substring(0,1).toUpperCase()+ id.substring(1 , id.length());
	    ac.setTitle(texto);
	    // Makes onCreateOptionsMenu run again, so the menu matches the activity of the newly
	    // selected tab.
	    invalidateOptionsMenu();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// With no current tab activity, returning true still shows the (empty) menu.
		Activity currentActivity = getCurrentActivity();
		if (currentActivity != null)
			return currentActivity.onCreateOptionsMenu(menu);
		
		return true;
	}	
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
		// Without a current tab activity the item is still reported as handled.
		Activity currentActivity = getCurrentActivity();
		if (currentActivity != null)
			return currentActivity.onMenuItemSelected(featureId, item);
		
		return true;
	}

	@Override
	public View createTabContent(String tag) 
	{
		return null;
	}
}
