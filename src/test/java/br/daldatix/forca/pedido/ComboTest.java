/*
 * Combos are reached through the order's tab host, then chosen and saved through FormComboDetalhe.
 * The combo total is read back from dbl through RepositorioPedido for order 1. The list may fill
 * after the tab opens, so esperar polls the adapter while running the main looper, and gravarCombo
 * hands a finished form's result back to the tab by hand. Totals follow the imported prices: the
 * coffee combo is 2 coffees at 6,00 plus a sugar at 13,00 (25,00), and the cleaning combo is 3
 * detergents at 20,00 plus a free bleach (60,00).
 */
package br.daldatix.forca.pedido;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaPedComboBean;
import br.daldatix.forca.modelos.pedido.StatusPedido;
import br.daldatix.forca.pedido.combo.FormComboDetalhe;
import br.daldatix.forca.pedido.combo.ListaPedCombo;
import br.daldatix.forca.repositorio.RepositorioPedido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The combos tab of an order: the list, a combo saved, changed and removed; leaving the order takes its combos away. */
@RunWith(RobolectricTestRunner.class)
public class ComboTest {

	/** A new order of client 1 (menu, Clientes, Novo Pedido, its products), then its Combos tab. */
	static ListaPedCombo abrirCombos() throws Exception {
		// Imports the test data before the order is created, so the tab shows the two combos that
		// esperar expects.
		Ambiente.importarDbl();
		return abrirCombos(PedidoTest.abrirProdutos(PedidoTest.novoPedido(1)));
	}

	static ListaPedCombo abrirCombos(ListaProduto produtos) throws Exception {
		// The products screen runs inside the order's tab host, which is its parent activity.
		ListaPedidoTabHost host = (ListaPedidoTabHost) produtos.getParent();
		ListaPedCombo combos = Ambiente.aba(host, "Combos", ListaPedCombo.class, true);
		esperar(combos, 2);
		return combos;
	}

	private static ListView lista(ListaPedCombo combos) {
		return combos.findViewById(R.id.listView1);
	}

