/*
 * Drives the message centre through its two tabs. abrirAba opens a fresh menu, keeps a dbl handle,
 * seeds the inbox with the given rows, clicks Mensagens and builds the requested tab's screen from
 * the tab host. linha and linhas skip list position 0, which holds no message. confirmar and
 * excluirTodas read and accept the dialogs. Results between screens are handed over with
 * receiveResult, so the lists refresh in the same order the app would.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import br.daldatix.forca.beans.ListaMensagemBean;
import br.daldatix.forca.mensagem.ListaMensagemEntradaDetalhe;
import br.daldatix.forca.mensagem.ListaMensagemSaidaDetalhe;
import br.daldatix.forca.mensagem.ListaMensagemSaidaNova;
import br.daldatix.forca.mensagem.ListaMensagemTabHost;
import br.daldatix.forca.mensagem.ListaMensagensEntrada;
import br.daldatix.forca.mensagem.ListaMensagensSaida;
import br.daldatix.forca.visual.ListaMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages: the menu's message centre, the inbox and the outbox. */
@RunWith(RobolectricTestRunner.class)
public class MensagensTest {

	/**
	 * Opened by abrirAba on the menu's context; it is only used there to insert inbox rows.
	 */
	private SQLiteDatabase dbl;

	/** Menu row "Mensagens" -> tab host -> the tab's screen. */
	private <T extends Activity> T abrirAba(String aba, Class<T> tela, String... mensEnt) throws Exception {
		ListaMenu menu = Ambiente.abrirMenu();
		dbl = menu.openOrCreateDatabase("dbl", 0, null);
		for (String m : mensEnt)
			dbl.execSQL("insert into mens_ent (mensTitulo, mensDtLanc, mensSta, mensTexto) values (?,?,?,?)", m.split(";"));
		Ambiente.clicar(menu, "Mensagens");
		return Ambiente.aba(Ambiente.seguir(menu, ListaMensagemTabHost.class), aba, tela, false);
	}

	private ListaMensagemBean linha(Activity lista, int i) {
		// Position 0 is not a message, so message i sits at position i + 1.
		return (ListaMensagemBean) ((ListView) lista.findViewById(R.id.listView1)).getItemAtPosition(i + 1);
	}

	private int linhas(Activity lista) {
		return ((ListView) lista.findViewById(R.id.listView1)).getCount() - 1;
	}

	/** Unread rows take style texto_negrito (black), the others texto_normal (grey). */
	private int corDoTexto(ListView lv, int posicao) {
		// A fresh view is built each time (null convertView), so no colour is carried over from
		// another row.
		return ((TextView) lv.getAdapter().getView(posicao, null, lv).findViewById(R.id.txtViewTexto)).getCurrentTextColor();
	}

	/**
	 * The first idle lets a pending dialog show up. The message is read before the neutral button
	 * is pressed, and the second idle lets whatever the button starts run.
	 */
	private String confirmar() {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		String texto = shadowOf(dialogo).getMessage().toString();
		dialogo.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return texto;
	}

	/** Select all, "Excluir Selecionadas", confirm; gives the dialog shown after the deletion, or null. */
	private String excluirTodas(Activity lista) {
		((CheckBox) lista.findViewById(R.id.check)).performClick();
		// Menu item 2 is "Excluir Selecionadas".
		shadowOf(lista).clickMenuItem(2);
		AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
		confirmar();
		AlertDialog depois = ShadowAlertDialog.getLatestAlertDialog();
		// If no new dialog follows the confirmation, the latest dialog is still the question, and
		// null is returned.
		return depois == pergunta ? null : shadowOf(depois).getMessage().toString();
	}

	@Test
	public void caixaDeEntradaNovasPrimeiroAbrirMarcaLidaEExcluirSoApagaLidas() throws Exception {
		// Rows are seeded out of date order with status L (read) or A (unread); the list must
		// order them newest first.
		ListaMensagensEntrada entrada = abrirAba("Caixa de Entrada", ListaMensagensEntrada.class,
				"Antiga;2026-12-01 08:00:00;L;lida antes", "Meio;2026-12-05 08:00:00;A;nunca aberta",
				"Nova;2026-12-10 08:00:00;A;aberta agora");
		assertEquals(3, linhas(entrada));
		assertEquals("Nova", linha(entrada, 0).getTitulo());
		assertEquals("Antiga", linha(entrada, 2).getTitulo());
		ListView lv = entrada.findViewById(R.id.listView1);
		// List position 1 is Nova, which is unread and drawn black; position 3 is Antiga, which is
		// read and drawn grey.
		assertEquals(0xFF000000, corDoTexto(lv, 1));
		assertEquals(0xFF444444, corDoTexto(lv, 3));

		// Opening the unread Nova must mark it L and write one mens_ent_info row holding its
		// launch date.
		entrada.onItemClick(lv, null, 1, 0);
		ListaMensagemEntradaDetalhe detalhe = Ambiente.seguir(entrada, ListaMensagemEntradaDetalhe.class);
		assertEquals("Nova", ((TextView) detalhe.findViewById(R.id.txtTitulo)).getText().toString());
		assertEquals("aberta agora", ((TextView) detalhe.findViewById(R.id.txtTexto)).getText().toString());
		assertEquals("L", Ambiente.valor("dbl", "select mensSta from mens_ent where mensTitulo = 'Nova'"));
		assertEquals("2026-12-10 08:00:00", Ambiente.valor("dbl", "select group_concat(mensDtLanc) from mens_ent_info"));
		detalhe.onBackPressed();
		// The detail's result is passed back by hand so that the inbox refreshes and shows Nova as
		// read.
		shadowOf(entrada).receiveResult(detalhe.getIntent(), shadowOf(detalhe).getResultCode(), null);
		assertTrue(linha(entrada, 0).isLido());

		// The deletion removes only the read messages; Meio, never opened, remains and triggers
		// the warning.
		assertEquals("Algumas mensagens não foram excluídas pois ainda não foram lidas. Leia as mensagens destacadas e depois tente excluí-las novamente.",
				excluirTodas(entrada));
		assertEquals(1, linhas(entrada));
		assertEquals("Meio", linha(entrada, 0).getTitulo());
		assertEquals("A", Ambiente.valor("dbl", "select group_concat(mensSta) from mens_ent"));
	}

