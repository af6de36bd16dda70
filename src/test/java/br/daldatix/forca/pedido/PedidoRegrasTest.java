/*
 * Each test drives the real screens or repositories over the imported data. Preco.criarTabPromocao
 * fills the price table, which is read back through RepositorioPrecoProduto. Item limits are
 * exercised on EditPedI through its discount, price, quantity and tier controls, and the header
 * ListaCabPed is checked row by row. A refusal shows as the latest alert dialog while the item
 * screen stays open; only a valid save finishes it.
 */
package br.daldatix.forca.pedido;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.LibAuxiliares.Preco;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaCabPedBean;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.modelos.pedido.TipoFrete;
import br.daldatix.forca.repositorio.RepositorioPrecoProduto;
import br.daldatix.forca.visual.ListaMenu;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules an order rests on: prices, an item's limits and tiers, the header rows the configuration hides. */
@RunWith(RobolectricTestRunner.class)
public class PedidoRegrasTest {

	@Test
	public void aTabelaDePrecosDaOPrecoDoLivroDoClienteNaColunaDoPlano() throws Exception {
		ListaMenu tela = Ambiente.abrirMenu();
		SQLiteDatabase dbr = tela.openOrCreateDatabase("dbr", 0, null);
		RepositorioPrecoProduto precos = new RepositorioPrecoProduto(dbr);

		// client 1 (locality 1: book 1 at branch 1), cash plan (column 1), CIF
		assertTrue(Preco.criarTabPromocao(1, 1, 1, 1, TipoFrete.CIF, 0, new ConfiguracaoRemota().ConfPedido(), true, tela, ""));
		assertEquals(6.40f, precos.buscar(1).Provisorio(), 0.001f);
		assertEquals(12.06f, precos.buscar(3).Provisorio(), 0.001f); // promotion: 10% off 13.40
		assertEquals(20f, precos.buscar(6).Provisorio(), 0.001f); // promotion: fixed price
		assertEquals(3.44f, precos.buscar(9).ProvisorioIPI(), 0.001f); // IPI 10% of 34.40
		assertEquals(30f, precos.buscar(9).PercentualST(), 0.001f);

		// client 3 (locality 2: book 2; +2%), its own plan 2 (column 1), FOB (-2%), order +1%
		assertTrue(Preco.criarTabPromocao(3, 1, 2, 1, TipoFrete.FOB, 1, new ConfiguracaoRemota().ConfPedido(), true, tela, ""));
		assertEquals(8.98f, precos.buscar(2).Provisorio(), 0.001f); // 8.90 * 0.98 * 1.03
		dbr.close();
	}

	/**
	 * Clicking a product row starts EditPedI, and Ambiente.seguir returns that screen.
	 */
	private static EditPedI abrirItem(ListaProduto produtos, int posicao) throws Exception {
		((ListView) produtos.findViewById(R.id.listView1)).performItemClick(null, posicao, 0);
		return Ambiente.seguir(produtos, EditPedI.class);
	}

	private static String texto(EditPedI item, int id) {
		return ((EditText) item.findViewById(id)).getText().toString();
	}

