/*
 * Each test starts the ERP server and points the app at it. It then drives the order history or
 * the Não Vendas list through long-press menus, waits for the result dialog and checks the status
 * and response rows written to the local dbl database. History rows come from TelaHistorico.abrir,
 * newest first, so row 0 is order _id 3 (status P), row 1 is _id 2 and row 2 is _id 1. A second
 * dialog with the same title is awaited by passing the earlier one to Dialogos.esperar.
 */
package br.daldatix.forca.historico;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaHistPedBean;
import br.daldatix.forca.beans.ListaNaoVendaBean;
import br.daldatix.forca.transmissao.StatusPedidoERP;
import br.daldatix.forca.visual.ListaHistPed;
import br.daldatix.forca.visual.ListaNaoVenda;
import erp.ServidorErp;
import erp.ServidorPedidos;

import static br.daldatix.forca.historico.Dialogos.escolher;
import static br.daldatix.forca.historico.Dialogos.esperar;
import static br.daldatix.forca.historico.TelaHistorico.dbl;
import static br.daldatix.forca.historico.TelaHistorico.opcao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending to the ERP stand-in: orders from the history (Enviar, Enviar Todos), non-sales from Não Vendas (Enviar, Enviar Todas). */
@RunWith(RobolectricTestRunner.class)
public class TransmissaoTest {

	@Before
	public void iniciar() throws Exception {
		// The server comes up first; the menu is then opened and the app is directed at the server
		// through Ambiente.apontarParaServidor.
		ServidorErp.iniciar();
		Ambiente.abrirMenu();
		Ambiente.apontarParaServidor();
	}

	@After
	public void parar() throws Exception {
		// JUnit runs this after every test, failed ones too, so each test's iniciar starts the
		// server afresh.
		ServidorErp.parar();
	}

	@Test
	public void enviarTodosEnviaSoOsLiberadosEORecusadoVoltaRComOMotivo() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		opcao(tela, 0, "Enviar Todos");
		AlertDialog info = esperar("Info", null);
		assertEquals("Pedidos Aceitos: 1Pedidos Recusados: 1", shadowOf(info).getMessage().toString());

