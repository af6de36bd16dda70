package br.daldatix.forca.pedido;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.GmapCliente;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaCabPedBean;
import br.daldatix.forca.beans.ListaClienteBean;
import br.daldatix.forca.beans.ListaPedMixBean;
import br.daldatix.forca.beans.ListaProdutoBean;
import br.daldatix.forca.visual.ListaCliente;
import br.daldatix.forca.visual.ListaMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking an order from the client list: header, products, an item, confirmation, leaving it, its header again. */
@RunWith(RobolectricTestRunner.class)
public class PedidoTest {

	private SQLiteDatabase dbl;

	@Before
	public void preparar() throws Exception {
		Ambiente.importarDbl();
		dbl = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbl", 0, null);
	}

	/** Menu, Clientes, the client, Novo Pedido. */
	static ListaCabPed novoPedido(int clicod) throws Exception {
		ListaCliente clientes = Ambiente.abrirDoMenu("Clientes", ListaCliente.class);
		ListView lista = clientes.findViewById(R.id.listView1);
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			if (((ListaClienteBean) lista.getAdapter().getItem(i)).getCodigo() == clicod)
				lista.performItemClick(null, i, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		return Ambiente.seguir(clientes, ListaCabPed.class);
	}

	static ListaProduto abrirProdutos(ListaCabPed cabecalho) throws Exception {
		cabecalho.onMenuItemSelected(0, new RoboMenuItem(1));
		ListaPedidoTabHost host = Ambiente.seguir(cabecalho, ListaPedidoTabHost.class);
		Intent aba = shadowOf(shadowOf(host.getTabHost()).getSpecByTag("Produtos")).getContentAsIntent();
		ActivityController<ListaProduto> controle = Robolectric.buildActivity(ListaProduto.class, aba);
		shadowOf(controle.get()).setParent(host);
		ListaProduto produtos = controle.setup().get();
		ListView lista = produtos.findViewById(R.id.listView1);
		for (int i = 0; i < 100 && (lista.getAdapter() == null || lista.getAdapter().getCount() == 0); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return produtos;
	}

	static ListaProdutoBean produto(ListaProduto produtos, int posicao) {
		return (ListaProdutoBean) ((ListView) produtos.findViewById(R.id.listView1)).getAdapter().getItem(posicao);
	}

	/** Opens the product at this position, sets the quantity and saves; the list gets the result. */
	static EditPedI lancarItem(ListaProduto produtos, int posicao, String quantidade) throws Exception {
		((ListView) produtos.findViewById(R.id.listView1)).performItemClick(null, posicao, 0);
		EditPedI item = Ambiente.seguir(produtos, EditPedI.class);
		((EditText) item.findViewById(R.id.edtQtde)).setText(quantidade);
		item.findViewById(R.id.btGravar).performClick();
		if (item.isFinishing())
			produtos.onActivityResult(1, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
		return item;
	}

	static void clicar(int botao) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(botao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String valor(String sql) {
		Cursor c = dbl.rawQuery(sql, null);
		String valor = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return valor;
	}

	@Test
	public void novoPedidoItemEConfirmacaoComGeolocalizacao() throws Exception {
		ListaCabPed cabecalho = novoPedido(3);
		ListView linhas = cabecalho.findViewById(R.id.listView1);
		assertEquals("3 - EMPORIO SAO JOSE LTDA", ((ListaCabPedBean) linhas.getItemAtPosition(0)).getDescricao());
		assertEquals("MATRIZ CAMPINAS", ((ListaCabPedBean) linhas.getItemAtPosition(1)).getDescricao());
		assertEquals("1|P|N|2|BOLETO BANCARIO", valor("select pedcod||'|'||pedsta||'|'||pedvalido||'|'||pedplpgcod||'|'||pedcobdes from ped"));

		// the plan, through its selection list
		linhas.performItemClick(null, 3, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("28/56 DIAS", valor("select pedplpgdes from ped"));

		// geolocation on: a client with no location gets the device's on confirming
		SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("dbr").getPath(), null, 0)
				.execSQL("update conf set conf_trata_cli_lat_long = 'S'");
		ListaProduto produtos = abrirProdutos(cabecalho);
		assertEquals("CAFE TORRADO 500G", produto(produtos, 4).getTitulo());
		assertEquals("[Vl: 6.11] [Vl.Unit:0.31]", produto(produtos, 4).getDetalhe());
		assertTrue(produto(produtos, 4).isTemBrinde());
		lancarItem(produtos, 4, "12");
		assertEquals("[Vl: 6.11] [Qt:12]", produto(produtos, 4).getDetalhe());
		assertTrue(produto(produtos, 4).isNoPedido());
		assertEquals("1|12|6.11", valor("select pediprocod||'|'||pediqt||'|'||round(pedivl, 2) from pedi"));

		// confirm: the client has no location, so the device's is recorded for it
		Location local = new Location(LocationManager.GPS_PROVIDER);
		local.setLatitude(-22.5);
		local.setLongitude(-47.1);
		shadowOf((LocationManager) produtos.getSystemService(android.content.Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, local);
		produtos.onMenuItemSelected(0, new RoboMenuItem(5));
		assertEquals("L|S", valor("select pedsta||'|'||pedvalido from ped"));
		clicar(DialogInterface.BUTTON_NEUTRAL);
		Ambiente.seguir(produtos, GmapCliente.class);
		assertEquals(ListaMenu.class.getName(), shadowOf(produtos).getNextStartedActivity().getComponent().getClassName());
		assertEquals("-22.5|-47.1", valor("select clilatitude||'|'||clilongitude from cliente where clicod = 3"));
	}

	/** Waits for the list to hold this many rows (at least this many, with peloMenos). */
	static void esperarLista(ListaProduto produtos, int quantos, boolean peloMenos) throws Exception {
		ListView lista = produtos.findViewById(R.id.listView1);
		for (int i = 0; i < 100 && (peloMenos ? lista.getAdapter().getCount() < quantos : lista.getAdapter().getCount() != quantos); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(lista.getAdapter().getCount() + " linhas", peloMenos ? lista.getAdapter().getCount() >= quantos : lista.getAdapter().getCount() == quantos);
	}

	@Test
	public void produtosComPaginacaoBuscaFiltroPreferenciasELegenda() throws Exception {
		ListaCabPed cabecalho = novoPedido(1);
		SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("dbr").getPath(), null, 0)
				.execSQL("update conf set conf_qtde_itens = 4");
		ListaProduto produtos = abrirProdutos(cabecalho);
		esperarLista(produtos, 4, true);
		produtos.FimdaListaDoInBackground(); // the list reached its end: the next page of 4
		produtos.FimdaListaOnPostExecute(null);
		esperarLista(produtos, 8, true);

		produtos.aoPesquisar("cafe");
		esperarLista(produtos, 2, false);
		assertEquals("CAFE SOLUVEL 200G", produto(produtos, 0).getTitulo());

		produtos.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_filtro));
		AlertDialog filtro = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) filtro.findViewById(R.id.editTextProDes)).setText("CAFE T");
		clicar(DialogInterface.BUTTON_POSITIVE);
		esperarLista(produtos, 1, false);
		produtos.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_limpar_filtro));
		esperarLista(produtos, 4, true);
		produtos.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_preferencias));
		clicar(DialogInterface.BUTTON_POSITIVE);
		esperarLista(produtos, 4, true);

		produtos.onMenuItemSelected(0, new RoboMenuItem(2));
		assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
	}

	@Test
	public void sairDeUmPedidoNovoComExcluirApagaOPedidoESeusItens() throws Exception {
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		lancarItem(produtos, 4, "3");
		produtos.onBackPressed();
		clicar(DialogInterface.BUTTON_NEUTRAL);
		clicar(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("0", valor("select count(*) from ped"));
		assertEquals("0", valor("select count(*) from pedi"));
		Ambiente.seguir(produtos, ListaMenu.class);
	}

	@Test
	public void umItemSeAlteraESeRemove() throws Exception {
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		lancarItem(produtos, 4, "3");
		lancarItem(produtos, 4, "5");
		assertEquals("1|5", valor("select count(*)||'|'||pediqt from pedi"));
		assertEquals("[Vl: 6.4] [Qt:5]", produto(produtos, 4).getDetalhe());

		((ListView) produtos.findViewById(R.id.listView1)).performItemClick(null, 4, 0);
		EditPedI item = Ambiente.seguir(produtos, EditPedI.class);
		assertEquals("5", ((EditText) item.findViewById(R.id.edtQtde)).getText().toString());
		item.findViewById(R.id.btExcluir).performClick();
		assertEquals("0", valor("select count(*) from pedi"));
		assertFalse(produto(produtos, 4).isNoPedido());
	}

	@Test
	public void umPedidoConfirmadoReabertoNaoOfereceExcluir() throws Exception {
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		lancarItem(produtos, 4, "3");
		produtos.onMenuItemSelected(0, new RoboMenuItem(5));
		assertEquals("L", valor("select pedsta from ped"));
		// reopened as the order history does
		Intent alterar = new Intent().putExtra("_idped", Integer.parseInt(valor("select _id from ped")))
				.putExtra("clicod", 1).putExtra("estado", 1).putExtra("form_anterior", "histped");
		ListaCabPed cabecalho = Robolectric.buildActivity(ListaCabPed.class, alterar).setup().get();
		produtos = abrirProdutos(cabecalho);
		produtos.onBackPressed();
		assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
	}

	@Test
	public void cabecalhoDosProdutosCarregaOPedidoEVoltaAosProdutos() throws Exception {
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		lancarItem(produtos, 4, "3");
		produtos.onMenuItemSelected(0, new RoboMenuItem(7));
		ListaCabPed cabecalho = Ambiente.seguir(produtos, ListaCabPed.class);
		ListView linhas = cabecalho.findViewById(R.id.listView1);
		assertEquals("1 - MERCADO BOA VISTA LTDA", ((ListaCabPedBean) linhas.getItemAtPosition(0)).getDescricao());
		assertEquals("1", valor("select count(*) from ped"));
		// another plan re-prices the item: 28 DIAS takes the price column 2
		assertEquals("6.4", valor("select round(pedivl, 2) from pedi"));
		linhas.performItemClick(null, 3, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("28 DIAS|6.72", valor("select pedplpgdes||'|'||round(pedivl, 2) from ped join pedi on pedipedcod = ped._id"));
		cabecalho.onBackPressed();
		Ambiente.seguir(cabecalho, ListaPedidoTabHost.class);
	}

	@Test
	public void oMixDoClienteMostraAUltimaCompraELancaOItem() throws Exception {
		ListaProduto produtos = abrirProdutos(novoPedido(1));
		ListaPedidoTabHost host = (ListaPedidoTabHost) produtos.getParent();
		Intent aba = shadowOf(shadowOf(host.getTabHost()).getSpecByTag("Mix")).getContentAsIntent();
		ActivityController<ListaPedMix> controle = Robolectric.buildActivity(ListaPedMix.class, aba);
		shadowOf(controle.get()).setParent(host);
		ListaPedMix mix = controle.setup().get();
		ListView lista = mix.findViewById(R.id.listView1);
		ListaPedMixBean acucar = (ListaPedMixBean) lista.getAdapter().getItem(0);
		assertEquals("ACUCAR CRISTAL 1KG", acucar.getTitulo());
		assertTrue(acucar.getUltimaCompra().startsWith("[Pedido: 1001]"));

		lista.performItemClick(null, 0, 0);
		EditPedI item = Ambiente.seguir(mix, EditPedI.class);
		((EditText) item.findViewById(R.id.edtQtde)).setText("2");
		item.findViewById(R.id.btGravar).performClick();
		mix.onActivityResult(1, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
		assertTrue(acucar.isNoPedido());
		assertEquals("3|2", valor("select pediprocod||'|'||pediqt from pedi"));
	}
}