	private static void esperar(ListaPedCombo combos, int linhas) throws Exception {
		// Runs up to 100 rounds of 100 ms, each running pending main-thread work, and stops once
		// the adapter exists with the wanted count; a null adapter keeps it waiting.
		for (int i = 0; i < 100 && (lista(combos).getAdapter() == null || lista(combos).getAdapter().getCount() != linhas); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// If time runs out the count is asserted anyway, so the failure reports the count found.
		assertEquals(linhas, lista(combos).getAdapter().getCount());
	}

	private static ListaPedComboBean combo(ListaPedCombo combos, int posicao) {
		return (ListaPedComboBean) lista(combos).getAdapter().getItem(posicao);
	}

	/** Opens the combo at this position, types the quantity and saves; the tab gets the result. */
	static FormComboDetalhe gravarCombo(ListaPedCombo combos, int posicao, String qtde) throws Exception {
		lista(combos).performItemClick(null, posicao, 0);
		FormComboDetalhe form = Ambiente.seguir(combos, FormComboDetalhe.class);
		((EditText) form.findViewById(R.id.editTextQtde)).setText(qtde);
		form.findViewById(R.id.btnGravar).performClick();
		// Robolectric does not pass a finished activity's result back on its own; receiveResult
		// delivers it so the tab updates. A refused save leaves the form open and delivers
		// nothing.
		if (form.isFinishing())
			shadowOf(combos).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		return form;
	}

	private static float totalCombos() {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbl", 0, null);
		float total = new RepositorioPedido(db).buscarPedido(1).ValorTotalCombo();
		db.close();
		return total;
	}

	@Test
	public void comboGravadoAlteradoERemovido() throws Exception {
		ListaPedCombo combos = abrirCombos();
		assertEquals("COMBO CAFE COM ACUCAR", combo(combos, 0).Descricao());
		assertEquals("01/01/2026", combo(combos, 0).DtInicio());

		// An empty quantity is refused, so the form stays open and the tab is unchanged.
		FormComboDetalhe form = gravarCombo(combos, 0, "");
		assertEquals(2, ((ListView) form.findViewById(R.id.listView1)).getCount()); // coffee and sugar
		assertFalse(form.isFinishing()); // no quantity: refused
		gravarCombo(combos, 0, "2");
		assertTrue(combo(combos, 0).isPresente());
		assertEquals(2, combo(combos, 0).Quantidade());
		assertEquals(50f, totalCombos(), 0.001f); // 2 combos of 2 coffees at 6,00 and a sugar at 13,00

		// changed: the same row, 3 combos
		gravarCombo(combos, 0, "3");
		// Saving again on the same row replaces the quantity instead of adding a row: 3 combos of
		// 25,00.
		assertEquals(3, combo(combos, 0).Quantidade());
		assertEquals(75f, totalCombos(), 0.001f);

		// a gift costs nothing: 2 combos of 3 detergents at 20,00 and the bleach
		gravarCombo(combos, 1, "2");
		// 75,00 plus 2 × 60,00; the bleach adds nothing.
		assertEquals(195f, totalCombos(), 0.001f);

		// removed through the long-press's Excluir
		lista(combos).getOnItemLongClickListener().onItemLongClick(lista(combos), null, 0, 0);
		// Item 1 of the long-press menu is Excluir; the neutral button of the next dialog confirms
		// it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		PedidoTest.clicar(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(combo(combos, 0).isPresente());
		// Only the cleaning combos remain: 2 × 60,00.
		assertEquals(120f, totalCombos(), 0.001f);
	}

	@Test
	public void oMesmoComponenteEmDoisCombosContaNasDuasLinhas() throws Exception {
		Ambiente.importarDbl();
		ListaProduto produtos = PedidoTest.abrirProdutos(PedidoTest.novoPedido(1));
		// the cleaning combo also holds the coffee combo's sugar, at the same price
		Ambiente.executar("dbr", "insert into combo2 values (2, 'COMBO LIMPEZA', '2026-01-01', '2027-12-31', 'Q', 3,"
				+ " 'ACUCAR CRISTAL 1KG', 'DOCE VALE', 'FD 10', 'UN', 12, 13, 1, 'C')");
		// The new combo2 row is added before the tab opens, so the list loads with it; the sugar
		// is then counted once in each combo.
		ListaPedCombo combos = abrirCombos(produtos);
		gravarCombo(combos, 0, "1");
		gravarCombo(combos, 1, "1");
		assertEquals(98f, totalCombos(), 0.001f); // 2 x 6,00 + 13,00 and 3 x 20,00 + 13,00
	}

	@Test
	public void buscaFiltroEPreferencias() throws Exception {
		ListaPedCombo combos = abrirCombos();
		// The quick search narrows the list to COMBO LIMPEZA; an empty search brings both back.
		combos.aoPesquisar("combo l");
		esperar(combos, 1);
		assertEquals("COMBO LIMPEZA", combo(combos, 0).Descricao());
		combos.aoPesquisar("");
		esperar(combos, 2);

		combos.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_filtro));
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editTextComboCod)).setText("1");
		// Confirms the filter dialog with combo code 1 typed into it.
		PedidoTest.clicar(DialogInterface.BUTTON_POSITIVE);
		esperar(combos, 1);
		assertEquals(1, combo(combos, 0).CodigoCombo());
		combos.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_limpar_filtro));
		esperar(combos, 2);

		// preferences: with the description off, the quick search does not look into it
		combos.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_preferencias));
		ListView itens = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Row 1 of the preferences list is the description; clicking its checkbox turns it off.
		itens.getAdapter().getView(1, null, itens).findViewById(R.id.cbHabilitado).performClick();
		PedidoTest.clicar(DialogInterface.BUTTON_POSITIVE);
		combos.aoPesquisar("combo l");
		// The same search now finds nothing, since the description is no longer searched.
		esperar(combos, 0);
	}

	@Test
	public void excluirOPedidoAoSairApagaSeusCombos() throws Exception {
		ListaPedCombo combos = abrirCombos();
		gravarCombo(combos, 0, "2");
		// Leaving the order raises two dialogs in turn; the neutral button of each leads to
		// deleting the order along with its combos and their items.
		combos.onBackPressed();
		PedidoTest.clicar(DialogInterface.BUTTON_NEUTRAL);
		PedidoTest.clicar(DialogInterface.BUTTON_NEUTRAL);
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbl", 0, null);
		assertEquals(0, db.rawQuery("select * from ped", null).getCount());
		assertEquals(0, db.rawQuery("select * from pedcombo", null).getCount());
		assertEquals(0, db.rawQuery("select * from pedcomboitem", null).getCount());
		db.close();
	}

	@Test
	public void umPedidoConfirmadoReabertoNaoOfereceExcluir() throws Exception {
		ListaPedCombo combos = abrirCombos();
		gravarCombo(combos, 0, "2");
		// Menu item id 5 confirms the order, which holds combos and no products, and marks it
		// LIBERADO.
		combos.onMenuItemSelected(0, new RoboMenuItem(5)); // Confirm.Ped: an order of combos only
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbl", 0, null);
		assertEquals(StatusPedido.LIBERADO, new RepositorioPedido(db).buscarPedido(1).Status());
		db.close();
		// reopened as the order history does
		Intent alterar = new Intent().putExtra("_idped", 1).putExtra("clicod", 1).putExtra("estado", 1)
				.putExtra("form_anterior", "histped");
		// Builds the header screen with those extras, then opens its products and its Combos tab;
		// the saved combo is still present.
		combos = abrirCombos(PedidoTest.abrirProdutos(Robolectric.buildActivity(ListaCabPed.class, alterar).setup().get()));
		assertTrue(combo(combos, 0).isPresente());
		combos.onBackPressed();
		// On leaving the reopened confirmed order, the exit dialog hides its neutral button, so
		// deletion is not offered.
		assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
	}
}