		assertEquals("A", Ambiente.valor("dbl", "select pedsta from ped where _id = 1"));
		assertEquals("AA", Ambiente.valor("dbl", "select pedstaerp from ped where _id = 1"));
		assertEquals("Pedido recebido.", Ambiente.valor("dbl", "select pedrmens from pedr where pedrpedcod = 1"));
		assertEquals("R", Ambiente.valor("dbl", "select pedsta from ped where _id = 2"));
		assertEquals("Cliente 99 não cadastrado no ERP.", Ambiente.valor("dbl", "select pedrmens from pedr where pedrpedcod = 2"));
		// The P order is kept out of the batch: its status is unchanged and no response row exists
		// for it.
		assertEquals("P", Ambiente.valor("dbl", "select pedsta from ped where _id = 3"));
		assertEquals("0", Ambiente.valor("dbl", "select count(*) from pedr where pedrpedcod = 3"));
	}

	@Test
	public void oErpCortaOPedidoAlemDoEstoqueEDeixaPendenteODoClienteBloqueado() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		// 121 exceeds the 120 in stock, yet the ERP still accepts order 1 and marks it as cut, as
		// the count of 2 accepted shows.
		dbl.execSQL("update pedi set pediqt = 121 where pedipedcod = 1"); // product 1 has 120 at branch 1
		dbl.execSQL("update ped set pedclicod = 5 where _id = 2"); // client 5 is blocked in the ERP
		opcao(tela, 0, "Enviar Todos");
		AlertDialog info = esperar("Info", null);
		assertEquals("Pedidos Aceitos: 2", shadowOf(info).getMessage().toString());
		// Closing Info reloads the history; idling the main looper lets that reload finish before
		// the list is read.
		info.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // the history reloads
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("S|AA", Ambiente.valor("dbl", "select pedpossuicorte||'|'||pedstaerp from ped where _id = 1"));
		assertEquals("N|AP", Ambiente.valor("dbl", "select pedpossuicorte||'|'||pedstaerp from ped where _id = 2"));
		ListView lista = tela.findViewById(R.id.listView1);
		// Newest first: position 2 holds order _id 1 and position 1 holds _id 2.
		ListaHistPedBean cortado = (ListaHistPedBean) lista.getItemAtPosition(2);
		ListaHistPedBean bloqueado = (ListaHistPedBean) lista.getItemAtPosition(1);
		assertTrue(cortado.isPossuiCorte());
		assertEquals(StatusPedidoERP.APROVADO, cortado.getStatusERP());
		assertFalse(bloqueado.isPossuiCorte());
		assertEquals(StatusPedidoERP.PENDENTE, bloqueado.getStatusERP());
	}

	@Test
	public void enviarEnviaSoOPedidoEscolhido() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		// Enviar sends only the long-pressed row 0, order _id 3, even though its status is P;
		// order _id 1 stays L.
		opcao(tela, 0, "Enviar");
		assertEquals("Pedidos Aceitos: 1", shadowOf(esperar("Info", null)).getMessage().toString());
		assertEquals("A", Ambiente.valor("dbl", "select pedsta from ped where _id = 3"));
		assertEquals("L", Ambiente.valor("dbl", "select pedsta from ped where _id = 1"));
	}

	@Test
	public void depoisDeEnviarOEmailNaMesmaTelaAindaGeraOPdf() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		Ambiente.importarDbl();
		opcao(tela, 0, "Enviar");
		esperar("Info", null);
		// Row 2 is order _id 1; after the send the e-mail is still built and offered, with an
		// empty recipient array.
		opcao(tela, 2, "Enviar por Email"); // an order with no e-mail list
		assertEquals(0, TelaHistorico.esperarEscolha(tela).getStringArrayExtra(Intent.EXTRA_EMAIL).length);
	}

	@Test
	public void servidorForaDoArMostraOErroTentaAInternaEDeixaOsPedidosL() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		// With ServidorPedidos stopped, the send fails to connect.
		ServidorPedidos.parar();
		opcao(tela, 2, "Enviar Todos");
		AlertDialog erro = esperar("Erro", null);
		assertTrue(shadowOf(erro).getMessage().toString().startsWith("Falha ao tentar conectar com o servidor"));
		// Dismissing the first error leads to a second attempt, whose dialog is awaited as one
		// distinct from erro.
		erro.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		AlertDialog segundo = esperar("Erro", erro);
		String mensagem = shadowOf(segundo).getMessage().toString();
		// indexOf equals lastIndexOf only when Falha occurs at most once, so the second message
		// must not also carry the first error's text.
		assertEquals("a segunda tentativa mostra só o seu erro", mensagem.indexOf("Falha"), mensagem.lastIndexOf("Falha"));
		segundo.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// After both failures nothing changed: the orders stay L and pedr holds no responses.
		assertEquals("L", Ambiente.valor("dbl", "select pedsta from ped where _id = 1"));
		assertEquals("L", Ambiente.valor("dbl", "select pedsta from ped where _id = 2"));
		assertEquals("0", Ambiente.valor("dbl", "select count(*) from pedr"));
	}

	/**
	 * Long-presses each row whose client description equals cliente, then picks the option; with
	 * no match nothing is long-pressed before escolher runs.
	 */
	private static void naoVenda(ListaNaoVenda lista, String cliente, String opcao) {
		ListView itens = lista.findViewById(R.id.listView1);
		for (int i = 0; i < itens.getAdapter().getCount(); i++)
			if (((ListaNaoVendaBean) itens.getAdapter().getItem(i)).getNvclides().equals(cliente))
				lista.onItemLongClick(itens, null, i, i);
		escolher(opcao);
	}

	@Test
	public void naoVendasEnviarEEnviarTodasAtualizamPelaRespostaDoErp() throws Exception {
		SQLiteDatabase dbl = Ambiente.abrirMenu().openOrCreateDatabase("dbl", 0, null);
		for (int clicod : new int[] { 2, 99 })
			dbl.execSQL("insert into nv (nvsta, nvclicod, nvclides, nvmotcod, nvmotdes, nvdtlan) values ('L', ?, ?, 4, 'LOJA FECHADA',"
					+ " current_timestamp)", new Object[] { clicod, "CLIENTE " + clicod });
		// The inserts are done and this connection closed before the Não Vendas screen is opened
		// from the menu, so it lists both rows.
		dbl.close();
		ListaNaoVenda lista = Ambiente.abrirDoMenu("Não Vendas", ListaNaoVenda.class);

		naoVenda(lista, "CLIENTE 99", "Enviar");
		AlertDialog info = esperar("Info", null);
		assertEquals("Não Vendas Recusados: 1", shadowOf(info).getMessage().toString());
		assertEquals("R", Ambiente.valor("dbl", "select nvsta from nv where nvclicod = 99"));
		assertEquals("Cliente 99 não cadastrado no ERP.", Ambiente.valor("dbl", "select nvrmens from nvr"));

		// Enviar Todas sends the remaining L non-sale, client 2's. The refused client 99 is not
		// counted again, and nvr now holds one response per non-sale.
		naoVenda(lista, "CLIENTE 2", "Enviar Todas");
		assertEquals("Não Vendas Aceitos: 1", shadowOf(esperar("Info", info)).getMessage().toString());
		assertEquals("A", Ambiente.valor("dbl", "select nvsta from nv where nvclicod = 2"));
		assertEquals("2", Ambiente.valor("dbl", "select count(*) from nvr"));
	}
}
