/*
 * Drives the catalogue screens end to end through Ambiente and a few local helpers. catalogo()
 * opens a fresh menu, writes the catalogue layout and a page size of 4 into the dbr conf, taps
 * Catálogo and follows to the screen the layout selects; the detail screens are then reached by
 * tapping a row and building the tabs from their intents. The photo tests go through foto(), which
 * fills dbl, opens layout 3 and taps the searched product, and through baixar(), which answers the
 * download question and polls for the image. They share the dbr and dbl databases, the image
 * folder Global.dir_das_imagens and ServidorErp, which each test that starts it stops in a finally
 * block.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import br.daldatix.forca.LibAuxiliares.Global;
import br.daldatix.forca.beans.ListaKitBean;
import br.daldatix.forca.beans.ListagemColunasBean;
import br.daldatix.forca.beans.ListagemEstoqueFilialBean;
import br.daldatix.forca.beans.ListagemProdutoBean;
import br.daldatix.forca.visual.ListaKit;
import br.daldatix.forca.visual.ListaMenu;
import br.daldatix.forca.visual.ListagemColunas;
import br.daldatix.forca.visual.ListagemColunas2;
import br.daldatix.forca.visual.ListagemEstoque;
import br.daldatix.forca.visual.ListagemProduto;
import br.daldatix.forca.visual.ListagemProduto2;
import br.daldatix.forca.visual.ListagemProduto3;
import br.daldatix.forca.visual.ListagemProdutoTabHost;
import br.daldatix.forca.visual.ListagemProdutoTabHost2;
import erp.ServidorErp;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalogue: the menu's Catálogo row, its three screens, the product detail tabs, photos and kits. */
@RunWith(RobolectricTestRunner.class)
public class CatalogoTest {

	/**
	 * The book dialog opens by itself with the catalogue; choosing item 1 loads the first page,
	 * which holds 4 rows because catalogo() set conf_qtde_itens to 4.
	 */
	@Test
	public void catalogoPedeOLivroListaOsProdutosEAbreOsPrecosEOEstoque() throws Exception {
		ListagemProduto catalogo = catalogo(1, ListagemProduto.class);
		AlertDialog livros = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Livro de Preços", shadowOf(livros).getTitle().toString());
		shadowOf(livros).clickOnItem(1);
		assertEquals("TABELA VAREJO", ((TextView) catalogo.findViewById(R.id.txtLivro)).getText().toString());
		ListView lista = catalogo.findViewById(R.id.listView1);
		assertEquals(4, lista.getCount());
		// Both background calls run before either post-execute, so both fetch the same next page.
		String pagina = catalogo.FimdaListaDoInBackground(), outraVez = catalogo.FimdaListaDoInBackground();
		catalogo.FimdaListaOnPostExecute(pagina); // two loads of the next page: it is added once
		catalogo.FimdaListaOnPostExecute(outraVez);
		// 4 + 4 = 8, not 12, which shows the duplicate page was dropped.
		assertEquals(8, lista.getCount());
		ListagemProdutoBean acucar = (ListagemProdutoBean) lista.getItemAtPosition(0);
		assertEquals("ACUCAR CRISTAL 1KG", acucar.getTitulo());
		assertEquals("[Vl: 13,40]", acucar.getDetalhe());
		assertEquals(true, acucar.isPositivado());

		lista.performItemClick(null, 0, 0);
		ListagemProdutoTabHost detalhe = Ambiente.seguir(catalogo, ListagemProdutoTabHost.class);
		// Built with filha false, so the tab's screen gets no parent and reads everything from its
		// spec intent.
		ListagemColunas colunas = Ambiente.aba(detalhe, "Plano/Preço", ListagemColunas.class, false);
		ListView planos = colunas.findViewById(R.id.listView1);
		assertEquals("TABELA VAREJO", ((TextView) colunas.findViewById(R.id.txtLivro)).getText().toString());
		ListagemColunasBean aVista = (ListagemColunasBean) planos.getItemAtPosition(0);
		assertEquals("A VISTA", aVista.getTitulo());
		assertEquals("R$ 13,40", aVista.getDescricao());
		assertEquals("R$ 14,07", ((ListagemColunasBean) planos.getItemAtPosition(1)).getDescricao());
		// The options menu is inflated into a RoboMenu so its items can be checked without a real
		// action bar.
		RoboMenu opcoes = new RoboMenu(colunas);
		colunas.onCreateOptionsMenu(opcoes);
		assertEquals("Imagem", opcoes.findItem(0).getTitle().toString());
		// Item 1 only appears for a combo product; comboAbreOsItensDoKit uses it on a kit to open
		// ListaKit.
		assertNull("não é combo", opcoes.findItem(1));
		ListagemEstoque estoque = Ambiente.aba(detalhe, "Filial/Estoque", ListagemEstoque.class, false);
		ListagemEstoqueFilialBean filial = (ListagemEstoqueFilialBean) ((ListView) estoque.findViewById(R.id.listView1)).getItemAtPosition(0);
		assertEquals("Estoque: 300", filial.getDescricao());
	}

