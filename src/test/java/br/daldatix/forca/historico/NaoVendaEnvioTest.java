package br.daldatix.forca.historico;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaNaoVendaBean;
import br.daldatix.forca.visual.ListaNaoVenda;
import erp.ServidorErp;

import static br.daldatix.forca.historico.Dialogos.escolher;
import static br.daldatix.forca.historico.Dialogos.esperar;
import static br.daldatix.forca.historico.Dialogos.valor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Não Vendas (menu): Enviar and Enviar Todas send the non-sales to the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NaoVendaEnvioTest {

	@Before
	public void iniciar() throws Exception {
		ServidorErp.iniciar();
	}

	@After
	public void parar() throws Exception {
		ServidorErp.parar();
	}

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
		dbl.close();
		Ambiente.apontarParaServidor();
		ListaNaoVenda lista = Ambiente.abrirDoMenu("Não Vendas", ListaNaoVenda.class);

		naoVenda(lista, "CLIENTE 99", "Enviar");
		AlertDialog info = esperar("Info", null);
		assertEquals("Não Vendas Recusados: 1", shadowOf(info).getMessage().toString());
		assertEquals("R", valor("select nvsta from nv where nvclicod = 99"));
		assertEquals("Cliente 99 não cadastrado no ERP.", valor("select nvrmens from nvr"));

		naoVenda(lista, "CLIENTE 2", "Enviar Todas");
		assertEquals("Não Vendas Aceitos: 1", shadowOf(esperar("Info", info)).getMessage().toString());
		assertEquals("A", valor("select nvsta from nv where nvclicod = 2"));
		assertEquals("2", valor("select count(*) from nvr"));
	}
}
