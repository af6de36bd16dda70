package br.daldatix.forca.visual;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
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
public abstract class EntradaValorCustom {
	/**
	 * Return true to close the dialog. Return false to keep it open, for example to reject invalid
	 * input.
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
	 */
	public EntradaValorCustom(Activity octx, String titulo, String msg, String textoInicial, boolean tecladoNumerico) {
		alert = new Dialog(octx,R.style.popup_theme);
		alert.setContentView(R.layout.entradavalor_view);
		alert.setTitle(titulo);

		TextView label = (TextView) alert.findViewById(R.id.labelMensagem);
		label.setText(msg);

		final Button botaoOK = (Button)alert.findViewById(R.id.botaoOK);
		final Button botaoCancelar = (Button)alert.findViewById(R.id.botaoCancelar);
		final EditText textConteudo = (EditText)alert.findViewById(R.id.EditConteudo);
		
		 // Only the keyboard type is set here. The text is not checked, so onClick should still
		 // validate it.
		 if (tecladoNumerico) {
	            textConteudo.setRawInputType(InputType.TYPE_CLASS_NUMBER);
	        }
		 
		 // Runs before the initial text is set, so filters or listeners added by a subclass also
		 // apply to textoInicial.
		 aoCriarTextView(textConteudo);

		textConteudo.setText(textoInicial);

		botaoOK.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				if(EntradaValorCustom.this.onClick(textConteudo.getText().toString())){
					alert.dismiss();
				}
			}});

		botaoCancelar.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				onClickCancel();
				alert.dismiss();
			}});
		
		// The dialog is shown from the constructor, so creating an instance displays it at once.
		alert.show();
	}
	
	/**
	 * Método invocado ao criar o dialogo, com a TextView de entrada passada como parâmetro. Deverá ser sobrescrito por subclasses.
	 * Aqui ele não faz nada!
	 * @param p_textView
	 */
	public void aoCriarTextView(TextView p_textView) {

	}

	/**
	 * Uses the default, non-numeric keyboard.
	 */
	public EntradaValorCustom(Activity octx, String titulo, String msg, String textoInicial)
	{
		this(octx, titulo, msg, textoInicial, false);
	}

}
