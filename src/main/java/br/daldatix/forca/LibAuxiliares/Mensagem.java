package br.daldatix.forca.LibAuxiliares;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import br.daldatix.forca.R;

/**
 * Classe utilitária para exibição de mensagens
 *
 */
public abstract class Mensagem {
	
	/**
	 * Método que exibe a mensagem.
	 * @param contexto
	 * @param titulo
	 * @param texto
	 */
	public void show(Context contexto, String titulo, String texto){
		// Every overload ends in the six-argument show. The defaults are icon ic_info,
		// executaRetorno true and cancelar false.
		this.show( contexto, titulo, texto,R.drawable.ic_info,true );
	}
	
	/**
	 * Método que exibe a mensagem.
	 * @param contexto
	 * @param titulo
	 * @param texto
	 * @param icone
	 */
	public void show(Context contexto, String titulo, String texto,int icone){
		this.show( contexto, titulo, texto,icone,true );
	}

	/**
	 * Método que exibe a mensagem
	 * @param contexto
	 * @param titulo
	 * @param texto
	 * @param executaRetorno
	 */
	public void show(Context contexto, String titulo, String texto, boolean executaRetorno){
		this.show( contexto, titulo, texto,R.drawable.ic_info,executaRetorno );
	}

	/**
	 * Método que exibe a mensagem
	 * @param contexto
	 * @param titulo
	 * @param texto
	 * @param executaRetorno
	 */
	private void show(Context contexto, String titulo, String texto, int icone,  boolean executaRetorno){
		this.show( contexto, titulo, texto, icone,  executaRetorno, false);
	}

	/**
	 * Método que exibe a mensagem
	 * @param contexto
	 * @param titulo
	 * @param texto
	 * @param executaRetorno
	 * @param cancelar = se verdadeiro, exibe o botão cancelar
	 */
	public void show(Context contexto, String titulo, String texto, boolean executaRetorno,  boolean cancelar){
		this.show( contexto, titulo, texto,R.drawable.ic_info,executaRetorno,cancelar );
	}
	
	/**
	 * Método que exibe a mensagem
	 * @param contexto
	 * @param titulo
	 * @param texto
	 * @param icone referência ao icone da barra de titulo
	 * @param executaRetorno
	 * @param cancelar = se verdadeiro, exibe o botão cancelar
	 */
	public void show(Context contexto, String titulo, String texto, int icone,  boolean executaRetorno, boolean cancelar){
		// Subclasses override onClickOK and onClickDoCancel to react to the buttons.
		// builder.show() returns at once, before any click.
		AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
		builder.setTitle(titulo);
		builder.setIcon(icone);
		
		builder.setMessage(texto).setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Delegates so subclasses can override the action. The default only cancels the
				// dialog.
				onClickOK(dialog, id);
			}
		});
		if ( cancelar){
			// The Cancel button exists only when cancelar is true.
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					onClickDoCancel(dialog,  id);
				}
			});
		}
		builder.show();
	}

	/** Método executado ao clicar no cancelar. **/
	public void onClickDoCancel(DialogInterface dialog, int id){
		dialog.cancel();
	}
	
	/** Método executado ao clicar no ok. **/
	public void onClickOK(DialogInterface dialog, int id){
		dialog.cancel();
	}
}
