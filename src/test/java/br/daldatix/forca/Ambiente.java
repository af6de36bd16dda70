package br.daldatix.forca;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;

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

/** Test helper: the ERP's dbr, the main menu, and following the screens the app starts. */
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

	/** Puts the XML import's tables (ServidorErp.comandosImportacao) into dbl, as the data import leaves them. */
	public static void importarDbl() throws Exception {
		SQLiteDatabase dbl = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbl", 0, null);
		for (String sql : ServidorErp.comandosImportacao()) {
			if (sql.toLowerCase().startsWith("create table"))
				dbl.execSQL("drop table if exists " + sql.substring(12).trim().split("[\\s(]")[0]);
			dbl.execSQL(sql);
		}
		dbl.close();
	}

	/** Opens the main menu, clicks the row with this title and follows to the screen it starts. */
	public static <T extends Activity> T abrirDoMenu(String titulo, Class<T> para) throws Exception {
		ListaMenu menu = abrirMenu();
		ListView lista = menu.findViewById(R.id.listView1);
		for (int i = 0; i < lista.getCount(); i++)
			if (((Menu) lista.getItemAtPosition(i)).getTitulo().equals(titulo))
				lista.performItemClick(null, i, 0);
		return seguir(menu, para);
	}
}
