/*
 * Tests the local settings screen opened from options menu item 1. Each test clicks a row of its
 * nine-row list, types into the latest dialog and reads the saved column back from dbl's conf. The
 * RCA code row at position 0 is guarded. It first asks for the security password stored in dbr,
 * unless that password is empty. It also refuses to change while dbl holds unsent orders.
 */
package br.daldatix.forca.configuracao;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.visual.ListaConfLocal;
import br.daldatix.forca.visual.ListaMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Configuração (options menu id 1): the local settings, saved to dbl conf. */
@RunWith(RobolectricTestRunner.class)
public class ConfiguracaoTest {

	private ListaConfLocal abrir() throws Exception {
		ListaMenu menu = Ambiente.abrirMenu();
		menu.onMenuItemSelected(0, new RoboMenuItem(1));
		return Ambiente.seguir(menu, ListaConfLocal.class);
	}

	/**
	 * The rows used here are 0 for the RCA code, 2 for the connection, 4 for the update URL and 5
	 * for the order number, as the columns checked afterwards show.
	 */
	private static void clicar(ListaConfLocal tela, int linha) {
		ListView lista = tela.findViewById(R.id.listView1);
		lista.performItemClick(null, linha, 0);
	}

	/**
	 * Fills EditConteudo in the latest dialog and presses botaoOK; a rejected value leaves that
	 * dialog open.
	 */
	private static void digitar(String texto) {
		Dialog dialogo = ShadowDialog.getLatestDialog();
		((EditText) dialogo.findViewById(R.id.EditConteudo)).setText(texto);
		dialogo.findViewById(R.id.botaoOK).performClick();
	}

	/**
	 * Reads the column from the single conf row; a SQL NULL comes back as null.
	 */
	private static String conf(String coluna) {
		return Ambiente.valor("dbl", "select " + coluna + " from conf");
	}

	@Test
	public void editaUrlConexaoECodigoDoRcaComASenhaDeSeguranca() throws Exception {
		ListaConfLocal tela = abrir();
		assertEquals(9, ((ListView) tela.findViewById(R.id.listView1)).getCount());

		clicar(tela, 4);
		digitar("http://127.0.0.1/obterDados?rca=10");
		assertEquals("http://127.0.0.1/obterDados?rca=10", conf("confurlatualiz"));
		// Saving the URL must leave conf_dt_ua null, because only a data update sets it.
		assertEquals("salvar não é uma atualização de dados", null, conf("conf_dt_ua"));

		clicar(tela, 2);
		AlertDialog conexao = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) conexao.findViewById(R.id.editIp)).setText("127.0.0.1");
		conexao.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("127.0.0.1", conf("confipped"));

		// The first text goes to the password dialog; the second, typed in the dialog that
		// follows, becomes the new code.
		clicar(tela, 0);
		digitar("1234");
		digitar("20");
		assertEquals("20", conf("confrcacod"));
	}

	@Test
	public void senhaDeSegurancaErradaNaoAlteraOCodigoDoRca() throws Exception {
		ListaConfLocal tela = abrir();
		clicar(tela, 0);
		Dialog senha = ShadowDialog.getLatestDialog();
		digitar("errada");
		assertEquals("Senha incorreta.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// After the error the password dialog is still showing, so the user can type again without
		// reopening the row.
		assertTrue(senha.isShowing());
		assertEquals("10", conf("confrcacod"));
	}

	@Test
	public void numeroDoPedidoVazioNaoSeAceitaEAsOutrasLinhasAindaSalvam() throws Exception {
		ListaConfLocal tela = abrir();
		clicar(tela, 5);
		Dialog numero = ShadowDialog.getLatestDialog();
		// An empty order number is refused and its dialog stays open, yet another row still saves
		// normally afterwards.
		digitar("");
		assertEquals("Informe um valor.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(numero.isShowing());
		clicar(tela, 4);
		digitar("http://127.0.0.1/obterDados?rca=10");
		assertEquals("http://127.0.0.1/obterDados?rca=10", conf("confurlatualiz"));
	}

	@Test
	public void semSenhaDeSegurancaOCodigoDoRcaSeEditaDireto() throws Exception {
		ListaMenu menu = Ambiente.abrirMenu();
		// An empty conf_senha in dbr skips the password step, so the first text typed is the code
		// itself.
		Ambiente.executar("dbr", "update conf set conf_senha = ''");
		menu.onMenuItemSelected(0, new RoboMenuItem(1));
		clicar(Ambiente.seguir(menu, ListaConfLocal.class), 0);
		digitar("30");
		assertEquals("30", conf("confrcacod"));
	}

	@Test
	public void codigoDoRcaNaoMudaComPedidosNaoEnviados() throws Exception {
		ListaConfLocal tela = abrir();
		// An order with status L and one item counts as not sent, and that is enough to block the
		// change.
		Ambiente.executar("dbl", "insert into ped (_id, pedcod, pedsta) values (1, 1, 'L')");
		Ambiente.executar("dbl", "insert into pedi (pedipedcod, pediprocod) values (1, 1)");
		clicar(tela, 0);
		assertEquals("Não é permitido alterar o código do Rca.\nExistem pedidos não enviados nesse aparelho que pertencem ao RCA atual.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The warning is the only dialog shown, so no password prompt was opened before it.
		assertSame(ShadowAlertDialog.getLatestAlertDialog(), ShadowDialog.getLatestDialog());
	}
}
