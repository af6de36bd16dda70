package br.daldatix.forca.mensagem;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.modelos.ModeloMensagemEntrada;

/**
 * Shows one incoming message ("menscod" extra) and marks it read the first time it is opened.
 * Back returns RESULT_CANCELED, so the inbox marks the row read without reloading.
 */
public class ListaMensagemEntradaDetalhe extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActionBar().setTitle("Mensagem");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.mensagem_detalhe);

		ModeloMensagemEntrada me = ModeloMensagemEntrada.buscar(this, getIntent().getIntExtra("menscod", 0));
		((TextView) findViewById(R.id.txtTitulo)).setText(me.getTitulo());
		((TextView) findViewById(R.id.txtData)).setText(me.getDtlan());
		((TextView) findViewById(R.id.txtTexto)).setText(me.getTexto());

		// Only an unread message is marked: each marking queues one read receipt in mens_ent_info.
		if (me.isNaoLida())
			me.marcarComoLida();
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