	@Test
	public void oItemGuardaDescontoEAumentoDoPrecoEAsFaixasDeQuantidade() throws Exception {
		Ambiente.importarDbl();
		ListaProduto produtos = PedidoTest.abrirProdutos(PedidoTest.novoPedido(1));

		// CAFE TORRADO: 6.40, at most 5% off and 10% more
		EditPedI item = abrirItem(produtos, 4);
		((EditText) item.findViewById(R.id.edtDesc)).setText("6,00");
		// edtDesc takes a percentage: 6% off 6.40 is 6.016, shown as 6,02, and 6% exceeds the
		// allowed 5%.
		assertEquals("6,02", texto(item, R.id.edtValor));
		item.findViewById(R.id.btGravar).performClick();
		assertEquals("Desconto acima do permitido (5.0%).", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		((EditText) item.findViewById(R.id.edtValor)).setText("7,10");
		item.findViewById(R.id.btGravar).performClick();
		// 7,10 is about 10.9% above 6.40, past the 10% limit; both refusals keep the screen open.
		assertEquals("Aumento acima do permitido (10.0%).", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(item.isFinishing());

		// the tier from 10 to 49 units takes 2% off before the item's 5%
		((EditText) item.findViewById(R.id.edtDesc)).setText("5,00");
		item.findViewById(R.id.btDescQtde).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("10", texto(item, R.id.edtQtde));
		// 6.40 less 2% is 6.272, and less 5% is 5.9584, shown as 5,96; choosing the tier also set
		// the quantity to its floor of 10.
		assertEquals("5,96", texto(item, R.id.edtValor));
		((EditText) item.findViewById(R.id.edtQtde)).setText("50");
		item.findViewById(R.id.btGravar).performClick();
		// 50 is outside the chosen tier's range of 10 to 49, so the save is refused; 49 is then
		// accepted and the screen finishes.
		assertEquals("Quantidade fora da faixa de desconto (10 a 49).", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		((EditText) item.findViewById(R.id.edtQtde)).setText("49");
		item.findViewById(R.id.btGravar).performClick();
		assertTrue(item.isFinishing());

		// DETERGENTE has a fixed-price promotion: no discount at all
		item = abrirItem(produtos, 5);
		((EditText) item.findViewById(R.id.edtDesc)).setText("0,50");
		item.findViewById(R.id.btGravar).performClick();
		// A fixed-price promotion reports a limit of 0.0%, so even 0,50 is refused.
		assertEquals("Desconto acima do permitido (0.0%).", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Opens the product, takes the tier at this row of its list and saves the item. */
	private static void lancarComFaixa(ListaProduto produtos, int posicao, int faixa) throws Exception {
		EditPedI item = abrirItem(produtos, posicao);
		item.findViewById(R.id.btDescQtde).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(faixa);
		item.findViewById(R.id.btGravar).performClick();
		assertTrue(item.isFinishing());
	}

	@Test
	public void trocarAFilialRecalculaCadaItemComASuaFaixa() throws Exception {
		Ambiente.importarDbl();
		// Client 3's order: the coffee tier gives 5% and the rice tier 3% at MATRIZ.
		ListaProduto produtos = PedidoTest.abrirProdutos(PedidoTest.novoPedido(3));
		lancarComFaixa(produtos, 4, 1); // CAFE TORRADO, from 50 units: 5% off
		lancarComFaixa(produtos, 2, 0); // ARROZ, from 20 units: 3% off at MATRIZ only
		// Menu item id 7 leads to the order header.
		produtos.onMenuItemSelected(0, new RoboMenuItem(7));
		ListaCabPed cabecalho = Ambiente.seguir(produtos, ListaCabPed.class);
		((ListView) cabecalho.findViewById(R.id.listView1)).performItemClick(null, 1, 0);
		// The header row at position 1 is the branch; choosing the second entry stores branch code
		// 2 and reprices every item.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // FILIAL VALINHOS
		assertEquals("2", Ambiente.valor("dbl", "select pedfilcod from ped"));
		// 5.81 × 0.95 = 5.5195, rounded to 5.52: the coffee keeps its tier at the new branch,
		// while the rice below loses its tier.
		assertEquals("5.52", Ambiente.valor("dbl", "select round(pedivl, 2) from pedi where pediprocod = 1")); // 5.81 less 5%
		assertEquals("15.61", Ambiente.valor("dbl", "select round(pedivl, 2) from pedi where pediprocod = 4")); // no tier at VALINHOS
	}

	private static int visibilidade(ListView linhas, int linha) {
		// Rows are counted from 1 as on screen, so the adapter position is one less; a fresh view
		// is built for each check, so it reflects the current data.
		return linhas.getAdapter().getView(linha - 1, null, linhas).getVisibility();
	}

	@Test
	public void oCabecalhoEscondeAsLinhasQueAConfiguracaoDesliga() throws Exception {
		Ambiente.importarDbl();
		Ambiente.abrirMenu();
		// The configuration changes in dbr before the header is built, so these rows start hidden.
		Ambiente.executar("dbr", "update conf set confpvusaobsnf = 'N', confpvusaindice = 'N'");
		ListaCabPed cabecalho = Robolectric.buildActivity(ListaCabPed.class, new Intent().putExtra("clicod", 3)).setup().get();
		ListView linhas = cabecalho.findViewById(R.id.listView1);
		assertEquals(View.GONE, visibilidade(linhas, 10)); // NF note
		assertEquals(View.GONE, visibilidade(linhas, 14)); // index
		assertEquals(View.VISIBLE, visibilidade(linhas, 11)); // delivery forecast
		assertEquals(View.VISIBLE, visibilidade(linhas, 12)); // freight
		// The instalment row shows only with a negotiated plan; position 3, row 4, opens the plan
		// picker.
		assertEquals(View.GONE, visibilidade(linhas, 6)); // instalments: the plan is not negotiated
		linhas.performItemClick(null, 3, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // NEGOCIADO
		assertEquals(View.VISIBLE, visibilidade(linhas, 6));

		// the delivery forecast keeps within the ERP's 30 days
		Calendar dia = Calendar.getInstance();
		dia.add(Calendar.DAY_OF_MONTH, 40);
		// Position 10 is row 11, the delivery forecast, which opens a date picker dialog.
		linhas.performItemClick(null, 10, 0);
		AlertDialog data = ShadowAlertDialog.getLatestAlertDialog();
		DatePicker seletor = data.findViewById(R.id.date_picker);
		seletor.updateDate(dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH));
		data.findViewById(R.id.btSelecionar).performClick();
		// 40 days ahead is past the 30-day limit, so the dialog stays open.
		assertTrue(data.isShowing());
		// The date is now 5 days ahead: it is accepted, the dialog closes and row 11 shows the
		// date at midnight with a trailing space.
		dia.add(Calendar.DAY_OF_MONTH, -35);
		seletor.updateDate(dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH));
		data.findViewById(R.id.btSelecionar).performClick();
		assertFalse(data.isShowing());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(dia.getTime()) + " 00:00:00 ",
				((ListaCabPedBean) linhas.getItemAtPosition(10)).getDescricao());
	}
}
