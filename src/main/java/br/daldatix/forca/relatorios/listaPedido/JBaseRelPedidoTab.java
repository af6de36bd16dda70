package br.daldatix.forca.relatorios.listaPedido;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the order report's tabs: reads the order code "pvcod" that RelPedidoTabHost puts in each
 * tab's intent, then the tab fills its views in buscarDados.
 */
public abstract class JBaseRelPedidoTab extends Activity {

	protected String pvcod = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String codigo = getIntent().getStringExtra("pvcod");
		if (codigo != null) {
			pvcod = codigo;
		}
	}

	public abstract void buscarDados();
}
