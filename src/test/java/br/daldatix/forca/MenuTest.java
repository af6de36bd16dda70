/*
 * Tests for the main menu activity, run under Robolectric. Each test opens the menu through the
 * shared Ambiente helpers, which prepare the local and remote databases, and then checks what the
 * screen shows or what it wrote. One test drives the exit confirmation. One drops a column from
 * dbr before start-up to provoke the error dialog. One reads dbl directly to confirm its tables
 * and its seeded conf row.
 */
package br.daldatix.forca;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import br.daldatix.forca.visual.ListaMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu: title, leaving, and the local database it brings up to date. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void abreComTituloESairPerguntaEFecha() throws Exception {
		ListaMenu menu = Ambiente.abrirMenu();
		assertEquals("Força de Vendas(1.0.0)", menu.getActionBar().getTitle().toString());
		// No dialog may be showing right after opening, so the dialog read after the menu item
		// below can only come from that item.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);

		menu.onMenuItemSelected(0, new RoboMenuItem(5));
		AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tem certeza que deseja sair do sistema?", shadowOf(pergunta).getMessage().toString());
		assertFalse(menu.isFinishing());
		// The neutral button confirms leaving. The finish is only seen after the main looper is
		// idled, which is why isFinishing is checked after the idle.
		pergunta.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void dbrSemUmCampoLidoMostraTabelaECampo() throws Exception {
		Ambiente.prepararDbr();
		// The column is dropped before the activity is built, because the check that reads dbr
		// runs during setup and reports each missing column together with its table.
		Ambiente.executar("dbr", "alter table conf drop column conf_qtde_itens");
		Robolectric.buildActivity(ListaMenu.class).setup();
		AlertDialog erros = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Erros na exportação", shadowOf(erros).getTitle().toString());
		assertEquals("Campo: conf_qtde_itens\nTabela: conf\nDescrição:Campo não encontrado\n\n", shadowOf(erros).getMessage().toString());
	}

	@Test
	public void dblTemAsTabelasDoDBScriptEAConfSemeada() throws Exception {
		Ambiente.abrirMenu();
		// Flags 0 open the file read-write without creating it, so the menu must already have made
		// dbl.
		SQLiteDatabase dbl = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("dbl").getPath(), null, 0);
		// Only a full count of 14 proves that each listed name exists as a table; any missing
		// table lowers the count.
		Cursor c = dbl.rawQuery("select count(*) from sqlite_master where type='table' and name in "
				+ "('conf','ped','pedi','pedr','nv','nvr','mens_ent','mens_sai','mens_sai_r','mens_ent_info','clir','pedplpg','pedcombo','pedcomboitem')", null);
		c.moveToFirst();
		assertEquals(14, c.getInt(0));
		c.close();
		// Selecting the column is enough to prove it exists, because rawQuery fails to compile a
		// query on an unknown column; the cursor is closed at once.
		dbl.rawQuery("select pedivlipi from pedi", null).close();
		c = dbl.rawQuery("select confrcacod, confipped, confportaped, confurlatualiz, confportahttp, conftipoconexao from conf", null);
		assertTrue(c.moveToFirst());
		assertEquals(10, c.getInt(0));
		assertEquals("10.1.1.1", c.getString(1));
		assertEquals(55257, c.getInt(2));
		assertEquals("obterDados", c.getString(3));
		assertEquals(80, c.getInt(4));
		assertEquals("E", c.getString(5));
		c.close();
		dbl.close();
	}
}
