/*
 * Tests the order history screen reached from the Pedidos menu item. The orders are set up by
 * TelaHistorico.abrir, and its opcao helper picks an option for a row. Rows are read as
 * ListaHistPedBean, and dbl is checked both through the shared handle and through Ambiente. Each
 * test follows the activity its option starts: the ERP reply, the tabbed detail, the header
 * editor, the email or share of a PDF, or the copy of an order. The rows appear as order ids 3, 2
 * and 1, and id 1 is order number 101.
 */
package br.daldatix.forca.historico;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.ListaCopiaPedProdutos;
import br.daldatix.forca.ListaCopiaPedResumo;
import br.daldatix.forca.ListaCopiaPedTabHost;
import br.daldatix.forca.ListaDetPedTab1;
import br.daldatix.forca.ListaDetPedTab2;
import br.daldatix.forca.ListaDetPedTabHost;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaCopiaProdutosBean;
import br.daldatix.forca.beans.ListaHistPedBean;
import br.daldatix.forca.modelos.pedido.StatusPedido;
import br.daldatix.forca.pedido.ListaCabPed;
import br.daldatix.forca.pedido.RespostaPedido;
import br.daldatix.forca.visual.ListaHistPed;

import static br.daldatix.forca.historico.TelaHistorico.dbl;
import static br.daldatix.forca.historico.Dialogos.escolher;
import static br.daldatix.forca.historico.TelaHistorico.opcao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

/** Pedidos (menu) -> order history: list, status, delete, ERP reply, detail, copy. */
@RunWith(RobolectricTestRunner.class)
public class HistoricoTest {

	/**
	 * Returns the bean at list position i; position 2 is order id 1.
	 */
	private static ListaHistPedBean linha(ListaHistPed tela, int i) {
		return (ListaHistPedBean) ((ListView) tela.findViewById(R.id.listView1)).getItemAtPosition(i);
	}

