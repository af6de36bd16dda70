package br.daldatix.forca.configuracao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.AtualizarVersao;
import br.daldatix.forca.Download;
import br.daldatix.forca.ListaImportar;
import br.daldatix.forca.Menu;
import br.daldatix.forca.R;
import br.daldatix.forca.visual.ListaMenu;
import erp.ServidorErp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu's updates from the ERP stand-in: Importar Dados, Atualização de Dados, Atualizar Versão. */
@RunWith(RobolectricTestRunner.class)
public class AtualizacaoTest {

	private ListaMenu menu;

	@Before
	public void abrirMenuApontandoParaOServidor() throws Exception {
		ServidorErp.iniciar();
		menu = Ambiente.abrirMenu();
		Ambiente.apontarParaServidor();
	}

	private void clicar(String titulo) {
		ListView lista = menu.findViewById(R.id.listView1);
		for (int i = 0; i < lista.getCount(); i++)
			if (((Menu) lista.getItemAtPosition(i)).getTitulo().equals(titulo))
				lista.performItemClick(null, i, 0);
	}

	/** Waits for the dialog that follows the progress dialog and returns its message. */
	private static String mensagemFinal() throws InterruptedException {
		AlertDialog fim = null;
		for (int i = 0; i < 300 && (fim == null || fim instanceof ProgressDialog); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			fim = ShadowAlertDialog.getLatestAlertDialog();
		}
		return shadowOf(fim).getMessage().toString();
	}

	private static String valor(String banco, String sql) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(banco, 0, null);
		Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();
		String valor = c.getString(0);
		c.close();
		db.close();
		return valor;
	}

	@Test
	public void importarDadosCriaAsTabelasDoXmlNoDbl() throws Exception {
		clicar("Importar Dados");
		ListaImportar tela = Ambiente.seguir(menu, ListaImportar.class);
		ListView lista = tela.findViewById(R.id.listView1);
		lista.performItemClick(null, 1, 0);
		assertEquals("Atualização concluída com sucesso!", mensagemFinal());
		assertEquals("10", valor("dbl", "select count(*) from produto"));
	}

	@Test
	public void atualizacaoDeDadosTrazODbrDoErpEGuardaAData() throws Exception {
		RuntimeEnvironment.getApplication().getDatabasePath("dbr").delete();
		SQLiteDatabase dbl = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbl", 0, null);
		dbl.execSQL("update conf set conf_dt_ua = '2000-01-01 00:00:00'");
		dbl.close();

		clicar("Atualização de Dados");
		assertEquals("Dados atualizados.", mensagemFinal());
		assertEquals("10", valor("dbr", "select confrcacod from conf"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), valor("dbl", "select substr(conf_dt_ua, 1, 10) from conf"));
	}

	@Test
	public void atualizacaoDeDadosSemServidorMostraOErroEMantemAData() throws Exception {
		SQLiteDatabase dbl = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbl", 0, null);
		dbl.execSQL("update conf set conf_dt_ua = '2000-01-01 00:00:00', confurlatualiz = 'http://127.0.0.1:1/obterDados'");
		dbl.close();

		clicar("Atualização de Dados");
		assertTrue(mensagemFinal().startsWith("Erro ao conectar com o servidor de atualizações."));
		assertEquals("2000-01-01 00:00:00", valor("dbl", "select conf_dt_ua from conf"));
	}

	@Test
	public void atualizarVersaoBaixaOPacoteDaUrlDoDbr() throws Exception {
		clicar("Atualizar Versão");
		AtualizarVersao tela = Ambiente.seguir(menu, AtualizarVersao.class);
		ListView lista = tela.findViewById(R.id.listaMenu);
		lista.performItemClick(null, 0, 0);
		Download download = Ambiente.seguir(tela, Download.class);
		File apk = new File(Environment.getExternalStorageDirectory(), "ipedi.apk");
		long esperado = new File("target/app-resources.ap_").length();
		for (int i = 0; i < 300 && apk.length() < esperado; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(esperado, apk.length());
		assertTrue(download.getIntent().getStringExtra("url").endsWith("/ipedi/forca.apk"));
	}
}
