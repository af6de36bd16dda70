package br.daldatix.forca.pedido;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.x5.template.providers.AndroidTemplates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoST;
import br.daldatix.forca.modelos.pedido.Pedido;
import br.daldatix.forca.modelos.pedido.PedidoItem;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.repositorio.RepositorioPedidoItem;
import br.daldatix.forca.servicos.ServicoGerarPdfPedido;
import br.daldatix.forca.visual.ListaMenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

/** The order's PDF and its e-mail. */
@RunWith(RobolectricTestRunner.class)
public class PedidoPdfTest {

	/** An order of client 1 at branch 1 with two items, saved by the app's repositories; returns its _id. */
	static long pedido(SQLiteDatabase db) throws Exception {
		Pedido pedido = new Pedido();
		pedido.setCodigo(77);
		pedido.Cliente().setCodigo(1);
		pedido.Filial().setCodigo(1);
		pedido.setDataLancamento("2026-12-17 10:30:00");
		pedido.setListaEmails("compras@cliente.com\nfinanceiro@cliente.com");
		long id = new RepositorioPedido(db).salvar(pedido);
		item(db, id, 4, "ARROZ TIPO 1 5KG", 3, 6.4f);
		item(db, id, 5, "FEIJAO CARIOCA 1KG", 2, 8.9f);
		return id;
	}

	private static void item(SQLiteDatabase db, long idPed, int procod, String descricao, int qt, float valor) throws Exception {
		PedidoItem item = new PedidoItem();
		item.setCodigoPedido((int) idPed);
		item.setCodigoProduto(procod);
		item.setDescricao(descricao);
		item.setQuantidade(qt);
		item.setValor(valor);
		item.setValorTabela(valor);
		new RepositorioPedidoItem(db).salvar(item);
	}

	@Test
	public void oPdfDoPedidoTrazOsItensEOTotal() throws Exception {
		ListaMenu tela = Ambiente.abrirMenu();
		Ambiente.importarDbl();
		SQLiteDatabase db = tela.openOrCreateDatabase("dbl", 0, null);
		long id = pedido(db);

		String arquivo = new ServicoGerarPdfPedido().gerarPdfPedido(tela, db, new AndroidTemplates(tela), id, new ConfiguracaoST(0));
		db.close();

		PdfReader leitor = new PdfReader(arquivo);
		String texto = PdfTextExtractor.getTextFromPage(leitor, 1);
		leitor.close();
		assertTrue(texto, texto.contains("ARROZ TIPO 1 5KG"));
		assertTrue(texto, texto.contains("FEIJAO CARIOCA 1KG"));
		assertTrue(texto, texto.contains("MATRIZ CAMPINAS")); // branch
		assertTrue(texto, texto.contains("RUA DAS FLORES 10")); // client's address
		assertTrue(texto, texto.contains("77"));
		assertTrue(texto, texto.contains("37,00")); // 3 x 6,40 + 2 x 8,90
	}

	@Test
	public void confirmarUmPedidoPorEmailAbreOEmailComOPdfEDepoisGrava() throws Exception {
		Ambiente.importarDbl();
		ListaCabPed cabecalho = PedidoTest.novoPedido(1);
		((ListView) cabecalho.findViewById(R.id.listView1)).performItemClick(null, 14, 0); // Enviar por E-mail: Sim
		ListaProduto produtos = PedidoTest.abrirProdutos(cabecalho);
		PedidoTest.lancarItem(produtos, 4, "3");
		produtos.onMenuItemSelected(0, new RoboMenuItem(5)); // Confirm.Ped

		ShadowActivity.IntentForResult escolha = null;
		for (int i = 0; i < 100 && (escolha == null || !Intent.ACTION_CHOOSER.equals(escolha.intent.getAction())); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			escolha = shadowOf(produtos).getNextStartedActivityForResult(); // the item's screen first, then the chooser
		}
		Intent email = escolha.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertArrayEquals(new String[] { "compras@boavista.com.br" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(new File(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());

		// back from the e-mail: the order is confirmed
		shadowOf(produtos).receiveResult(escolha.intent, Activity.RESULT_OK, null);
		SQLiteDatabase db = produtos.openOrCreateDatabase("dbl", 0, null);
		assertEquals("L", new RepositorioPedido(db).buscarPedido(1).Status().getSigla());
		db.close();
	}
}
