package br.daldatix.forca.pedido.combo;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.LibAuxiliares.Preco;
import br.daldatix.forca.R;
import br.daldatix.forca.dao.listagem.filtros.FiltroListagemCombo;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCombo;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.modelos.pedido.TipoFrete;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.servicos.ServicoListagemCombo;
import br.daldatix.forca.visual.ListaMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The combos of an order. */
@RunWith(RobolectricTestRunner.class)
public class ComboTest {

	private static FormComboDetalhe abrirCombo(ListaMenu tela, int idped, long idPedCombo, long combo) {
		Intent intent = new Intent(tela, FormComboDetalhe.class).putExtra("_idped", idped)
				.putExtra("_idpedcombo", idPedCombo).putExtra("_combocod", combo);
		return Robolectric.buildActivity(FormComboDetalhe.class, intent).setup().get();
	}

	private static FormComboDetalhe gravar(FormComboDetalhe form, String qtde) {
		((EditText) form.findViewById(R.id.editTextQtde)).setText(qtde);
		form.findViewById(R.id.btnGravar).performClick();
		return form;
	}

	@Test
	public void oComboGravadoEntraNoPedidoESaiComEle() throws Exception {
		ListaMenu tela = Ambiente.abrirMenu();
		Ambiente.importarDbl();
		// the order's prices (pm): client 1, branch 1, cash plan
		assertTrue(Preco.criarTabPromocao(1, 1, 1, 1, TipoFrete.CIF, 0, new ConfiguracaoRemota().ConfPedido(), true, tela, ""));
		SQLiteDatabase db = tela.openOrCreateDatabase("dbl", 0, null);
		int idped = (int) PedidoPdfTest.pedido(db);

		FormComboDetalhe form = abrirCombo(tela, idped, 0, 1);
		assertEquals(2, ((ListView) form.findViewById(R.id.listView1)).getCount());
		assertFalse(gravar(form, "").isFinishing()); // no quantity: refused
		assertTrue(gravar(form, "2").isFinishing());
		assertEquals(1, shadowOf(form).getResultCode());
		long idPedCombo = shadowOf(form).getResultIntent().getLongExtra("codigo", 0);
		assertEquals(1L, shadowOf(form).getResultIntent().getLongExtra("codigocombo", 0));
		assertEquals(2, shadowOf(form).getResultIntent().getIntExtra("quantidade", 0));
		// 2 combos of 2 coffees at 6,00 and 1 sugar at 13,00
		assertEquals(50f, new RepositorioPedido(db).buscarPedido(idped).ValorTotalCombo(), 0.001f);

		// changed: the same row, now 3 combos
		assertTrue(gravar(abrirCombo(tela, idped, idPedCombo, 1), "3").isFinishing());
		assertEquals(75f, new RepositorioPedido(db).buscarPedido(idped).ValorTotalCombo(), 0.001f);

		// the combo list marks it
		ServicoListagemCombo servico = new ServicoListagemCombo(tela);
		servico.setPreferencias(new PreferenciasLRCombo(tela));
		FiltroListagemCombo filtro = new FiltroListagemCombo();
		filtro.setLimite(20);
		assertEquals(idPedCombo, servico.getListaPedCombo(idped, filtro).get(0).Codigo());

		// deleting the order takes its combos away
		RepositorioPedido.excluirPedido(tela, idped);
		assertEquals(0, servico.getListaPedCombo(idped, filtro).get(0).Codigo());
		assertEquals(0, db.rawQuery("select * from pedcomboitem", null).getCount());
		db.close();
	}
}
