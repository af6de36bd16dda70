/*
 * Edits how many of one combo go into an order: ServicoPedidoCombo loads the PedidoCombo and fills
 * the items list, the screen shows the combo, its quantity and its items, and Gravar hands both
 * back to the service to store. A failed save keeps the screen open and shows the exception
 * message.
 */
package br.daldatix.forca.pedido.combo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListagemPedidoItemComboAdapter;
import br.daldatix.forca.modelos.pedido.PedidoCombo;
import br.daldatix.forca.modelos.pedido.PedidoItemCombo;
import br.daldatix.forca.servicos.ServicoPedidoCombo;

import java.util.ArrayList;
import java.util.List;

/**
 * A combo of the order (extras _idped int, _idpedcombo long, 0 when the combo is not in the order
 * yet, _combocod long): its items and the number of combos. Gravar saves it and answers result 1
 * with codigo (the pedcombo._id), codigocombo and quantidade.
 */
public class FormComboDetalhe extends Activity {

	private ServicoPedidoCombo servico;
	private PedidoCombo pedidoCombo;
	private List<PedidoItemCombo> itens = new ArrayList<PedidoItemCombo>();
	private EditText editTextQtde;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.form_combo_detalhe);
		Bundle extras = getIntent().getExtras();
		servico = new ServicoPedidoCombo(this);
		// carregar fills itens in place; the adapter gets this same list, so the screen and gravar
		// both see what the service loaded.
		pedidoCombo = servico.carregar(extras.getInt("_idped"), extras.getLong("_combocod"), extras.getLong("_idpedcombo"), itens);

		((TextView) findViewById(R.id.txtViewCombo)).setText(pedidoCombo.CodigoCombo() + " - " + pedidoCombo.DescricaoCombo());
		editTextQtde = (EditText) findViewById(R.id.editTextQtde);
		// A quantity of 0 leaves the field empty rather than showing "0".
		if (pedidoCombo.Quantidade() > 0)
			editTextQtde.setText(String.valueOf(pedidoCombo.Quantidade()));
		((ListView) findViewById(R.id.listView1)).setAdapter(new ListagemPedidoItemComboAdapter(this, itens));
		findViewById(R.id.btnGravar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gravar();
			}
		});
	}

	private void gravar() {
		String qtde = editTextQtde.getText().toString().trim();
		// Empty text counts as 0; parsing runs before the try, so only failures from salvar reach
		// the message box.
		pedidoCombo.setQuantidade(qtde.length() == 0 ? 0 : Integer.parseInt(qtde));
		try {
			// salvar returns the pedcombo row id, which is sent back as codigo.
			long codigo = servico.salvar(pedidoCombo, itens);
			Intent resultado = new Intent();
			resultado.putExtra("codigo", codigo);
			resultado.putExtra("codigocombo", pedidoCombo.CodigoCombo());
			resultado.putExtra("quantidade", pedidoCombo.Quantidade());
			// Result code 1 tells the caller the combo was saved; the caller reads codigo,
			// codigocombo and quantidade from the intent.
			setResult(1, resultado);
			finish();
		} catch (Exception e) {
			new Mensagem() {}.show(this, "Advertencia", e.getMessage(), R.drawable.ic_info);
		}
	}
}
