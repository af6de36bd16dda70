/*
 * Tests the client list opened from the menu, over a dbl filled by importarDbl. Each test reads
 * the list's rows as client codes in display order and checks how options, quick search, filter,
 * sort and paging change that order. Setup opens the screen and waits for its background page
 * load, and any test that rebuilds the activity waits again before reading. Menu ids come from
 * JBaseListaFiltrada, and the dialog each id opens is taken as the latest AlertDialog.
 */
package br.daldatix.forca.clientes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaClienteBean;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCliente;
import br.daldatix.forca.visual.JBaseListaFiltrada;
import br.daldatix.forca.visual.ListaCliente;
import br.daldatix.forca.visual.ManterNaoVenda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The client list from the menu: options, quick search, filter, sort and paging. */
@RunWith(RobolectricTestRunner.class)
public class ClientesTest {

	/**
	 * The screen under test. It is replaced whenever a test rebuilds the activity, so that new
	 * preferences or conf values take effect.
	 */
	private ListaCliente tela;

	@Before
	public void abrir() throws Exception {
		Ambiente.importarDbl();
		tela = Ambiente.abrirDoMenu("Clientes", ListaCliente.class);
		esperarPaginas();
	}

	/** The end of the list shows at once on this screen: waits for the page that loads in the background. */
	private static void esperarPaginas() throws Exception {
		CountDownLatch fim = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in submission order, so this countdown only
		// runs after the page task queued before it. The await gives up after 10 seconds without
		// failing.
		AsyncTask.SERIAL_EXECUTOR.execute(fim::countDown);
		fim.await(10, TimeUnit.SECONDS);
		// The loaded page is handed to the main thread, so the looper is idled before the adapter
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the adapter in position order, so a single string comparison checks the whole order at
	 * once, for example [5, 3, 4, 1, 2].
	 */
	private List<Integer> codigos() {
		ListView lista = tela.findViewById(R.id.listView1);
		List<Integer> codigos = new ArrayList<Integer>();
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			codigos.add(((ListaClienteBean) lista.getAdapter().getItem(i)).getCodigo());
		return codigos;
	}

	private AlertDialog dialogoDoMenu(int item) {
		tela.onMenuItemSelected(0, new RoboMenuItem(item));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void listaPorRazaoEOpcaoNaoVendaAbreOFormularioDoCliente() throws Exception {
		// In the default order, position 3 holds client code 1, and the non-sale form must receive
		// that client.
		assertEquals("[5, 3, 4, 1, 2]", codigos().toString());
		ListView lista = tela.findViewById(R.id.listView1);
		lista.performItemClick(null, 3, 0);
		// Item 0 of the client's options dialog starts the non-sale form.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ManterNaoVenda form = Ambiente.seguir(tela, ManterNaoVenda.class);
		assertEquals(1, form.getCliCod());
	}

	@Test
	public void umClienteInseridoTambemTemOIconeDeBloqueio() throws Exception {
		// Setting clistacad to 1 for client 5 marks it as inserted. An empty search then reloads
		// the list, so row 0, which is client 5, shows both the inserted and the blocked icon.
		Ambiente.executar("dbl", "update cliente set clistacad = 1 where clicod = 5");
		tela.aoPesquisar("");
		ListaClienteBean norte = (ListaClienteBean) ((ListView) tela.findViewById(R.id.listView1)).getAdapter().getItem(0);
		assertEquals(R.drawable.add_cliente_32_x_32, norte.getSta_cad());
		assertEquals(R.drawable.ic_bloq, norte.getImage());
	}

	@Test
	public void buscaRapidaSoNosCamposHabilitados() throws Exception {
		SearchView busca = (SearchView) shadowOf(tela).getOptionsMenu().findItem(R.id.menu_search).getActionView();
		busca.setQuery("pao", true);
		assertEquals("[2]", codigos().toString());
		// The query is set without submitting, then extended and submitted, so only the combined
		// text "padaria pao" is searched, and it must still find client 2 alone.
		busca.setQuery("padaria ", false); // typed word by word: the space stays for the next one
		busca.setQuery(busca.getQuery() + "pao", true);
		assertEquals("[2]", codigos().toString());

		PreferenciasLRCliente preferencias = new PreferenciasLRCliente(tela);
		// Disabling the "descricao" field and saving only takes effect in a newly built screen,
		// which reads the preferences when it is created.
		preferencias.getPreferencia("descricao").setHabilitado(false);
		preferencias.salvarPreferencias();
		tela = Robolectric.buildActivity(ListaCliente.class).setup().get();
		esperarPaginas();
		// With that field off, "pao" finds nothing while "padaria" still finds client 2 through a
		// field that is still enabled.
		tela.aoPesquisar("pao");
		assertEquals("[]", codigos().toString());
		tela.aoPesquisar("padaria");
		assertEquals("[2]", codigos().toString());
	}

	@Test
	public void filtroRestringeELimparFiltroRestaura() throws Exception {
		AlertDialog filtro = dialogoDoMenu(JBaseListaFiltrada.FILTRO);
		((TextView) filtro.findViewById(R.id.editTextCliRazao)).setText("merc");
		filtro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the work started by the positive button finish before the rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[1]", codigos().toString());

		// Clearing needs no idle: the full list returns at once, in the default order.
		tela.onMenuItemSelected(0, new RoboMenuItem(JBaseListaFiltrada.LIMPARFILTRO));
		assertEquals("[5, 3, 4, 1, 2]", codigos().toString());
	}

	@Test
	public void ordenacaoEscolhidaSeAplica() throws Exception {
		AlertDialog ordem = dialogoDoMenu(JBaseListaFiltrada.ORDENACAO);
		((Spinner) ordem.findViewById(R.id.spin1)).setSelection(2);
		((RadioButton) ordem.findViewById(R.id.rb_1_decres)).setChecked(true);
		// Spinner position 2 together with the descending radio button gives codes 5 down to 1,
		// unlike the default order.
		ordem.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[5, 4, 3, 2, 1]", codigos().toString());
	}

	@Test
	public void fimDaListaCarregaAProximaPagina() throws Exception {
		// With conf_qtde_itens set to 4 in dbr, a page holds 4 of the 5 clients. The fifth only
		// shows once the next page loads, and the test expects all 5 after waiting.
		Ambiente.executar("dbr", "update conf set conf_qtde_itens = 4");
		tela = Robolectric.buildActivity(ListaCliente.class).setup().get();
		esperarPaginas();
		assertEquals("[5, 3, 4, 1, 2]", codigos().toString());
	}
}
