package br.daldatix.forca;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import br.daldatix.forca.LibAuxiliares.Global;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoConexao;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;
import br.daldatix.forca.visual.ListaMenu;
import erp.ServidorErp;
import erp.ServidorFtp;
import erp.ServidorHttp;
import erp.ServidorPedidos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the ERP's dbr and the data import, the main menu, following the screens the app starts, their tabs, the databases. */
public class Ambiente {

	public static File prepararDbr() throws Exception {
		return ServidorErp.criarDbr(RuntimeEnvironment.getApplication().getDatabasePath("dbr"));
	}

	public static ListaMenu abrirMenu() throws Exception {
		prepararDbr();
		ListaMenu menu = Robolectric.buildActivity(ListaMenu.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	/** Waits up to 10 s (screens such as Splash start the next one from a worker thread). */
	public static <T extends Activity> T seguir(Activity de, Class<T> para) throws InterruptedException {
		Intent intent = null;
		for (int i = 0; i < 100 && intent == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(de).getNextStartedActivity();
			if (intent == null)
				Thread.sleep(100);
		}
		assertNotNull("nenhuma tela iniciada por " + de.getClass().getSimpleName(), intent);
		assertEquals(para.getName(), intent.getComponent().getClassName());
		T tela = Robolectric.buildActivity(para, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return tela;
	}

	/**
	 * The app's local configuration (dbl conf, saved by the app's own repository) points at the ERP
	 * stand-in on 127.0.0.1: order port, FTP port (as the update port), HTTP port and update link.
	 */
	public static void apontarParaServidor() {
		RepositorioConfiguracaoLocal repositorio = new RepositorioConfiguracaoLocal(RuntimeEnvironment.getApplication());
		ConfiguracaoLocal conf = repositorio.buscarConf();
		ConfiguracaoConexao conexao = new ConfiguracaoConexao("127.0.0.1", ServidorPedidos.porta(), String.valueOf(ServidorFtp.porta()));
		conf.setConfConexaoExterna(conexao);
		conf.setConfConexaoInterna(conexao);
		conf.setPortaHTTP(ServidorHttp.porta());
		conf.ConfAtualizacao().setUrl("http://127.0.0.1:" + ServidorHttp.porta() + "/obterDados?rca=" + conf.getCodRca());
		repositorio.salvar(conf);
		repositorio.fechar();
	}

	/**
	 * Fills dbl as the menu's Importar Dados does: ListaImportar's "Atualização Completa" against the
	 * ERP stand-in (started for it when it is not running).
	 */
	public static void importarDbl() throws Exception {
		boolean ligado = ServidorHttp.porta() > 0;
		ServidorErp.iniciar();
		try {
			ListaMenu menu = abrirMenu();
			apontarParaServidor();
			clicar(menu, "Importar Dados");
			ListView lista = seguir(menu, ListaImportar.class).findViewById(R.id.listView1);
			lista.performItemClick(null, 1, 0);
			assertEquals("Atualização concluída com sucesso!", mensagemFinal());
		} finally {
			if (!ligado)
				ServidorErp.parar();
		}
	}

	/** Waits up to 30 s for the dialog that follows a progress dialog and returns its message. */
	public static String mensagemFinal() throws InterruptedException {
		AlertDialog fim = null;
		for (int i = 0; i < 300 && (fim == null || fim instanceof ProgressDialog); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			fim = ShadowAlertDialog.getLatestAlertDialog();
		}
		return shadowOf(fim).getMessage().toString();
	}

	/** Clicks the menu's row with this title. */
	public static void clicar(ListaMenu menu, String titulo) {
		ListView lista = menu.findViewById(R.id.listView1);
		for (int i = 0; i < lista.getCount(); i++)
			if (((Menu) lista.getItemAtPosition(i)).getTitulo().equals(titulo))
				lista.performItemClick(null, i, 0);
	}

	/** Opens the main menu, clicks the row with this title and follows to the screen it starts. */
	public static <T extends Activity> T abrirDoMenu(String titulo, Class<T> para) throws Exception {
		ListaMenu menu = abrirMenu();
		clicar(menu, titulo);
		return seguir(menu, para);
	}

	/**
	 * A tab's screen, built from its spec's own intent (Robolectric creates no tab activity); with
	 * filha, as the host's child, for the screens that call getParent().
	 */
	public static <T extends Activity> T aba(TabActivity host, String tag, Class<T> tela, boolean filha) {
		Intent intent = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(tela.getName(), intent.getComponent().getClassName());
		ActivityController<T> controle = Robolectric.buildActivity(tela, intent);
		if (filha)
			shadowOf(controle.get()).setParent(host);
		return controle.setup().get();
	}

	/** The title colour of the list's row at this position, drawn in a new row view (linha null) or in linha. */
	public static int corDoTitulo(ListView lista, int posicao, View linha) {
		return ((TextView) lista.getAdapter().getView(posicao, linha, lista).findViewById(R.id.txtViewTitulo)).getCurrentTextColor();
	}

	/** The first column of the query's first row in this database (dbl or dbr), or null. */
	public static String valor(String banco, String sql) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(banco, 0, null);
		Cursor c = db.rawQuery(sql, null);
		String valor = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return valor;
	}

	/** FileProvider's external root is this test's: the app's folder (Global.dir_ipedi) was fixed by the first test run. */
	public static void raizDoFileProvider() {
		ShadowEnvironment.setExternalStorageDirectory(new File(Global.dir_ipedi).getParentFile().toPath());
	}

	/** Runs the statement in this database (dbl or dbr), e.g. a setting of its conf. */
	public static void executar(String banco, String sql) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(banco, 0, null);
		db.execSQL(sql);
		db.close();
	}
}