	/**
	 * The colour is deleted after the screen opens but before the book is chosen, so the rows are
	 * built without it. The view first drawn for row 3 is then passed back as convertView for row
	 * 0, and row 0 must look exactly as it does in a fresh view, so anything row 3 left on the
	 * title has to be overwritten.
	 */
	@Test
	public void umaLinhaReaproveitadaParaUmProdutoSemCorVoltaACorDoTitulo() throws Exception {
		ListagemProduto catalogo = catalogo(1, ListagemProduto.class);
		Ambiente.executar("dbr", "delete from cores where corcod = 1"); // the "Normal" products have no colour
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ListView lista = catalogo.findViewById(R.id.listView1);
		View cafeSoluvel = lista.getAdapter().getView(3, null, lista);
		assertEquals(Ambiente.corDoTitulo(lista, 0, null), Ambiente.corDoTitulo(lista, 0, cafeSoluvel));
	}

	@Test
	public void asTresVariantesSeguemAConfiguracaoEOFreteFOBDaODesconto() throws Exception {
		Ambiente.importarDbl();
		// catalogo() opens a new menu each time, so the layout 3 and layout 2 screens are opened
		// one after the other from separate menus.
		catalogo(3, ListagemProduto3.class);
		ListagemProduto2 catalogo = catalogo(2, ListagemProduto2.class);
		assertEquals("TABELA VAREJO", ((TextView) catalogo.findViewById(R.id.txtLivro)).getText().toString());
		catalogo.aoPesquisar("ACUCAR");
		ListView lista = catalogo.findViewById(R.id.listView1);
		assertEquals("[Vl: 13,40]", ((ListagemProdutoBean) lista.getItemAtPosition(0)).getDetalhe());
		RadioButton cif = catalogo.findViewById(R.id.rgCIF);
		((RadioGroup) cif.getParent()).getChildAt(1).performClick();
		assertEquals("[Vl: 13,13]", ((ListagemProdutoBean) lista.getItemAtPosition(0)).getDetalhe());

		// Set before the tap, so the tab host is built without the stock tab and getSpecByTag
		// gives null.
		Ambiente.executar("dbr", "update conf set confexibeestoque = 'N'");
		lista.performItemClick(null, 0, 0);
		ListagemProdutoTabHost2 abas = Ambiente.seguir(catalogo, ListagemProdutoTabHost2.class);
		assertNull("sem aba de estoque", shadowOf(abas.getTabHost()).getSpecByTag("Filial/Estoque"));
		ListView planos = Ambiente.aba(abas, "Plano/Preço", ListagemColunas2.class, false).findViewById(R.id.listView1);
		// The plan price in the detail is 13,13, so the freight choice made on the list carries
		// into the detail screen.
		assertEquals("R$ 13,13", ((ListagemColunasBean) planos.getItemAtPosition(0)).getDescricao());
	}

