/*
 * Shows an AlertDialog whose IP, port and update port fields are filled from the held
 * ConfiguracaoConexao. On OK the trimmed field texts build a new ConfiguracaoConexao, which
 * replaces the held one and is passed to the subclass's onClickFiltroPositive. Cancel closes the
 * dialog and changes nothing, so the held values only change when OK is pressed.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoConexao;

/**
 * Dialogo que edita uma conexao (IP, porta dos pedidos e porta de atualizacao). No OK entrega uma
 * nova ConfiguracaoConexao a onClickFiltroPositive, e a proxima abertura parte dela.
 */
public abstract class FormConfiguracaoConexao {

	private Activity context;
	/**
	 * Replaced on each OK, so a later show() starts from the last confirmed values rather than the
	 * ones given to the constructor.
	 */
	private ConfiguracaoConexao confConexao;
	private String titulo;

	/**
	 * Called after the held configuration has been replaced, with that same new object.
	 */
	public abstract void onClickFiltroPositive(ConfiguracaoConexao pConfConexao);

	public FormConfiguracaoConexao(Activity pContext, ConfiguracaoConexao pConfConexao, String pTitulo) {
		context = pContext;
		confConexao = pConfConexao;
		titulo = pTitulo;
	}

	public void show() {
		// The view is inflated again on each show(), so edits made in a cancelled dialog are not
		// kept.
		View view = context.getLayoutInflater().inflate(R.layout.form_configuracao_conexao, null);
		final EditText ip = (EditText) view.findViewById(R.id.editIp);
		final EditText porta = (EditText) view.findViewById(R.id.editPorta);
		final EditText portaAtualizacao = (EditText) view.findViewById(R.id.editPortaAtualizacao);
		ip.setText(confConexao.Ip());
		porta.setText(String.valueOf(confConexao.Porta()));
		portaAtualizacao.setText(confConexao.PortaAtualizacao());

		new AlertDialog.Builder(context).setTitle(titulo).setView(view)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// An empty port becomes 0; any other text goes to Integer.parseInt, which
						// throws NumberFormatException for text such as "80a".
						String textoPorta = porta.getText().toString().trim();
						confConexao = new ConfiguracaoConexao(ip.getText().toString().trim(),
								textoPorta.length() == 0 ? 0 : Integer.parseInt(textoPorta), portaAtualizacao.getText().toString().trim());
						onClickFiltroPositive(confConexao);
					}
				}).setNegativeButton("Cancelar", null).show();
	}
}
