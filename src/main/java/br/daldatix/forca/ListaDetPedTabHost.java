/*
 * Hosts a two-tab screen for one order, with an "Pedido" tab and an "Itens do Pedido" tab. It
 * reads the order id "_idped" from the launching intent and passes that same id, under the same
 * key, to each tab's activity. Every tab switch is logged through onTabChanged.
 */
package br.daldatix.forca;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

public class ListaDetPedTabHost extends TabActivity implements
		android.widget.TabHost.OnTabChangeListener, TabHost.TabContentFactory {
	
	private static final String CATEGORIA = "ipedi";
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Stays 0 when there is no intent or no extras, and Bundle.getInt also returns 0 when
		// "_idped" is missing.
		int idped = 0;
		Intent intent = getIntent();
		if(intent!= null){
			String msg = null;
			Bundle params = intent.getExtras();
			if(params!=null){
				idped = params.getInt("_idped");
				msg = "C: " + idped;
				Log.i(CATEGORIA, msg);
			}
		}
		
		TabHost th = getTabHost();	
		// Registering this activity as the listener makes onTabChanged log every tab switch.
		th.setOnTabChangedListener(this);		
		TabHost.TabSpec spec = th.newTabSpec("Tab 1");
		spec.setIndicator("Pedido", getResources().getDrawable(R.drawable.ic_ped_32_x_32));
		// Each tab's activity receives the order id through its own intent extra.
		spec.setContent(new Intent(this,ListaDetPedTab1.class).putExtra("_idped", idped));
		th.addTab(spec);	
		
		spec = th.newTabSpec("Tab 2");
		
		spec.setIndicator("Itens do Pedido", getResources().getDrawable(R.drawable.ic_itemped));
		spec.setContent(new Intent(this,ListaDetPedTab2.class).putExtra("_idped", idped));
		th.addTab(spec);
		
	}

	@Override
	public View createTabContent(String tag) {
		final TextView tv = new TextView(this);
		tv.setText("Utilizando uma factory para criar a aba: " + tag);
		return tv;
	}

	
	@Override
	public void onTabChanged(String tabId) {
		Log.i(CATEGORIA,"Trocou aba: " + tabId);

	}

}
