package br.daldatix.forca.historico;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.visual.ListaHistPed;
import erp.ServidorErp;
import erp.ServidorPedidos;

import static br.daldatix.forca.historico.Dialogos.esperar;
import static br.daldatix.forca.historico.TelaHistorico.opcao;
import static br.daldatix.forca.historico.Dialogos.valor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending orders to the ERP stand-in from the history (Enviar, Enviar Todos). */
@RunWith(RobolectricTestRunner.class)
public class TransmissaoTest {

	@Before
	public void iniciar() throws Exception {
		ServidorErp.iniciar();
	}

	@After
	public void parar() throws Exception {
		ServidorErp.parar();
	}

	@Test
	public void enviarTodosEnviaSoOsLiberadosEORecusadoVoltaRComOMotivo() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		Ambiente.apontarParaServidor();
		opcao(tela, 0, "Enviar Todos");
		AlertDialog info = esperar("Info", null);
		assertEquals("Pedidos Aceitos: 1Pedidos Recusados: 1", shadowOf(info).getMessage().toString());

		assertEquals("A", valor("select pedsta from ped where _id = 1"));
		assertEquals("AA", valor("select pedstaerp from ped where _id = 1"));
		assertEquals("Pedido recebido.", valor("select pedrmens from pedr where pedrpedcod = 1"));
		assertEquals("R", valor("select pedsta from ped where _id = 2"));
		assertEquals("Cliente 99 não cadastrado no ERP.", valor("select pedrmens from pedr where pedrpedcod = 2"));
		assertEquals("P", valor("select pedsta from ped where _id = 3"));
		assertEquals("0", valor("select count(*) from pedr where pedrpedcod = 3"));
	}

	@Test
	public void enviarEnviaSoOPedidoEscolhido() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		Ambiente.apontarParaServidor();
		opcao(tela, 0, "Enviar");
		assertEquals("Pedidos Aceitos: 1", shadowOf(esperar("Info", null)).getMessage().toString());
		assertEquals("A", valor("select pedsta from ped where _id = 3"));
		assertEquals("L", valor("select pedsta from ped where _id = 1"));
	}

	@Test
	public void servidorForaDoArMostraOErroTentaAInternaEDeixaOsPedidosL() throws Exception {
		ListaHistPed tela = TelaHistorico.abrir();
		Ambiente.apontarParaServidor();
		ServidorPedidos.parar();
		opcao(tela, 2, "Enviar Todos");
		AlertDialog erro = esperar("Erro", null);
		assertTrue(shadowOf(erro).getMessage().toString().startsWith("Falha ao tentar conectar com o servidor"));
		erro.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		AlertDialog segundo = esperar("Erro", erro);
		String mensagem = shadowOf(segundo).getMessage().toString();
		assertEquals("a segunda tentativa mostra só o seu erro", mensagem.indexOf("Falha"), mensagem.lastIndexOf("Falha"));
		segundo.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals("L", valor("select pedsta from ped where _id = 1"));
		assertEquals("L", valor("select pedsta from ped where _id = 2"));
		assertEquals("0", valor("select count(*) from pedr"));
	}
}
