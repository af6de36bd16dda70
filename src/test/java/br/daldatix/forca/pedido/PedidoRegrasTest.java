package br.daldatix.forca.pedido;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.LibAuxiliares.Preco;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.modelos.pedido.TipoFrete;
import br.daldatix.forca.repositorio.RepositorioPrecoProduto;
import br.daldatix.forca.visual.ListaMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
