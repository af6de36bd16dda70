/*
 * Robolectric tests that drive the order screens as a user would and then check the rows written
 * to the local "dbl" database with SQL. The static helpers are meant to be chained in order:
 * novoPedido picks a client and returns the new order's header screen, abrirProdutos opens the
 * Produtos tab from that header, lancarItem enters an item through EditPedI and hands its result
 * back to the list, and clicar presses a button on the newest dialog. Configuration rows in "dbr"
 * are changed before abrirProdutos in the tests that need them. Lists fill through the main
 * looper, so the waits poll it for up to 100 rounds.
 */
package br.daldatix.forca.pedido;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.FotoProdutoZoom;
import br.daldatix.forca.GmapCliente;
import br.daldatix.forca.LibAuxiliares.Global;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaCabPedBean;
import br.daldatix.forca.beans.ListaClienteBean;
import br.daldatix.forca.beans.ListaPedMixBean;
import br.daldatix.forca.beans.ListaProdutoBean;
import br.daldatix.forca.visual.ListaCliente;
import br.daldatix.forca.visual.ListaMenu;
import erp.ServidorErp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking an order from the client list: header, products, an item, confirmation, leaving it, its header again. */
@RunWith(RobolectricTestRunner.class)
public class PedidoTest {

	/**
	 * Handle to the same "dbl" database that Ambiente.valor queries, so a test can also insert
	 * rows into it directly.
	 */
	private SQLiteDatabase dbl;

	@Before
	public void preparar() throws Exception {
		// Runs before every test, so each test starts from the imported local data.
		Ambiente.importarDbl();
		// Mode 0 with no cursor factory; the handle is only used for direct inserts.
		dbl = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbl", 0, null);
	}

	/** Menu, Clientes, the client, Novo Pedido. */
	static ListaCabPed novoPedido(int clicod) throws Exception {
		// Every row whose client code equals clicod gets clicked, because the loop does not stop
		// at a match; the codes are expected to be unique.
		ListaCliente clientes = Ambiente.abrirDoMenu("Clientes", ListaCliente.class);
		ListView lista = clientes.findViewById(R.id.listView1);
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			if (((ListaClienteBean) lista.getAdapter().getItem(i)).getCodigo() == clicod)
				lista.performItemClick(null, i, 0);
		// The client's option dialog is answered with entry 1, which the javadoc names Novo
		// Pedido.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The header screen returned is the ListaCabPed that follows on from the client list.
		return Ambiente.seguir(clientes, ListaCabPed.class);
	}

