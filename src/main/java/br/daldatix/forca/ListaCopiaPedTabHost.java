/*
 * Builds a two-tab screen for copying an order. It reads the copy type and the order code from the
 * launching intent. It hands both, in one shared Bundle, to the activities shown in the tabs: the
 * item list (ListaCopiaPedProdutos) and the summary (ListaCopiaPedResumo). Tab changes are only
 * logged.
 */
package br.daldatix.forca;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class ListaCopiaPedTabHost extends TabActivity implements
		OnTabChangeListener, TabContentFactory {

	/**
	 * These are public codes. The tipoCopia read from the extras is forwarded as received and is
	 * never checked against them here.
	 */
	public static int COPIA_MANTEM_PRECO = 0;
	public static int COPIA_ATUALIZA_PRECO = 1;
	public static int PEDIDO_DUPLICADO_COM_SUCESSO = 2;

	/**
	 * Both fields stay 0 when the intent has no extras, and Bundle getters return 0 for missing
	 * keys; in either case that 0 is forwarded to the tabs.
	 */
	private long codPedido = 0;
	private int tipoCopia = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent it = getIntent();
		if (it != null) {
			Bundle params = it.getExtras();
			if (params != null) {
				tipoCopia = params.getInt("tipoCopia");
				codPedido = params.getLong("codPedido");

				Log.i("forca", "tipo copia: " + tipoCopia);
				Log.i("forca", "cod pedido: " + codPedido);

			}
		}

		TabHost th = getTabHost();
		th.setOnTabChangedListener(this);

		// parâmetros para montagem do pedido
		Bundle params = new Bundle();
		params.putInt("tipoCopia", tipoCopia);
		// Stored as a long, which matches the getLong read in ListaCopiaPedResumo.
		params.putLong("codPedido", codPedido);

		// Aba dos Itens do pedidos
		TabSpec tab1 = th.newTabSpec("Itens");
		tab1.setIndicator("Itens do Pedido", getResources().getDrawable(
				R.drawable.ic_itemped));
		Intent intent1 = new Intent(this, ListaCopiaPedProdutos.class);
		intent1.putExtras(params);
		tab1.setContent(intent1);
		th.addTab(tab1);

		// Aba de resumo do pedido
		TabSpec tab2 = th.newTabSpec("ResumoQuery");
		tab2.setIndicator("ResumoQuery", getResources().getDrawable(
				R.drawable.ic_ped_32_x_32));
		Intent intent2 = new Intent(this, ListaCopiaPedResumo.class);
		intent2.putExtras(params);
		tab2.setContent(intent2);
		th.addTab(tab2);

	}

	/**
	 * Factory fallback that shows the tab tag as text. Both tabs in onCreate get intents as their
	 * content, so this factory does not supply them.
	 */
	@Override
	public View createTabContent(String tag) {
		final TextView tv = new TextView(this);
		tv.setText("Utilizando uma factory para criar a aba: " + tag);
		return tv;
	}

	@Override
	public void onTabChanged(String tabID) {
		Log.i("forca", "Trocou aba: " + tabID);
	}

}
