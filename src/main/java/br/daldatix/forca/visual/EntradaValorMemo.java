package br.daldatix.forca.visual;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.daldatix.forca.R;

/**
 * Esta classe exibe uma caixa de dialogo para a entrada de um valor, com dois
 * botoes, o OK que funciona como uma confirmacao da entrada e o cancel que
 * fecha o dialogo sem registrar o valor.
 * 
 */
public abstract class EntradaValorMemo {
	/**
	 * Return true to close the dialog, false to keep it open.
	 */
	public abstract boolean onClick(String texto);

	public void onClickCancel(){

	}
	Dialog alert;
	/**
	 * The limit is only shown in the label. Longer text is still accepted and passed to onClick.
	 */
	protected int qtDigitos = 0;
	TextView labelQtdeDigitos ;

	/**
	 * Construtor da classe
	 * 
	 * @param octx
	 *            a atividade que chamou este dialogo
	 * @param titulo
	 *            o titulo do dialogo
	 * @param msg
	 *            o texto demonstrado acima do campo de entrada
	 * @param textoInicial
	 *            o texto default
	 * @param qtdeDigitos
	 *            a quantidade de caracteres permitida
	 * @param tecladoNumerico
	 *            true se a entrada eh apenas numerica
	 * @param password
	 *            true se o texto deve ser mascarado
	 */
	public EntradaValorMemo(Activity octx, String titulo, String msg, String textoInicial, int qtdeDigitos, boolean tecladoNumerico, boolean password) {
		// Must be set before the remaining-characters label is built.
		qtDigitos = qtdeDigitos;
		alert = new Dialog(octx,R.style.popup_theme);
		alert.setContentView(R.layout.entradavalor_memo);
		alert.setTitle(titulo);

		TextView label = (TextView) alert.findViewById(R.id.labelMensagem);
		label.setText(msg);

		final Button botaoOK = (Button)alert.findViewById(R.id.botaoOK);
		final Button botaoCancelar = (Button)alert.findViewById(R.id.botaoCancelar);
		final EditText textConteudo = (EditText)alert.findViewById(R.id.EditConteudo);

		 if (tecladoNumerico) {
	            textConteudo.setRawInputType(InputType.TYPE_CLASS_NUMBER);
	        }
		
		if (password) {
			textConteudo.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

			// The label must exist before ObsText is registered, since the watcher writes to it.
			labelQtdeDigitos = (TextView) alert.findViewById(R.id.labelQtdeDigitos);
			labelQtdeDigitos.setText(qtDigitos + " Caracteres restantes.");

		textConteudo.addTextChangedListener(new ObsText());

		// Set after the watcher is added, so the label counts the initial text too.
		textConteudo.setText(textoInicial);


		botaoOK.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				if(EntradaValorMemo.this.onClick(textConteudo.getText().toString())){
					// If dismiss throws, the message is only printed and the dialog may stay open.
					try {
						alert.dismiss();
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}
				}
			}});

		botaoCancelar.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				onClickCancel();
				try {
					alert.dismiss();
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}
			}});
		// Set before show() so the keyboard opens together with the dialog.
		alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		alert.show();
	}

	public EntradaValorMemo(Activity octx, String titulo, String msg, String textoInicial, int qtdeDigitos)
	{
		this(octx, titulo, msg, textoInicial, qtdeDigitos, false, false);
	}

	public EntradaValorMemo(Activity octx, String titulo, String msg, String textoInicial, int qtdeDigitos, boolean tecladoNumerico)
	{
		this(octx, titulo, msg, textoInicial, qtdeDigitos, tecladoNumerico, false);
	}

	/**
	 * Updates the label with the remaining or excess character count on every change.
	 */
	private class ObsText implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// With a limit of 10 and 13 characters, this gives -3 and shows "Limite de Caracteres
			// excedido em : 3.".
			int qtdeRestante = qtDigitos - s.toString().length();

			String mensagem = "";
			if ( qtdeRestante >= 0 ) {
				mensagem = qtdeRestante + " Caracteres restantes.";
			}
			else {
				mensagem = "Limite de Caracteres excedido em : " + (qtdeRestante * -1) + ".";
			}

			labelQtdeDigitos.setText(mensagem);
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
