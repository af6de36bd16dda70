/*
 * Hosts the order report as three tabs, Detalhes, Itens and Observações, each running its own
 * activity. onCreate first reads the order code pvcod from the launching intent's extras. It then
 * builds each tab's content intent through getIntentClasse, which copies pvcod into that intent.
 * Because pvcod is read before the tabs are built, every tab queries the same order.
 */
package br.daldatix.forca.relatorios.listaPedido;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;

public class RelPedidoTabHost extends TabActivity implements OnTabChangeListener {
	/**
	 * This value serves as the order code when the launching intent carries no extras.
	 */
	String pvcod ="0";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent i = getIntent();
		if (i != null) {
			Bundle b = i.getExtras();
			if (b != null) {
				// If the extras exist but lack the "pvcod" key, getString returns null, and that
				// null is what every tab receives.
				pvcod = b.getString("pvcod");
				Log.i("forca","pvcod : "+pvcod);
			}
		}
		
		// Pegando a referencia do TabHost
		final TabHost tabhost = getTabHost();
		tabhost.setOnTabChangedListener(this);
		
		//configuração da aba de detalhes 
		TabSpec spec1 = tabhost.newTabSpec("Detalhes");
		spec1.setIndicator("Detalhes");
		spec1.setContent(getIntentClasse(RelPedidoTabDetalhe.class));
		tabhost.addTab(spec1);

		//configuração da aba de itens 
		TabSpec spec2 = tabhost.newTabSpec("Itens");
		spec2.setIndicator("Itens");
		spec2.setContent(getIntentClasse(RelPedidoTabItem.class));
		tabhost.addTab(spec2);
		
		//configuração da aba de observações
		TabSpec spec3 = tabhost.newTabSpec("Observações");
		spec3.setIndicator("Observações");
		spec3.setContent(getIntentClasse(RelPedidoTabObs.class));
		tabhost.addTab(spec3);
		  
	}
	
	/**
	 * Each call builds a new intent for the given activity class, carrying the current pvcod under
	 * the key "pvcod".
	 */
	private Intent getIntentClasse(Class<?> targetClass) {
		Intent intent = new Intent(this, targetClass);
		intent.putExtra("pvcod", pvcod);
		return intent;
	}   
	
	@Override
	public void onTabChanged(String tabId) {
		
	}
	
}