	@Test
	public void mensagemJaLidaAbertaDeNovoNaoGeraOutroAviso() throws Exception {
		// Only one already-read message is seeded, so opening it must add no mens_ent_info row,
		// and the count stays 0.
		ListaMensagensEntrada entrada = abrirAba("Caixa de Entrada", ListaMensagensEntrada.class, "Lida;2026-12-01 08:00:00;L;texto");
		entrada.onItemClick(entrada.findViewById(R.id.listView1), null, 1, 0);
		Ambiente.seguir(entrada, ListaMensagemEntradaDetalhe.class);
		assertEquals("0", Ambiente.valor("dbl", "select count(*) from mens_ent_info"));
	}

	@Test
	public void caixaDeSaidaNovaMensagemAlterarEExcluir() throws Exception {
		ListaMensagensSaida saida = abrirAba("Caixa de Saída", ListaMensagensSaida.class);
		shadowOf(saida).clickMenuItem(ListaMensagensSaida.NOVA);
		ListaMensagemSaidaNova nova = Ambiente.seguir(saida, ListaMensagemSaidaNova.class);
		Spinner destinatario = nova.findViewById(R.id.spinDestinatario);
		// The spinner has 4 entries; saving with position 0 gives "Selecione o destinatário.", so
		// position 0 counts as no recipient.
		assertEquals(4, destinatario.getCount());
		nova.findViewById(R.id.botao).performClick();
		assertEquals("Selecione o destinatário.", confirmar());
		destinatario.setSelection(1);
		((EditText) nova.findViewById(R.id.titulo)).setText("Pedido urgente");
		((EditText) nova.findViewById(R.id.texto)).setText("Cliente 3 pede entrega amanha");
		nova.findViewById(R.id.botao).performClick();
		assertEquals("Mensagem salva com sucesso", confirmar());
		// The new screen must set RESULT_MENSAGEM_SALVA, which the outbox receives to reload and
		// show the message as not sent.
		assertEquals(ListaMensagemSaidaNova.RESULT_MENSAGEM_SALVA, shadowOf(nova).getResultCode());
		shadowOf(saida).receiveResult(nova.getIntent(), shadowOf(nova).getResultCode(), null);
		assertEquals("FATURAMENTO", linha(saida, 0).getTitulo());
		assertEquals("Pedido urgente", linha(saida, 0).getTexto());
		assertTrue(linha(saida, 0).isNaoEnviado());

		saida.onItemClick(saida.findViewById(R.id.listView1), null, 1, 0);
		ListaMensagemSaidaDetalhe detalhe = Ambiente.seguir(saida, ListaMensagemSaidaDetalhe.class);
		assertEquals("Cliente 3 pede entrega amanha", ((TextView) detalhe.findViewById(R.id.txtTexto)).getText().toString());
		detalhe.findViewById(R.id.alterar).performClick();
		ListaMensagemSaidaNova alterar = Ambiente.seguir(detalhe, ListaMensagemSaidaNova.class);
		Spinner dest = alterar.findViewById(R.id.spinDestinatario);
		// The edit screen must come back pre-filled with the saved recipient and title.
		assertEquals("FATURAMENTO", dest.getSelectedItem());
		assertEquals("Pedido urgente", ((EditText) alterar.findViewById(R.id.titulo)).getText().toString());
		dest.setSelection(3);
		alterar.findViewById(R.id.botao).performClick();
		confirmar();
		// The edit's result is passed to the detail, which finishes, and the detail's result is
		// then passed on to the outbox.
		shadowOf(detalhe).receiveResult(alterar.getIntent(), shadowOf(alterar).getResultCode(), null);
		assertTrue(detalhe.isFinishing());
		shadowOf(saida).receiveResult(detalhe.getIntent(), shadowOf(detalhe).getResultCode(), null);
		assertEquals("LOGISTICA", linha(saida, 0).getTitulo());
		// Spinner position 3 was stored as mensdest 3, named LOGISTICA, and still carries status
		// N.
		assertEquals("3|LOGISTICA|N", Ambiente.valor("dbl", "select mensdest||'|'||mensdestnome||'|'||mensSta from mens_sai"));

		// Deleting from the outbox shows no dialog after the confirmation, and the mens_sai table
		// must end up empty.
		assertEquals(null, excluirTodas(saida));
		assertEquals(0, linhas(saida));
		assertEquals("0", Ambiente.valor("dbl", "select count(*) from mens_sai"));
	}
}
