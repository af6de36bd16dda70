/*
 * Loads one outgoing message by the code in the launching intent and fills four text views from
 * it. An edit button gets a listener only when the model allows changes. A save in the editor is
 * handed back to this screen's caller, and this screen then closes.
 */
package br.daldatix.forca.mensagem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.modelos.ModeloMensagemSaida;

/**
 * Shows one outgoing message ("menscod" extra). An unsent one can be changed in
 * ListaMensagemSaidaNova; after a save the outbox gets result 1 and reloads.
 */
public class ListaMensagemSaidaDetalhe extends Activity {

	/**
	 * Kept as a field so the click listener, which runs after onCreate returns, can pass the same
	 * code on.
	 */
	private int menscod;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActionBar().setTitle("Mensagem");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.mensagem_detalhe);

		// A missing extra yields code 0, which is passed to the lookup unchanged.
		menscod = getIntent().getIntExtra("menscod", 0);
		ModeloMensagemSaida ms = ModeloMensagemSaida.buscar(this, menscod);
		((TextView) findViewById(R.id.txtDestinatario)).setText("Para: " + ms.getDestnome());
		((TextView) findViewById(R.id.txtTitulo)).setText(ms.getTitulo());
		((TextView) findViewById(R.id.txtData)).setText(ms.getDtlan() + (ms.isEnviada() ? " - Enviada" : " - Não enviada"));
		((TextView) findViewById(R.id.txtTexto)).setText(ms.getTexto());

		Button alterar = (Button) findViewById(R.id.alterar);
		// When changes are not allowed, the button keeps the layout's own visibility and gets no
		// listener.
		if (ms.podeAlterar()) {
			alterar.setVisibility(View.VISIBLE);
			alterar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivityForResult(new Intent(ListaMensagemSaidaDetalhe.this, ListaMensagemSaidaNova.class)
							.putExtra("menscod", menscod), 0);
				}
			});
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as leaving the editor without saving, keeps this screen open
		// showing the text loaded in onCreate.
		if (resultCode == ListaMensagemSaidaNova.RESULT_MENSAGEM_SALVA) {
			setResult(ListaMensagemSaidaNova.RESULT_MENSAGEM_SALVA);
			finish();
		}
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up closes the screen without setting a result.
			finish();
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
