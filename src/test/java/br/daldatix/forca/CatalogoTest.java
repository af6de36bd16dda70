package br.daldatix.forca;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import br.daldatix.forca.beans.ListagemColunasBean;
import br.daldatix.forca.beans.ListagemEstoqueFilialBean;
import br.daldatix.forca.beans.ListagemProdutoBean;
import br.daldatix.forca.visual.ListaMenu;
import br.daldatix.forca.visual.ListagemColunas;
import br.daldatix.forca.visual.ListagemEstoque;
import br.daldatix.forca.visual.ListagemProduto;
import br.daldatix.forca.visual.ListagemProdutoTabHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalogue: the menu's Catálogo row, its three screens, the product detail tabs, photos and kits. */
@RunWith(RobolectricTestRunner.class)
public class CatalogoTest {

	@Test
	public void catalogoPedeOLivroListaOsProdutosEAbreOsPrecosEOEstoque() throws Exception {
		ListagemProduto catalogo = catalogo(1, ListagemProduto.class);
		AlertDialog livros = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Livro de Preços", shadowOf(livros).getTitle().toString());
		shadowOf(livros).clickOnItem(1);
		assertEquals("TABELA VAREJO", ((TextView) catalogo.findViewById(R.id.txtLivro)).getText().toString());
		ListView lista = catalogo.findViewById(R.id.listView1);
		assertEquals(4, lista.getCount());
		catalogo.FimdaListaDoInBackground();
		catalogo.FimdaListaOnPostExecute(null);
		assertEquals(8, lista.getCount());
		ListagemProdutoBean acucar = (ListagemProdutoBean) lista.getItemAtPosition(0);
		assertEquals("ACUCAR CRISTAL 1KG", acucar.getTitulo());
		assertEquals("[Vl: 13,40]", acucar.getDetalhe());
		assertEquals(true, acucar.isPositivado());

		lista.performItemClick(null, 0, 0);
		ListagemProdutoTabHost detalhe = Ambiente.seguir(catalogo, ListagemProdutoTabHost.class);
		TabHost abas = detalhe.getTabHost();
		ListagemColunas colunas = aba(abas, "Plano/Preço", ListagemColunas.class);
		ListView planos = colunas.findViewById(R.id.listView1);
		assertEquals("TABELA VAREJO", ((TextView) colunas.findViewById(R.id.txtLivro)).getText().toString());
		ListagemColunasBean aVista = (ListagemColunasBean) planos.getItemAtPosition(0);
		assertEquals("A VISTA", aVista.getTitulo());
		assertEquals("R$ 13,40", aVista.getDescricao());
		assertEquals("R$ 14,07", ((ListagemColunasBean) planos.getItemAtPosition(1)).getDescricao());
		RoboMenu opcoes = new RoboMenu(colunas);
		colunas.onCreateOptionsMenu(opcoes);
		assertEquals("Imagem", opcoes.findItem(0).getTitle().toString());
		assertNull("não é combo", opcoes.findItem(1));
		ListagemEstoque estoque = aba(abas, "Filial/Estoque", ListagemEstoque.class);
		ListagemEstoqueFilialBean filial = (ListagemEstoqueFilialBean) ((ListView) estoque.findViewById(R.id.listView1)).getItemAtPosition(0);
		assertEquals("Estoque: 300", filial.getDescricao());
	}

	/** Opens the menu, sets the catalogue the ERP chose and the page size, and taps Catálogo. */
	static <T extends Activity> T catalogo(int layout, Class<T> tela) throws Exception {
		ListaMenu menu = Ambiente.abrirMenu();
		dbr("update conf set conflayoutcatalogo = " + layout + ", conf_qtde_itens = 4");
		ListView lista = menu.findViewById(R.id.listView1);
		for (int i = 0; i < lista.getCount(); i++)
			if (((Menu) lista.getItemAtPosition(i)).getTitulo().equals("Catálogo"))
				lista.performItemClick(null, i, 0);
		assertTrue(menu.isFinishing());
		return Ambiente.seguir(menu, tela);
	}

	/** A tab's screen, built from the tab's own intent (tab activities are not created under Robolectric). */
	static <T extends Activity> T aba(TabHost abas, String titulo, Class<T> tela) {
		Intent intent = shadowOf(shadowOf(abas).getSpecByTag(titulo)).getContentAsIntent();
		return Robolectric.buildActivity(tela, intent).setup().get();
	}

	static void dbr(String sql) {
		SQLiteDatabase dbr = RuntimeEnvironment.getApplication().openOrCreateDatabase("dbr", 0, null);
		dbr.execSQL(sql);
		dbr.close();
	}
}
