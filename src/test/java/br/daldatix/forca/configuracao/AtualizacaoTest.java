/*
 * Tests the menu's update actions against the local ServidorErp server. Setup starts the server,
 * opens the menu and points its conf at the server. Each action is started by clicking a menu text
 * through Ambiente. It is checked by the final message, by values read from dbl or dbr, or by the
 * file written. The failure cases break the server address or the files it serves, then check that
 * the error is shown and that the stored update date is kept.
 */
package br.daldatix.forca.configuracao;

import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.AtualizarVersao;
import br.daldatix.forca.Download;
import br.daldatix.forca.ListaImportar;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaMensagemBean;
import br.daldatix.forca.mensagem.ListaMensagemTabHost;
import br.daldatix.forca.mensagem.ListaMensagensEntrada;
import br.daldatix.forca.visual.ListaMenu;
import erp.ServidorErp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu's updates from the ERP stand-in: Importar Dados (with the ERP's messages), Atualização de Dados, Atualizar Versão. */
@RunWith(RobolectricTestRunner.class)
public class AtualizacaoTest {

	/**
	 * The menu opened in setup; later screens are reached from it with Ambiente.seguir.
	 */
	private ListaMenu menu;

	@Before
	public void abrirMenuApontandoParaOServidor() throws Exception {
		ServidorErp.iniciar();
		menu = Ambiente.abrirMenu();
		Ambiente.apontarParaServidor();
	}

	@Test
	public void importarDadosCriaAsTabelasDoXmlNoDblETrazAsMensagensDoErp() throws Exception {
		Ambiente.importarDbl();
		// The import fills dbl's produto table with 10 rows.
		assertEquals("10", Ambiente.valor("dbl", "select count(*) from produto"));
		ListaMensagemTabHost mensagens = Ambiente.abrirDoMenu("Mensagens", ListaMensagemTabHost.class);
		ListView entrada = Ambiente.aba(mensagens, "Caixa de Entrada", ListaMensagensEntrada.class, false).findViewById(R.id.listView1);
		// The list has one row more than there are messages, so subtracting 1 gives the 3 messages
		// received. The first message sits at position 1 and is still unread.
		assertEquals(3, entrada.getCount() - 1);
		assertEquals("Reuniao de vendas", ((ListaMensagemBean) entrada.getItemAtPosition(1)).getTitulo());
		assertTrue(((ListaMensagemBean) entrada.getItemAtPosition(1)).isNaoLido());
	}

	@Test
	public void atualizacaoDeDadosTrazODbrDoErpEGuardaAData() throws Exception {
		// Deleting the dbr file and setting an old update date checks that the update rebuilds dbr
		// from the server and replaces the date with today's.
		RuntimeEnvironment.getApplication().getDatabasePath("dbr").delete();
		Ambiente.executar("dbl", "update conf set conf_dt_ua = '2000-01-01 00:00:00'");

		Ambiente.clicar(menu, "Atualização de Dados");
		assertEquals("Dados atualizados.", Ambiente.mensagemFinal());
		assertEquals("10", Ambiente.valor("dbr", "select confrcacod from conf"));
		// Only the first 10 characters, the yyyy-MM-dd part, are compared, so the time of day does
		// not matter.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), Ambiente.valor("dbl", "select substr(conf_dt_ua, 1, 10) from conf"));
	}

	@Test
	public void atualizacaoDeDadosSemServidorMostraOErroEMantemAData() throws Exception {
		// The update URL points at port 1 on the local host, where the test expects no server. The
		// update must then fail and leave the old date untouched.
		Ambiente.executar("dbl", "update conf set conf_dt_ua = '2000-01-01 00:00:00', confurlatualiz = 'http://127.0.0.1:1/obterDados'");

		Ambiente.clicar(menu, "Atualização de Dados");
		assertTrue(Ambiente.mensagemFinal().startsWith("Erro ao conectar com o servidor de atualizações."));
		assertEquals("2000-01-01 00:00:00", Ambiente.valor("dbl", "select conf_dt_ua from conf"));
	}

	@Test
	public void atualizarVersaoBaixaOPacoteDaUrlDoDbr() throws Exception {
		Ambiente.clicar(menu, "Atualizar Versão");
		AtualizarVersao tela = Ambiente.seguir(menu, AtualizarVersao.class);
		ListView lista = tela.findViewById(R.id.listaMenu);
		lista.performItemClick(null, 0, 0);
		Download download = Ambiente.seguir(tela, Download.class);
		File apk = new File(Environment.getExternalStorageDirectory(), "ipedi.apk");
		long esperado = new File("target/app-resources.ap_").length();
		// The download runs in the background. The loop checks the file size every 100 ms, idling
		// the looper each time, for at most 300 rounds, about 30 seconds. It stops as soon as the
		// file is as long as target/app-resources.ap_.
		for (int i = 0; i < 300 && apk.length() < esperado; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(esperado, apk.length());
		// The URL handed to Download comes from dbr and must end in /ipedi/forca.apk.
		assertTrue(download.getIntent().getStringExtra("url").endsWith("/ipedi/forca.apk"));
	}

	@Test
	public void atualizarVersaoSemOPacoteOuSemConfMostraOErro() throws Exception {
		// Pointing conf_urlatualiza at a missing path makes the download fail with
		// FileNotFoundException, which becomes the final message.
		Ambiente.executar("dbr", "update conf set conf_urlatualiza = replace(conf_urlatualiza, 'forca.apk', 'imagens/falta.png')");
		Ambiente.clicar(menu, "Atualizar Versão");
		AtualizarVersao tela = Ambiente.seguir(menu, AtualizarVersao.class);
		ListView lista = tela.findViewById(R.id.listaMenu);
		lista.performItemClick(null, 0, 0);
		Ambiente.seguir(tela, Download.class);
		assertTrue(Ambiente.mensagemFinal().startsWith("Erro ao baixar a versão: java.io.FileNotFoundException"));

		// With no conf row in dbr, clicking the item again only shows an error dialog instead of
		// starting a download.
		Ambiente.executar("dbr", "delete from conf");
		lista.performItemClick(null, 0, 0);
		assertEquals("Erro ao Atualizar versao", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void importarDadosQueFalhaAvisaOUsuario() throws Exception {
		// a statement of the ERP's import that fails
		File falha = new File(ServidorErp.PASTA, "importacao/zz-falha.sql");
		// The insert names column b, which the new table lacks, so the import must stop with
		// SQLite's own message.
		Files.write(falha.toPath(), "create table falha (a integer);\ninsert into falha (b) values (1);\n".getBytes());
		try {
			Ambiente.clicar(menu, "Importar Dados");
			ListView lista = Ambiente.seguir(menu, ListaImportar.class).findViewById(R.id.listView1);
			lista.performItemClick(null, 1, 0);
			assertTrue(Ambiente.mensagemFinal().startsWith("Erro na atualização: table falha has no column named b"));
		} finally {
			// The script is deleted in finally so that later imports from the same folder do not
			// fail on it.
			falha.delete();
		}

		// no reply from the server
		Ambiente.executar("dbl", "update conf set confurlatualiz = 'http://127.0.0.1:1/obterDados'");
		Ambiente.clicar(menu, "Importar Dados");
		ListaImportar tela = Ambiente.seguir(menu, ListaImportar.class);
		((ListView) tela.findViewById(R.id.listView1)).performItemClick(null, 1, 0);
		// The screen closes by itself. The loop waits up to 100 rounds of 100 ms, then checks the
		// toast text and that the latest dialog is no longer showing.
		for (int i = 0; i < 100 && !tela.isFinishing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Não carregou XML", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(tela.isFinishing());
	}
}