	@Test
	public void buscaRapidaFiltroEPreferenciasEstreitamALista() throws Exception {
		Ambiente.importarDbl();
		ListagemProduto3 catalogo = catalogo(3, ListagemProduto3.class);
		ListView lista = catalogo.findViewById(R.id.listView1);
		// The PopupMenu is only a source of a real Menu for onCreateOptionsMenu to inflate into.
		android.view.Menu opcoes = new PopupMenu(catalogo, lista).getMenu();
		catalogo.onCreateOptionsMenu(opcoes);
		((SearchView) opcoes.findItem(R.id.menu_search).getActionView()).setQuery("CAFE", true);
		assertEquals(2, lista.getCount());
		// The advanced search widens the same term, per the message with a leading %, so a third
		// product containing CAFE appears.
		catalogo.onMenuItemSelected(0, opcoes.findItem(R.id.menu_busca_avancada));
		assertEquals("busca avançada: %CAFE", 3, lista.getCount());

		catalogo.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_filtro));
		AlertDialog filtro = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) filtro.findViewById(R.id.spinGrupo)).setSelection(2);
		filtro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("só LIMPEZA com CAFE", 0, lista.getCount());
		catalogo.aoPesquisar("");
		assertEquals(3, lista.getCount());
		catalogo.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_filtro));
		// The neutral button clears the filter, so the list has to grow past the 3 rows of the
		// empty search.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("Limpar", lista.getCount() > 3);

		catalogo.onMenuItemSelected(0, new RoboMenuItem(R.id.menu_preferencias));
		AlertDialog preferencias = ShadowAlertDialog.getLatestAlertDialog();
		ListView campos = preferencias.getListView();
		// Clicks the checkbox of the first field on a row view built by the adapter; after OK,
		// searching DETERGENTE must find nothing, so that field no longer takes part in the
		// search.
		campos.getAdapter().getView(0, null, campos).findViewById(R.id.cbHabilitado).performClick();
		preferencias.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		catalogo.aoPesquisar("DETERGENTE");
		assertEquals("a descrição saiu da busca", 0, lista.getCount());
	}

	/**
	 * 1.png is copied into the image folder before the screen opens, so the photo has to be on
	 * screen at once with no download question.
	 */
	@Test
	public void fotoJaNaPastaEMostradaSemPerguntarAoServidor() throws Exception {
		File pasta = new File(Global.dir_das_imagens);
		pasta.mkdirs();
		Files.copy(new File(ServidorErp.PASTA, "imagens/1.png").toPath(), new File(pasta, "1.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
		ServidorErp.iniciar();
		try {
			// 48 is the width of the 1.png fixture; largura() reads the width of the bitmap
			// actually set on img_foto.
			assertEquals("mostrada já ao abrir", 48, largura(foto("CAFE TORRADO")));
		} finally {
			ServidorErp.parar();
		}
	}

	/**
	 * The image folder is emptied and removed first, so nothing is cached. CAFE SOLUVEL downloads
	 * 2.png from the server, while ACUCAR has no file there and ends on the sem_imagem drawable,
	 * which is 96 wide.
	 */
	@Test
	public void fotoAusentePerguntaEBaixaDoServidorOuMostraSemImagem() throws Exception {
		ServidorErp.iniciar();
		try {
			File pasta = new File(Global.dir_das_imagens);
			// listFiles is only called when the folder exists; on a missing folder it would return
			// null and the loop would fail.
			for (File arquivo : pasta.exists() ? pasta.listFiles() : new File[0])
				arquivo.delete();
			pasta.delete();
			FotoProdutoEstatica foto = foto("CAFE SOLUVEL");
			baixar(foto);
			assertTrue(new File(Global.dir_das_imagens, "2.png").isFile());
			assertEquals(48, largura(foto));

			foto = foto("ACUCAR");
			baixar(foto);
			assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Não foi encontrado nenhum arquivo de imagem"));
			assertEquals("sem_imagem", 96, largura(foto));
		} finally {
			ServidorErp.parar();
		}
	}

	/**
	 * The KIT search brings the kit to row 0; its stock tab's option 1 opens ListaKit, and the
	 * first item's quantity is shown as 2.0.
	 */
	@Test
	public void comboAbreOsItensDoKit() throws Exception {
		ListagemProduto catalogo = catalogo(1, ListagemProduto.class);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		catalogo.aoPesquisar("KIT");
		((ListView) catalogo.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		ListagemProdutoTabHost abas = Ambiente.seguir(catalogo, ListagemProdutoTabHost.class);
		ListagemEstoque estoque = Ambiente.aba(abas, "Filial/Estoque", ListagemEstoque.class, false);
		RoboMenu opcoes = new RoboMenu(estoque);
		estoque.onCreateOptionsMenu(opcoes);
		estoque.onMenuItemSelected(0, opcoes.findItem(1));
		ListaKit kit = Ambiente.seguir(estoque, ListaKit.class);
		ListView itens = kit.findViewById(R.id.listView1);
		assertEquals(2, itens.getCount());
		assertEquals("1 - CAFE TORRADO 500G", ((ListaKitBean) itens.getItemAtPosition(0)).getTitulo());
		assertEquals("[Qtde: 2.0]", ((ListaKitBean) itens.getItemAtPosition(0)).getDetalhe());
	}

	/** The photo catalogue (the app pointed at the stand-in), the product found by the quick search, tapped. */
	static FotoProdutoEstatica foto(String busca) throws Exception {
		// importarDbl stops ServidorErp only if it was not already running; both callers start it
		// beforehand, so it stays up for the download.
		Ambiente.importarDbl();
		ListagemProduto3 catalogo = catalogo(3, ListagemProduto3.class);
		// Done before the tap, so the photo screen uses the server's ports when it asks for the
		// image.
		Ambiente.apontarParaServidor();
		catalogo.aoPesquisar(busca);
		((ListView) catalogo.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		return Ambiente.seguir(catalogo, FotoProdutoEstatica.class);
	}

	/** Answers OK to the question and waits for the download. */
	static void baixar(FotoProdutoEstatica foto) throws Exception {
		// Fails at once if the latest dialog is not the question about the missing image.
		AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(pergunta).getMessage().toString().contains("não está presente no aparelho"));
		pergunta.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Polls up to 400 × 50 ms, about 20 s, idling the main looper each time, until img_foto
		// appears.
		for (int i = 0; i < 400 && foto.findViewById(R.id.img_foto) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static int largura(Activity foto) {
		// The cast requires a bitmap drawable, so it fails if no image was set.
		return ((BitmapDrawable) ((ImageView) foto.findViewById(R.id.img_foto)).getDrawable()).getBitmap().getWidth();
	}

	/** Opens the menu, sets the catalogue the ERP chose and the page size, and taps Catálogo. */
	static <T extends Activity> T catalogo(int layout, Class<T> tela) throws Exception {
		// abrirMenu recreates dbr, so the conf update must come after it or it would be lost.
		ListaMenu menu = Ambiente.abrirMenu();
		Ambiente.executar("dbr", "update conf set conflayoutcatalogo = " + layout + ", conf_qtde_itens = 4");
		Ambiente.clicar(menu, "Catálogo");
		// The menu finishes itself when it opens the catalogue.
		assertTrue(menu.isFinishing());
		return Ambiente.seguir(menu, tela);
	}

}
