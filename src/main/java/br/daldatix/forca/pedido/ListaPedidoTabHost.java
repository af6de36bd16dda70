/*
 * Hosts three tabs (products, mix and combos), each started as its own activity with a copy of the
 * host's extras, and passes the options menu and its clicks to the tab on screen. When the tab
 * changes, the action bar title is set to the tab's id and the menu is invalidated, so
 * onCreateOptionsMenu is asked again for the new tab.
 */
package br.daldatix.forca.pedido;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

import br.daldatix.forca.pedido.combo.ListaPedCombo;

/**
 * The tabs of an order being taken; each tab gets the extras the host received (_idped, clicod,
 * filcod, plpgcod, tccod, perc_maj_estrela, tipofrete). The options menu is the shown tab's, as
 * its screens inflate it through getParent().
 */
public class ListaPedidoTabHost extends TabActivity implements TabHost.OnTabChangeListener {

	static final String PRODUTOS_TITLE = "Produtos";
	static final String MIX_TITLE = "Mix";
	static final String COMBOS_TITLE = "Combos";

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		TabHost tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);
		// Without extras the tabs get an empty Bundle, so their getInt reads return 0.
		Bundle params = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		tabHost.addTab(tabHost.newTabSpec(PRODUTOS_TITLE).setIndicator(PRODUTOS_TITLE)
				.setContent(new Intent(this, ListaProduto.class).putExtras(params)));
		tabHost.addTab(tabHost.newTabSpec(MIX_TITLE).setIndicator(MIX_TITLE)
				.setContent(new Intent(this, ListaPedMix.class).putExtras(params)));
		tabHost.addTab(tabHost.newTabSpec(COMBOS_TITLE).setIndicator(COMBOS_TITLE)
				.setContent(new Intent(this, ListaPedCombo.class).putExtras(params)));
	}

	@Override
	public void onTabChanged(String id) {
		getActionBar().setTitle(id);
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Activity currentActivity = getCurrentActivity();
		// Before any tab activity exists getCurrentActivity returns null; returning true then
		// still shows the menu, which stays empty.
		if (currentActivity != null)
			return currentActivity.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Activity currentActivity = getCurrentActivity();
		if (currentActivity != null)
			return currentActivity.onMenuItemSelected(featureId, item);
		return true;
	}
}