	@Test
	public void listaOsPedidosComStatusClienteETotais() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		ListView lv = tela.findViewById(R.id.listView1);
		assertEquals(3, lv.getCount());
		ListaHistPedBean pedido = linha(tela, 2);
		assertEquals(1, pedido.getCodigo());
		assertEquals("CLIENTE 1", pedido.getDescricao());
		// Order 1 has a single item of 2 units at 10, which gives the total of 20.00.
		assertEquals("Itens: 1   Total: 20.00", pedido.getDetalhe());
		// The status text is taken from the row view the adapter builds, where status L reads as
		// released and waiting to be sent.
		TextView status = lv.getAdapter().getView(2, null, lv).findViewById(R.id.txtViewStatus);
		assertEquals("Liberado - Aguardando envio", status.getText().toString());
	}

	@Test
	public void alterarStatusAlternaLiberadoEPendente() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		// The option toggles pedsta in dbl between L and P and refreshes the row; using it a
		// second time goes back to L.
		opcao(tela, 2, "Alterar Status (L/P/R)");
		assertEquals("P", Ambiente.valor("dbl", "select pedsta from ped where _id = 1"));
		assertEquals(StatusPedido.PENDENTE, linha(tela, 2).getStatus());
		opcao(tela, 2, "Alterar Status (L/P/R)");
		assertEquals("L", Ambiente.valor("dbl", "select pedsta from ped where _id = 1"));
	}

	@Test
	public void excluirApagaOPedidoESeusItens() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		// Row 0 is order id 3. Confirming deletes the order and its items from dbl, and the list
		// drops to 2 rows.
		opcao(tela, 0, "Excluir");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", Ambiente.valor("dbl", "select count(*) from ped where _id = 3"));
		assertEquals("0", Ambiente.valor("dbl", "select count(*) from pedi where pedipedcod = 3"));
		assertEquals(2, ((ListView) tela.findViewById(R.id.listView1)).getCount());
	}

	@Test
	public void respostaMostraOsRetornosDoErpEMarcaComoVista() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		// Status R with ped_resposta_visualizada set to N marks a refused order whose reply is
		// still unseen; the pedr row carries the message.
		dbl.execSQL("update ped set pedsta = 'R', ped_resposta_visualizada = 'N' where _id = 2");
		dbl.execSQL("insert into pedr (pedrpedcod, pedrdt, pedrsta, pedrmens) values (2, '2026-12-02', 'R', 'Cliente bloqueado.')");
		opcao(tela, 1, "Resposta");
		RespostaPedido resposta = Ambiente.seguir(tela, RespostaPedido.class);
		ListView lv = resposta.findViewById(R.id.listView1);
		// The row combines the date turned into day/month/year, the word for status R and the
		// message.
		assertEquals("02/12/2026 - Recusado: Cliente bloqueado.", lv.getItemAtPosition(0));
		// Opening the reply marks it as seen by setting the flag to S.
		assertEquals("S", Ambiente.valor("dbl", "select ped_resposta_visualizada from ped where _id = 2"));
	}

	/** Filters the order's items by the first product group of the list; the rows shown. */
	private static int filtrarPorGrupo(ListaDetPedTab2 itens) {
		// Item 0 of the options opens the filter, and spinner position 1 picks the first group
		// listed.
		itens.onMenuItemSelected(0, new RoboMenuItem(0));
		AlertDialog filtro = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) filtro.findViewById(R.id.spinGrupo)).setSelection(1);
		filtro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) itens.findViewById(R.id.listView1)).getCount();
	}

	@Test
	public void detalheMostraResumoEItensComFiltroEOrdenacao() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		// The product tables come from this import, which runs after the history is already open.
		Ambiente.importarDbl();
		opcao(tela, 2, "Detalhe");
		ListaDetPedTabHost host = Ambiente.seguir(tela, ListaDetPedTabHost.class);

		ListaDetPedTab1 resumo = Ambiente.aba(host, "Tab 1", ListaDetPedTab1.class, false);
		assertEquals("101", ((TextView) resumo.findViewById(R.id.campoNum)).getText().toString());
		assertEquals("20", ((TextView) resumo.findViewById(R.id.campoVlTotal)).getText().toString());

		ListaDetPedTab2 itens = Ambiente.aba(host, "Tab 2", ListaDetPedTab2.class, false);
		ListView lv = itens.findViewById(R.id.listView1);
		assertEquals(1, lv.getCount());
		itens.onMenuItemSelected(0, new RoboMenuItem(0));
		AlertDialog filtro = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) filtro.findViewById(R.id.editTextProDes)).setText("OUTRO");
		filtro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((ListView) itens.findViewById(R.id.listView1)).getCount());
		itens.onMenuItemSelected(0, new RoboMenuItem(1));
		assertEquals(1, ((ListView) itens.findViewById(R.id.listView1)).getCount());
		assertEquals(0, filtrarPorGrupo(itens)); // the item has no group
		for (String banco : new String[] { "dbl", "dbr" })
			Ambiente.executar(banco, "update progrupo1 set grupo1des = 'D''AGUA' where grupo1cod = 1");
		// Once the first group is renamed with an apostrophe in both databases and the item gets
		// group 1, the filter finds it, so a quote in a group name must not break the filtering.
		dbl.execSQL("update pedi set pediprogrupo1cod = 1");
		assertEquals(1, filtrarPorGrupo(itens));
		// Item 99 of the options opens the sort dialog.
		itens.onMenuItemSelected(0, new RoboMenuItem(99));
		assertEquals("Ordenação", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
	}

	@Test
	public void alterarPedidoAbreOCabecalhoEVoltaAoHistorico() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		Ambiente.importarDbl();
		opcao(tela, 2, "Alterar Pedido");
		// The option starts ListaCabPed with form_anterior set to histped, the order's _id and
		// estado 1, and closes the history.
		Intent cabecalho = TelaHistorico.proxima(tela);
		assertEquals(ListaCabPed.class.getName(), cabecalho.getComponent().getClassName());
		assertEquals("histped", cabecalho.getStringExtra("form_anterior"));
		assertEquals(1, cabecalho.getIntExtra("_idped", 0));
		assertEquals(1, cabecalho.getIntExtra("estado", 0));
		assertTrue(tela.isFinishing());
		ListaCabPed cab = buildActivity(ListaCabPed.class, cabecalho).setup().get();
		// Back from the header opens the history again, which form_anterior selects.
		cab.onBackPressed();
		assertEquals(ListaHistPed.class.getName(), TelaHistorico.proxima(cab).getComponent().getClassName());
	}

	@Test
	public void enviarPorEmailGeraOPdfComItensETotalEAbreOEmailComOAnexo() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		Ambiente.importarDbl();
		// The order's email list fills EXTRA_EMAIL of the send intent.
		dbl.execSQL("update ped set ped_lista_email = 'compras@cliente.com' where _id = 1");
		opcao(tela, 2, "Enviar por Email");
		Intent email = TelaHistorico.esperarEscolha(tela);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("compras@cliente.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		Uri pdf = email.getParcelableExtra(Intent.EXTRA_STREAM);
		// The PDF is sent as a content URI from the app's FileProvider, repeated in ClipData and
		// with read permission granted, so the receiving app can open it without file access.
		assertEquals("content://br.daldatix.forca.provider/pdf/101.pdf", pdf.toString());
		assertEquals(pdf, email.getClipData().getItemAt(0).getUri());
		assertTrue((email.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// The PDF is read back through the content resolver, and the text of page 1 is extracted.
		PdfReader leitor = new PdfReader(tela.getContentResolver().openInputStream(pdf));
		String texto = PdfTextExtractor.getTextFromPage(leitor, 1);
		leitor.close();
		// the item, the branch, the client's address, the order's number, its total (2 x 10,00)
		for (String parte : new String[] { "PRODUTO 1", "MATRIZ CAMPINAS", "RUA DAS FLORES 10", "101", "20,00" })
			assertTrue(texto, texto.contains(parte));
	}

	@Test
	public void compartilharPdfEnviaOPdfPeloFileProvider() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		Ambiente.importarDbl();
		opcao(tela, 2, "Compartilhar PDF");
		Intent envio = TelaHistorico.esperarEscolha(tela);
		// Sharing sends the same URI with the application/pdf type.
		assertEquals("application/pdf", envio.getType());
		assertEquals("content://br.daldatix.forca.provider/pdf/101.pdf", envio.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	/**
	 * Adds item 99 to order id 1, copies the order with the chosen price mode and checks the new
	 * order 104. The copy lists item 99 as not present. Only the present item is copied, with its
	 * 2 units, into a pending order. The copy ends back in the history.
	 */
	private ListaCopiaPedProdutos copiar(String tipo) throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		dbl.execSQL("insert into pedi (pedipedcod, pediprocod, pediprodes, pediproemb, pedivl, pedivltab, pediqt)"
				+ " values (1, 99, 'FORA DE LINHA', 'CX', 5, 5, 1)");
		opcao(tela, 2, "Copiar Pedido");
		escolher(tipo);
		ListaCopiaPedTabHost host = Ambiente.seguir(tela, ListaCopiaPedTabHost.class);
		ListaCopiaPedResumo resumo = Ambiente.aba(host, "ResumoQuery", ListaCopiaPedResumo.class, false);
		assertEquals("101", ((TextView) resumo.findViewById(R.id.campoNum)).getText().toString());
		ListaCopiaPedProdutos produtos = Ambiente.aba(host, "Itens", ListaCopiaPedProdutos.class, false);
		ListView itens = produtos.findViewById(R.id.listView1);
		assertTrue(((ListaCopiaProdutosBean) itens.getItemAtPosition(0)).isPresente());
		assertFalse(((ListaCopiaProdutosBean) itens.getItemAtPosition(1)).isPresente());
		produtos.onMenuItemSelected(0, new RoboMenuItem(0));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		// The copy gets the next number, 104, and the dialog names both orders.
		assertEquals("Pedido 104 criado como cópia do pedido 101.", shadowOf(info).getMessage().toString());
		assertEquals("P", Ambiente.valor("dbl", "select pedsta from ped where pedcod = 104"));
		assertEquals("1", Ambiente.valor("dbl", "select count(*) from pedi join ped on ped._id = pedipedcod where pedcod = 104"));
		assertEquals("2", Ambiente.valor("dbl", "select pediqt from pedi join ped on ped._id = pedipedcod where pedcod = 104 and pediprocod = 1"));
		// Closing the dialog with its neutral button returns to the history.
		info.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ListaHistPed.class.getName(), TelaHistorico.proxima(produtos).getComponent().getClassName());
		return produtos;
	}

	@Test
	public void copiarMantendoPrecosCriaUmPedidoPendenteComOsMesmosValores() throws Exception {
		copiar("Manter Preços");
		// Keeping prices copies the item's value of 10.
		assertEquals("10", Ambiente.valor("dbl", "select pedivl from pedi join ped on ped._id = pedipedcod where pedcod = 104"));
	}

	@Test
	public void copiarAtualizandoPrecosTomaOPrecoAtualDoCliente() throws Exception {
		ListaCopiaPedProdutos produtos = copiar("Atualizar Preços");
		// Updating prices takes product 1's pmprovl from dbr's pm. That value differs from 10, so
		// matching it proves the price really changed.
		String atual = Ambiente.valor("dbr", "select pmprovl from pm where pmprocod = 1");
		assertFalse("10".equals(atual));
		assertEquals(atual, Ambiente.valor("dbl", "select pedivl from pedi join ped on ped._id = pedipedcod where pedcod = 104"));
	}
}
