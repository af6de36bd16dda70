package br.daldatix.forca.visual;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.daldatix.forca.R;

/**
 * Caixa de dialogo para a entrada de um valor, com OK (confirma a entrada) e Cancelar (fecha sem
 * registrar o valor). Exibe-se ao ser criada.
 */
public abstract class EntradaValor {
	/**
	 * Recebe o valor digitado ao confirmar. Retorna true para fechar o dialogo.
	 */
	public abstract boolean onClick(DialogInterface dialog, int whichButton, String valorInserido);

	Dialog alert;

	public EntradaValor(Activity octx, String titulo, String msg, String textoInicial, boolean tecladoNumerico) {
		alert = new Dialog(octx, R.style.popup_theme);
		alert.setContentView(R.layout.entradavalor_view);
		alert.setTitle(titulo);

		((TextView) alert.findViewById(R.id.labelMensagem)).setText(msg);

		final EditText textConteudo = (EditText) alert.findViewById(R.id.EditConteudo);
		if (tecladoNumerico) {
			textConteudo.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		}
		textConteudo.setText(textoInicial);

		((Button) alert.findViewById(R.id.botaoOK)).setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (EntradaValor.this.onClick(alert, DialogInterface.BUTTON_POSITIVE, textConteudo.getText().toString())) {
					alert.dismiss();
				}
			}
		});

		((Button) alert.findViewById(R.id.botaoCancelar)).setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});

		alert.show();
	}
}
