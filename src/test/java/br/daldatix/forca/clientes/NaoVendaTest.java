/*
 * Tests non-sales. A non-sale is opened from client 1's options in the client list and saved with
 * the botao button; the list under the menu's Não Vendas item is where rows are changed or
 * deleted. Every test starts from an imported dbl. nv() reads the nv table back as one text line
 * per row, so a single string comparison checks whole rows. Each click that saves or confirms is
 * followed by idling the main looper before the table or the dialogs are read.
 */
package br.daldatix.forca.clientes;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaNaoVendaBean;
import br.daldatix.forca.visual.ListaCliente;
import br.daldatix.forca.visual.ListaNaoVenda;
import br.daldatix.forca.visual.ManterNaoVenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Non-sales: recorded from a client's options, listed, changed and deleted from the menu. */
@RunWith(RobolectricTestRunner.class)
public class NaoVendaTest {

	@Before
	public void preparar() throws Exception {
		Ambiente.importarDbl();
	}

	/**
	 * In the list sorted by name, position 3 is client code 1; item 0 of the dialog it opens
	 * starts a new non-sale for that client.
	 */
	private ManterNaoVenda novaNaoVendaDoCliente1() throws Exception {
		ListaCliente clientes = Ambiente.abrirDoMenu("Clientes", ListaCliente.class);
		((ListView) clientes.findViewById(R.id.listView1)).performItemClick(null, 3, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		return Ambiente.seguir(clientes, ManterNaoVenda.class);
	}

	private void gravar(ManterNaoVenda form) {
		((Button) form.findViewById(R.id.botao)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String nv() {
		// openOrCreateDatabase opens the same dbl file the app writes. Columns are joined with "|"
		// and each row ends in ";", so an empty table gives "". The launch date changes on every
		// run, so "is not null" reduces it to 1 or 0.
		SQLiteDatabase dbl = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbl", 0, null);
		Cursor c = dbl.rawQuery("select nvsta, nvclicod, nvclides, nvmotcod, nvmotdes, nvobs, nvdtlan is not null, nvlat, nvlong from nv", null);
		String linhas = "";
		while (c.moveToNext())
			linhas += c.getString(0) + "|" + c.getInt(1) + "|" + c.getString(2) + "|" + c.getInt(3) + "|" + c.getString(4) + "|"
					+ c.getString(5) + "|" + c.getInt(6) + "|" + c.getDouble(7) + "|" + c.getDouble(8) + ";";
		c.close();
		dbl.close();
		return linhas;
	}

	@Test
	public void gravaDoClienteComStatusLDataELocalDoAparelho() throws Exception {
		// The fine-location permission plus a last known GPS fix lets the form store the device's
		// coordinates; they come back as the last two fields of the row.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location local = new Location(LocationManager.GPS_PROVIDER);
		local.setLatitude(-22.9);
		local.setLongitude(-47.06);
		LocationManager gerenciador = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(gerenciador).setLastKnownLocation(LocationManager.GPS_PROVIDER, local);

		ManterNaoVenda form = novaNaoVendaDoCliente1();
		((Spinner) form.findViewById(R.id.spin_motivo)).setSelection(2);
		((TextView) form.findViewById(R.id.edit_obs)).setText("voltar segunda");
		// Spinner position 2 is saved as reason code 1 with its description, as the expected row
		// shows, so spinner positions are not reason codes.
		gravar(form);
		// Saving ends in a confirmation dialog. Its neutral button closes the form, and the idle
		// lets the finish take place.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(form.isFinishing());
		// The caller gets RESULT_GRAVOU_NAO_VENDA. The row holds status L, client 1 and its name,
		// the reason, the note, a set date and the device's latitude and longitude.
		assertEquals(ManterNaoVenda.RESULT_GRAVOU_NAO_VENDA, shadowOf(form).getResultCode());
		assertEquals("L|1|MERCADO BOA VISTA LTDA|1|ESTOQUE ALTO|voltar segunda|1|-22.9|-47.06;", nv());
	}

	@Test
	public void semMotivoNaoGrava() throws Exception {
		ManterNaoVenda form = novaNaoVendaDoCliente1();
		// Without a chosen reason the form only warns: it stays open and writes nothing, so nv()
		// stays empty.
		gravar(form);
		AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Selecione um motivo para a não venda", shadowOf(aviso).getMessage().toString());
		assertFalse(form.isFinishing());
		assertEquals("", nv());
	}

	@Test
	public void naoVendasListaAlteraEExclui() throws Exception {
		// The menu is opened first so that dbl is ready before the row is inserted by hand;
		// nvdtlan takes current_timestamp.
		Ambiente.abrirMenu();
		SQLiteDatabase dbl = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbl", 0, null);
		dbl.execSQL("insert into nv (nvsta, nvclicod, nvclides, nvclifan, nvclicnpj, nvmotcod, nvmotdes, nvobs, nvdtlan, nvlat, nvlong) "
				+ "values ('L', 2, 'PADARIA PAO QUENTE ME', 'PAO QUENTE', '22333444000172', 4, 'LOJA FECHADA', '', current_timestamp, 0, 0)");
		dbl.close();
		ListaNaoVenda lista = Ambiente.abrirDoMenu("Não Vendas", ListaNaoVenda.class);
		ListView itens = lista.findViewById(R.id.listView1);
		assertEquals(1, itens.getAdapter().getCount());
		assertEquals("PADARIA PAO QUENTE ME", ((ListaNaoVendaBean) itens.getAdapter().getItem(0)).getNvclides());

		// A long click on row 0 opens the row's options; item 0 reopens the form with the saved
		// values, and its spinner shows the stored reason.
		lista.onItemLongClick(itens, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ManterNaoVenda form = Ambiente.seguir(lista, ManterNaoVenda.class);
		assertEquals("LOJA FECHADA", ((Spinner) form.findViewById(R.id.spin_motivo)).getSelectedItem());
		((TextView) form.findViewById(R.id.edit_obs)).setText("fechada para reforma");
		gravar(form);
		// Only the prefix is compared, because the date and coordinates are set again on save. The
		// first argument prints the whole row if the check fails.
		assertTrue(nv(), nv().startsWith("L|2|PADARIA PAO QUENTE ME|4|LOJA FECHADA|fechada para reforma|"));

		lista.onItemLongClick(itens, null, 0, 0);
		// Item 3 of the same options deletes the row after a confirmation; the neutral button
		// confirms, and the idle lets the deletion finish.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", nv());
	}

	@Test
	public void aListaVoltaDepoisDeGirarATela() throws Exception {
		Ambiente.abrirMenu();
		Ambiente.executar("dbl", "insert into nv (nvsta, nvclicod, nvclides, nvmotcod, nvmotdes, nvdtlan) values ('L', 2, 'PADARIA PAO QUENTE ME', 4,"
				+ " 'LOJA FECHADA', current_timestamp)");
		Intent intent = Ambiente.abrirDoMenu("Não Vendas", ListaNaoVenda.class).getIntent();
		// recreate() destroys and rebuilds the activity the way a rotation does, so the list is
		// read again only after the main looper is idled.
		ListaNaoVenda girada = Robolectric.buildActivity(ListaNaoVenda.class, intent).setup().recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView itens = girada.findViewById(R.id.listView1);
		assertEquals("PADARIA PAO QUENTE ME", ((ListaNaoVendaBean) itens.getAdapter().getItem(0)).getNvclides());
	}
}
