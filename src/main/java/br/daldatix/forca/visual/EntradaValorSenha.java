package br.daldatix.forca.visual;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.daldatix.forca.R;

/**
 * Esta classe exibe uma caixa de diálogo para a entrada de um valor, com dois
 * botoes, o OK que funciona como uma confirmacao da entrada e o cancel que
 * fecha o dialogo sem registrar o valor.
 * 
 */
public abstract class EntradaValorSenha {
	/**
	 * Receives the unmasked text. Return true to close the dialog, false to keep it open.
	 */
	public abstract boolean onClick(String texto);

	public void onClickCancel(){

	}
	Dialog alert;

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
	 * @param tecladoNumerico
	 *            true se a entrada eh apenas numerica
	 * @param password
	 *            true se o texto deve ser mascarado
	 */
	public EntradaValorSenha(Activity octx, String titulo, String msg, String textoInicial, boolean tecladoNumerico, boolean password) {
		alert = new Dialog(octx,R.style.popup_theme);
		alert.setContentView(R.layout.entradavalor_senha);
		alert.setTitle(titulo);

		TextView label = (TextView) alert.findViewById(R.id.labelMensagem);
		label.setText(msg);

		final Button botaoOK = (Button)alert.findViewById(R.id.botaoOK);
		final Button botaoCancelar = (Button)alert.findViewById(R.id.botaoCancelar);
		final EditText textConteudo = (EditText)alert.findViewById(R.id.EditConteudo);

		 // The numeric keyboard and the masking are independent and can both be enabled.
		 if (tecladoNumerico) {
	            textConteudo.setRawInputType(InputType.TYPE_CLASS_NUMBER);
	        }
		 if (password) {
			 // Masking affects display only. The initial text is also shown masked, and onClick
			 // gets the plain characters.
			 textConteudo.setTransformationMethod(PasswordTransformationMethod.getInstance());
		 }


		textConteudo.setText(textoInicial);

		botaoOK.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				if(EntradaValorSenha.this.onClick(textConteudo.getText().toString())){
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
		// Set before show() so the keyboard opens as soon as the dialog appears.
		alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		alert.show();
	}

	/**
	 * Defaults: full keyboard and visible text.
	 */
	public EntradaValorSenha(Activity octx, String titulo, String msg, String textoInicial)
	{
		this(octx, titulo, msg, textoInicial, false, false);
	}

	/**
	 * Visible text, with the keyboard chosen by the caller.
	 */
	public EntradaValorSenha(Activity octx, String titulo, String msg, String textoInicial, boolean tecladoNumerico)
	{
		this(octx, titulo, msg, textoInicial, tecladoNumerico, false);
	}
}
