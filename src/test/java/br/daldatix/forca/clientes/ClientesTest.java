package br.daldatix.forca.clientes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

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

	private ListaCliente tela;

	@Before
	public void abrir() throws Exception {
		Ambiente.importarDbl();
		tela = Ambiente.abrirDoMenu("Clientes", ListaCliente.class);
	}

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
		assertEquals("[5, 3, 4, 1, 2]", codigos().toString());
		ListView lista = tela.findViewById(R.id.listView1);
		lista.performItemClick(null, 3, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ManterNaoVenda form = Ambiente.seguir(tela, ManterNaoVenda.class);
		assertEquals(1, form.getCliCod());
	}

	@Test
	public void buscaRapidaSoNosCamposHabilitados() {
		SearchView busca = (SearchView) shadowOf(tela).getOptionsMenu().findItem(R.id.menu_search).getActionView();
		busca.setQuery("pao", true);
		assertEquals("[2]", codigos().toString());

		PreferenciasLRCliente preferencias = new PreferenciasLRCliente(tela);
		preferencias.getPreferencia("descricao").setHabilitado(false);
		preferencias.salvarPreferencias();
		tela = Robolectric.buildActivity(ListaCliente.class).setup().get();
		tela.aoPesquisar("pao");
		assertEquals("[]", codigos().toString());
		tela.aoPesquisar("padaria");
		assertEquals("[2]", codigos().toString());
	}

	@Test
	public void filtroRestringeELimparFiltroRestaura() {
		AlertDialog filtro = dialogoDoMenu(JBaseListaFiltrada.FILTRO);
		((TextView) filtro.findViewById(R.id.editTextCliRazao)).setText("merc");
		filtro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[1]", codigos().toString());

		tela.onMenuItemSelected(0, new RoboMenuItem(JBaseListaFiltrada.LIMPARFILTRO));
		assertEquals("[5, 3, 4, 1, 2]", codigos().toString());
	}

	@Test
	public void ordenacaoEscolhidaSeAplica() {
		AlertDialog ordem = dialogoDoMenu(JBaseListaFiltrada.ORDENACAO);
		((Spinner) ordem.findViewById(R.id.spin1)).setSelection(2);
		((RadioButton) ordem.findViewById(R.id.rb_1_decres)).setChecked(true);
		ordem.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[5, 4, 3, 2, 1]", codigos().toString());
	}

	@Test
	public void fimDaListaCarregaAProximaPagina() throws Exception {
		SQLiteDatabase dbr = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbr", 0, null);
		dbr.execSQL("update conf set conf_qtde_itens = 4");
		dbr.close();
		tela = Robolectric.buildActivity(ListaCliente.class).setup().get();
		for (int i = 0; i < 100 && codigos().size() < 5; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("[5, 3, 4, 1, 2]", codigos().toString());
	}
}