	static ListaProduto abrirProdutos(ListaCabPed cabecalho) throws Exception {
		// Menu item id 1 on the header leads to the order's tab host, whose Produtos tab is
		// returned.
		cabecalho.onMenuItemSelected(0, new RoboMenuItem(1));
		ListaProduto produtos = Ambiente.aba(Ambiente.seguir(cabecalho, ListaPedidoTabHost.class), "Produtos", ListaProduto.class, true);
		ListView lista = produtos.findViewById(R.id.listView1);
		// Up to 100 rounds of 100 ms (about 10 seconds), idling the main looper each time, until
		// the adapter exists and has rows; no assertion follows, so an empty list is returned as
		// it is.
		for (int i = 0; i < 100 && (lista.getAdapter() == null || lista.getAdapter().getCount() == 0); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return produtos;
	}

	/**
	 * Positions follow the list as it is currently shown, so after a search, position 0 is the
	 * first match.
	 */
	static ListaProdutoBean produto(ListaProduto produtos, int posicao) {
		return (ListaProdutoBean) ((ListView) produtos.findViewById(R.id.listView1)).getAdapter().getItem(posicao);
	}

	/** Opens the product at this position, sets the quantity and saves; the list gets the result. */
	static EditPedI lancarItem(ListaProduto produtos, int posicao, String quantidade) throws Exception {
		((ListView) produtos.findViewById(R.id.listView1)).performItemClick(null, posicao, 0);
		// The item screen is the EditPedI that follows on from the clicked row.
		EditPedI item = Ambiente.seguir(produtos, EditPedI.class);
		((EditText) item.findViewById(R.id.edtQtde)).setText(quantidade);
		item.findViewById(R.id.btGravar).performClick();
		// Only a save that finished the item screen is passed back to the list, with request code
		// 1, so the row can show the item; a refused save leaves the list untouched.
		if (item.isFinishing())
			produtos.onActivityResult(1, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
		return item;
	}

	static void clicar(int botao) {
		// Idling afterwards lets the work posted by the click run before the caller asserts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(botao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void novoPedidoItemEConfirmacaoComGeolocalizacao() throws Exception {
		// Client 3, whose header rows 0 and 1 show the client and the MATRIZ CAMPINAS branch.
		ListaCabPed cabecalho = novoPedido(3);
		ListView linhas = cabecalho.findViewById(R.id.listView1);
		assertEquals("3 - EMPORIO SAO JOSE LTDA", ((ListaCabPedBean) linhas.getItemAtPosition(0)).getDescricao());
		assertEquals("MATRIZ CAMPINAS", ((ListaCabPedBean) linhas.getItemAtPosition(1)).getDescricao());
		// A new order starts as pedcod 2, status P, pedvalido N, payment plan 2 and BOLETO
		// BANCARIO, joined by '|'.
		assertEquals("2|P|N|2|BOLETO BANCARIO", Ambiente.valor("dbl", "select pedcod||'|'||pedsta||'|'||pedvalido||'|'||pedplpgcod||'|'||pedcobdes from ped"));

		// the plan, through its selection list
		linhas.performItemClick(null, 3, 0);
		// Header row 3 opens the plan list; entry 3 is stored as 28/56 DIAS.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("28/56 DIAS", Ambiente.valor("dbl", "select pedplpgdes from ped"));

		// geolocation on: a client with no location gets the device's on confirming
		Ambiente.executar("dbr", "update conf set conf_trata_cli_lat_long = 'S'");
		ListaProduto produtos = abrirProdutos(cabecalho);
		assertEquals("CAFE TORRADO 500G", produto(produtos, 4).getTitulo());
		// Before an item is entered, the detail shows total and unit value; after 12 units are
		// entered, the unit part is replaced by the quantity.
		assertEquals("[Vl: 6.11] [Vl.Unit:0.31]", produto(produtos, 4).getDetalhe());
		assertTrue(produto(produtos, 4).isTemBrinde());
		lancarItem(produtos, 4, "12");
		assertEquals("[Vl: 6.11] [Qt:12]", produto(produtos, 4).getDetalhe());
		assertTrue(produto(produtos, 4).isNoPedido());
		// One pedi row: product code 1, quantity 12 and value 6.11 once rounded to two places.
		assertEquals("1|12|6.11", Ambiente.valor("dbl", "select pediprocod||'|'||pediqt||'|'||round(pedivl, 2) from pedi"));

		// confirm: the client has no location, so the device's is recorded for it
		Location local = new Location(LocationManager.GPS_PROVIDER);
		// A GPS fix of -22.5, -47.1 is made the device's last known location before confirming.
		local.setLatitude(-22.5);
		local.setLongitude(-47.1);
		shadowOf((LocationManager) produtos.getSystemService(android.content.Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, local);
		// Menu item 5 confirms the order, which moves it from P/N to L/S.
		produtos.onMenuItemSelected(0, new RoboMenuItem(5));
		assertEquals("L|S", Ambiente.valor("dbl", "select pedsta||'|'||pedvalido from ped"));
		// The neutral button of the dialog shown after confirming leads on to GmapCliente, after
		// which the product screen starts ListaMenu.
		clicar(DialogInterface.BUTTON_NEUTRAL);
		Ambiente.seguir(produtos, GmapCliente.class);
		assertEquals(ListaMenu.class.getName(), shadowOf(produtos).getNextStartedActivity().getComponent().getClassName());
		// Client 3 now holds the device's coordinates, joined by '|'.
		assertEquals("-22.5|-47.1", Ambiente.valor("dbl", "select clilatitude||'|'||clilongitude from cliente where clicod = 3"));
	}

	/** Waits for the list to hold this many rows (at least this many, with peloMenos). */
	static void esperarLista(ListaProduto produtos, int quantos, boolean peloMenos) throws Exception {
		ListView lista = produtos.findViewById(R.id.listView1);
		// Same polling as abrirProdutos; with peloMenos true it waits for count >= quantos,
		// otherwise for count == quantos exactly.
		for (int i = 0; i < 100 && (peloMenos ? lista.getAdapter().getCount() < quantos : lista.getAdapter().getCount() != quantos); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The failure message carries the count actually reached, e.g. "3 linhas".
		assertTrue(lista.getAdapter().getCount() + " linhas", peloMenos ? lista.getAdapter().getCount() >= quantos : lista.getAdapter().getCount() == quantos);
	}

	@Test
	public void produtosComPaginacaoBuscaFiltroPreferenciasELegenda() throws Exception {
		ListaCabPed cabecalho = novoPedido(1);
		// A page size of 4 makes the first page hold at least 4 products.
		Ambiente.executar("dbr", "update conf set conf_qtde_itens = 4");
		ListaProduto produtos = abrirProdutos(cabecalho);
		esperarLista(produtos, 4, true);
		// The end-of-list task's background and post-execute steps run here on the test thread, so
		// the list should reach at least 8 rows.
		produtos.FimdaListaOnPostExecute(produtos.FimdaListaDoInBackground()); // the list reached its end: the next page of 4
		esperarLista(produtos, 8, true);

		// The search "cafe" leaves exactly 2 rows, with CAFE SOLUVEL 200G first.
		produtos.aoPesquisar("cafe");
		esperarLista(produtos, 2, false);
		assertEquals("CAFE SOLUVEL 200G", produto(produtos, 0).getTitulo());

		produtos.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_filtro));
		// The filter dialog's description field is set to "CAFE T", which leaves one product.
		AlertDialog filtro = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) filtro.findViewById(R.id.editTextProDes)).setText("CAFE T");
		clicar(DialogInterface.BUTTON_POSITIVE);
		esperarLista(produtos, 1, false);
		// Clearing the filter brings back at least a page of 4; the preferences dialog accepted as
		// it stands keeps that.
		produtos.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_limpar_filtro));
		esperarLista(produtos, 4, true);
		produtos.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_preferencias));
		clicar(DialogInterface.BUTTON_POSITIVE);
		esperarLista(produtos, 4, true);

		// Menu item 2 opens a dialog whose list has 3 entries.
		produtos.onMenuItemSelected(0, new RoboMenuItem(2));
		assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
	}

	@Test
	public void sairDeUmPedidoNovoComExcluirApagaOPedidoESeusItens() throws Exception {
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		// One item is entered, so leaving must delete both the order and its item.
		lancarItem(produtos, 4, "3");
		produtos.onBackPressed();
		// The first neutral click answers the exit dialog and the second answers the dialog that
		// follows it; only then are ped and pedi empty.
		clicar(DialogInterface.BUTTON_NEUTRAL);
		clicar(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("0", Ambiente.valor("dbl", "select count(*) from ped"));
		assertEquals("0", Ambiente.valor("dbl", "select count(*) from pedi"));
		Ambiente.seguir(produtos, ListaMenu.class);
	}

	@Test
	public void umItemSeAlteraESeRemove() throws Exception {
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		// Entering the same product twice keeps one pedi row holding the later quantity, 5.
		lancarItem(produtos, 4, "3");
		lancarItem(produtos, 4, "5");
		assertEquals("1|5", Ambiente.valor("dbl", "select count(*)||'|'||pediqt from pedi"));
		assertEquals("[Vl: 6.4] [Qt:5]", produto(produtos, 4).getDetalhe());

		((ListView) produtos.findViewById(R.id.listView1)).performItemClick(null, 4, 0);
		// Reopening the row shows the saved quantity 5.
		EditPedI item = Ambiente.seguir(produtos, EditPedI.class);
		assertEquals("5", ((EditText) item.findViewById(R.id.edtQtde)).getText().toString());
		// Excluir deletes the pedi row, and the same list bean stops being marked as in the order.
		item.findViewById(R.id.btExcluir).performClick();
		assertEquals("0", Ambiente.valor("dbl", "select count(*) from pedi"));
		assertFalse(produto(produtos, 4).isNoPedido());
	}

	@Test
	public void umPedidoConfirmadoReabertoNaoOfereceExcluir() throws Exception {
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		lancarItem(produtos, 4, "3");
		// Confirming with menu item 5 sets status L.
		produtos.onMenuItemSelected(0, new RoboMenuItem(5));
		assertEquals("L", Ambiente.valor("dbl", "select pedsta from ped"));
		// reopened as the order history does
		Intent alterar = new Intent().putExtra("_idped", Integer.parseInt(Ambiente.valor("dbl", "select _id from ped")))
				.putExtra("clicod", 1).putExtra("estado", 1).putExtra("form_anterior", "histped");
		// The header is built directly from extras the way the order history passes them: the
		// order's _id, client 1, estado 1 and form_anterior "histped"; setup runs the lifecycle up
		// to resume.
		ListaCabPed cabecalho = Robolectric.buildActivity(ListaCabPed.class, alterar).setup().get();
		produtos = abrirProdutos(cabecalho);
		produtos.onBackPressed();
		// For this reopened, confirmed order, the exit dialog's neutral button is GONE.
		assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
	}

	@Test
	public void cabecalhoDosProdutosCarregaOPedidoEVoltaAosProdutos() throws Exception {
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		lancarItem(produtos, 4, "3");
		// Menu item 7 on the products screen goes back to the order header.
		produtos.onMenuItemSelected(0, new RoboMenuItem(7));
		ListaCabPed cabecalho = Ambiente.seguir(produtos, ListaCabPed.class);
		ListView linhas = cabecalho.findViewById(R.id.listView1);
		assertEquals("1 - MERCADO BOA VISTA LTDA", ((ListaCabPedBean) linhas.getItemAtPosition(0)).getDescricao());
		// Opening the header from the products keeps the same single order and does not create a
		// new one.
		assertEquals("1", Ambiente.valor("dbl", "select count(*) from ped"));
		// another plan re-prices the item: 28 DIAS takes the price column 2
		assertEquals("6.4", Ambiente.valor("dbl", "select round(pedivl, 2) from pedi"));
		// Header row 3 is the plan; entry 1 is 28 DIAS, which lifts the item from 6.4 to 6.72,
		// that is 6.4 × 1.05.
		linhas.performItemClick(null, 3, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("28 DIAS|6.72", Ambiente.valor("dbl", "select pedplpgdes||'|'||round(pedivl, 2) from ped join pedi on pedipedcod = ped._id"));
		// Back from the header returns to the tab host.
		cabecalho.onBackPressed();
		Ambiente.seguir(cabecalho, ListaPedidoTabHost.class);
	}

	@Test
	public void oMixDoClienteMostraAUltimaCompraELancaOItem() throws Exception {
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		// The products screen's parent is the tab host, through which the Mix tab is reached.
		ListaPedidoTabHost host = (ListaPedidoTabHost) produtos.getParent();
		ListaPedMix mix = Ambiente.aba(host, "Mix", ListaPedMix.class, true);
		ListView lista = mix.findViewById(R.id.listView1);
		// The first mix row is ACUCAR CRISTAL 1KG, whose last purchase text begins with order
		// 1001.
		ListaPedMixBean acucar = (ListaPedMixBean) lista.getAdapter().getItem(0);
		assertEquals("ACUCAR CRISTAL 1KG", acucar.getTitulo());
		assertTrue(acucar.getUltimaCompra().startsWith("[Pedido: 1001]"));

		lista.performItemClick(null, 0, 0);
		EditPedI item = Ambiente.seguir(mix, EditPedI.class);
		((EditText) item.findViewById(R.id.edtQtde)).setText("2");
		item.findViewById(R.id.btGravar).performClick();
		// The result is passed back by hand; the bean fetched earlier is then checked, so the
		// update has to reach that same object.
		mix.onActivityResult(1, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
		assertTrue(acucar.isNoPedido());
		// The mix item is product code 3 with quantity 2.
		assertEquals("3|2", Ambiente.valor("dbl", "select pediprocod||'|'||pediqt from pedi"));
	}

	@Test
	public void semDivisorOMixMostraOValorESemCorALinhaReaproveitadaPerdeACor() throws Exception {
		ListaCabPed cabecalho = novoPedido(1);
		// With prodivunit set to 0 for product 3, the mix shows the same 12.06 as both value and
		// unit value.
		Ambiente.executar("dbr", "update produto set prodivunit = 0 where procod = 3");
		Ambiente.executar("dbr", "delete from cores where corcod = 1"); // the "Normal" products have no colour
		ListaProduto produtos = abrirProdutos(cabecalho);
		ListView lista = produtos.findViewById(R.id.listView1);
		// Row 0 is drawn with row 3's view offered for reuse and must get the same title colour as
		// a fresh row 0.
		assertEquals(Ambiente.corDoTitulo(lista, 0, null), Ambiente.corDoTitulo(lista, 0, lista.getAdapter().getView(3, null, lista)));
		lista = Ambiente.aba((ListaPedidoTabHost) produtos.getParent(), "Mix", ListaPedMix.class, true).findViewById(R.id.listView1);
		assertEquals("açúcar", "[Vl: 12.06] [Vl.Unit:12.06]", ((ListaPedMixBean) lista.getAdapter().getItem(0)).getDetalhe());
		assertEquals(Ambiente.corDoTitulo(lista, 0, null), Ambiente.corDoTitulo(lista, 0, lista.getAdapter().getView(3, null, lista)));
	}

	@Test
	public void confirmarUmPedidoPorEmailAbreOEmailComOPdfEDepoisGrava() throws Exception {
		ListaCabPed cabecalho = novoPedido(1);
		((ListView) cabecalho.findViewById(R.id.listView1)).performItemClick(null, 14, 0); // Enviar por E-mail: Sim
		ListaProduto produtos = abrirProdutos(cabecalho);
		// One item is needed so that the order can be confirmed.
		lancarItem(produtos, 4, "3");
		produtos.onMenuItemSelected(0, new RoboMenuItem(5)); // Confirm.Ped
		Ambiente.raizDoFileProvider();

		ShadowActivity.IntentForResult escolha = null;
		// Each round takes the next activity started for a result and skips any that is not the
		// chooser, for up to 100 rounds of 100 ms.
		for (int i = 0; i < 100 && (escolha == null || !Intent.ACTION_CHOOSER.equals(escolha.intent.getAction())); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			escolha = shadowOf(produtos).getNextStartedActivityForResult(); // the item's screen first, then the chooser
		}
		// The actual e-mail intent travels inside the chooser as EXTRA_INTENT.
		Intent email = escolha.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertArrayEquals(new String[] { "compras@boavista.com.br" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		Uri pdf = email.getParcelableExtra(Intent.EXTRA_STREAM);
		// The PDF's uri is set both as EXTRA_STREAM and in ClipData, together with the read-grant
		// flag.
		assertEquals(pdf, email.getClipData().getItemAt(0).getUri());
		assertTrue((email.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		produtos.getContentResolver().openInputStream(pdf).close(); // the provider serves the PDF

		// back from the e-mail: the order is confirmed
		shadowOf(produtos).receiveResult(escolha.intent, Activity.RESULT_OK, null);
		// The status only becomes L once the chooser's RESULT_OK has been fed back to the products
		// screen.
		assertEquals("L", Ambiente.valor("dbl", "select pedsta from ped"));
	}

	@Test
	public void aFotoDoProdutoNaListaAbreOZoom() throws Exception {
		// The image is copied into the image folder before the list opens, so that row 4 has a
		// photo to show.
		File pasta = new File(Global.dir_das_imagens);
		pasta.mkdirs();
		Files.copy(new File(ServidorErp.PASTA, "imagens/1.png").toPath(), new File(pasta, "1.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		ListView lista = produtos.findViewById(R.id.listView1);
		lista.getAdapter().getView(4, null, lista).findViewById(R.id.imgViewFoto).performClick();
		Dialog foto = null;
		// Up to 100 rounds, each advancing the main looper clock by 50 ms, until the photo dialog
		// is showing.
		for (int i = 0; i < 100 && (foto == null || !foto.isShowing()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // Picasso hands its results on after a delay
			foto = ShadowDialog.getLatestDialog();
		}
		foto.findViewById(R.id.img_foto).performClick();
		FotoProdutoZoom zoom = Ambiente.seguir(produtos, FotoProdutoZoom.class);
		// The zoom screen must show a bitmap 48 pixels wide.
		assertEquals(48, ((BitmapDrawable) ((ImageView) zoom.findViewById(R.id.img_foto)).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void umaTrocaDeFilialCanceladaNaoChegaAosProdutos() throws Exception {
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		((ListView) produtos.findViewById(R.id.listView1)).performItemClick(null, 4, 0);
		// A 5,00 discount is saved on the item before the branch is changed.
		EditPedI item = Ambiente.seguir(produtos, EditPedI.class);
		((EditText) item.findViewById(R.id.edtDesc)).setText("5,00"); // MATRIZ allows 5%, VALINHOS 3%
		item.findViewById(R.id.btGravar).performClick();
		produtos.onMenuItemSelected(0, new RoboMenuItem(7));
		ListaCabPed cabecalho = Ambiente.seguir(produtos, ListaCabPed.class);
		((ListView) cabecalho.findViewById(R.id.listView1)).performItemClick(null, 1, 0);
		// Header row 1 is the branch; choosing VALINHOS brings up an "Aviso" dialog, which is then
		// cancelled.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // FILIAL VALINHOS
		assertEquals("Aviso", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		clicar(DialogInterface.BUTTON_NEGATIVE);
		cabecalho.onBackPressed();
		produtos = Ambiente.aba(Ambiente.seguir(cabecalho, ListaPedidoTabHost.class), "Produtos", ListaProduto.class, true);
		// After the cancel, both the products' filcod extra and the order's pedfilcod stay 1.
		assertEquals(1, produtos.getIntent().getIntExtra("filcod", 0));
		assertEquals("1", Ambiente.valor("dbl", "select pedfilcod from ped"));
		produtos.aoPesquisar("FEIJAO");
		esperarLista(produtos, 1, false);
		assertEquals("[Vl: 20.4] [Vl.Unit:2.04]", produto(produtos, 0).getDetalhe()); // MATRIZ's price (VALINHOS: 18.5)
	}

	@Test
	public void umaObservacaoAlemDoLimiteESalvaComoDigitada() throws Exception {
		ListaCabPed cabecalho = novoPedido(1);
		((ListView) cabecalho.findViewById(R.id.listView1)).performItemClick(null, 7, 0);
		Dialog memo = ShadowDialog.getLatestDialog();
		// A 201-character string made by filling the zeros of a new char array with 'a'.
		String texto = new String(new char[201]).replace('\0', 'a'); // the ERP's limit is 200
		((EditText) memo.findViewById(R.id.EditConteudo)).setText(texto);
		memo.findViewById(R.id.botaoOK).performClick();
		// The whole text is stored as typed, without being cut to 200.
		assertEquals(texto, Ambiente.valor("dbl", "select pedobs from ped"));
	}

	@Test
	public void umPedidoNovoTomaOCodigoSeguinteAoMaiorJaGravado() throws Exception {
		Ambiente.abrirMenu();
		// With pedcod 50 as the highest code stored, the new order must get 51.
		dbl.execSQL("insert into ped (_id, pedcod, pedsta) values (50, 50, 'A')");
		novoPedido(1);
		assertEquals("51", Ambiente.valor("dbl", "select pedcod from ped where _id <> 50"));
	}
}
