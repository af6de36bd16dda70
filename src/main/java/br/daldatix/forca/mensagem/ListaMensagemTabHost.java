/*
 * Shows the inbox and the outbox as two tabs, each run by its own activity (ListaMensagensEntrada
 * and ListaMensagensSaida). On every tab change, the action bar title becomes the tab's tag and
 * the options menu is invalidated. The menu is then rebuilt by handing onCreateOptionsMenu to the
 * activity in the current tab. Menu selections other than home are handed to that same activity.
 */
package br.daldatix.forca.mensagem;

import android.app.ActionBar;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.visual.ListaMenu;

public class ListaMensagemTabHost extends TabActivity implements TabHost.OnTabChangeListener, TabHost.TabContentFactory {

	/**
	 * Kept so onTabChanged can retitle the action bar.
	 */
	private ActionBar mActionBar;
	
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        mActionBar = getActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);

        TabHost tabHost = getTabHost();
        
        // Registered before any tab is added, so the title and menu follow each tab change.
        tabHost.setOnTabChangedListener(this);
                
        // Tab 1
        
        TabHost.TabSpec tab_1 =  tabHost.newTabSpec("Caixa de Entrada");
        // The tag doubles as the action bar title set in onTabChanged.
        tab_1.setIndicator("Caixa de Entrada",getResources().getDrawable(R.drawable.caixa_entrada_2));  

        // The tab content is a running activity, which is what getCurrentActivity returns for menu
        // delegation.
        tab_1.setContent(new Intent(this, ListaMensagensEntrada.class));
        tabHost.addTab(tab_1); // adiciona a aba
                
        // Tab 2
        TabHost.TabSpec tab_2 =  tabHost.newTabSpec("Caixa de Saída");
        tab_2.setIndicator("Caixa de Saída",getResources().getDrawable(R.drawable.caixa_saida_2)); 
        tab_2.setContent(new Intent(this, ListaMensagensSaida.class));

        tabHost.addTab(tab_2); // Add the tab to the TabHost         
                 
    }

    /**
     * Returns a label built from the tag; it is used only by tabs whose content is set from this
     * factory.
     */
    public View createTabContent(String tag){
        TextView t = new TextView(this);
        t.setText("Utilizando uma factory para criar a aba: " + tag); 
        return t;
    }
    
    /**
     * Plain back only closes the host, while Up also reopens the menu screen.
     */
    public void onBackPressed() {
		finish();
	}

	@Override
	public void onTabChanged(String tabId) {
		// Atualiza o título da ActionBar
		mActionBar.setTitle(tabId);
		
		// Forces onCreateOptionsMenu to run again so the new tab supplies its own items.
		invalidateOptionsMenu();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Pega a atividade atual
	    Activity atividadeAtual = getCurrentActivity();
	    
	    // Delega o evento para a activity atual
	    if (atividadeAtual != null)
	        return atividadeAtual.onCreateOptionsMenu(menu);
	    
	    // Without a child activity, the menu is still shown, but empty.
	    return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		if (item.getItemId() == android.R.id.home) {
			Log.i("ipedi", "Back key pressed");
			// Up opens the main menu screen before closing the tab host.
			startActivity(new Intent(ListaMensagemTabHost.this, ListaMenu.class));
			finish();				
			return true;
		} else {
			// Pega a atividade atual 
		    Activity atividadeAtual = getCurrentActivity();
		    
		    // Delega o evento para a activity atual
		    if (atividadeAtual != null) {
		        return atividadeAtual.onMenuItemSelected(featureId, item);
		    }
		}
		    
		    // Reached only when no child activity exists; the item is reported as handled.
		    return true;
	}


}
