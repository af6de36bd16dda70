/*
 * Builds a new order for client 1 from the imported data, taps the gift icon on the product row at
 * position 4 and checks the expandable gift list that opens.
 */
package br.daldatix.forca.pedido;

import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.brinde.lista.FormListaBrindeDoProduto;

import static org.junit.Assert.assertEquals;

/** The gifts of a product, from the gift icon of the order's product list. */
@RunWith(RobolectricTestRunner.class)
public class BrindeTest {

	@Test
	public void oIconeDeBrindeMostraOPremioEOQueComprar() throws Exception {
		Ambiente.importarDbl();
		ListaProduto produtos = PedidoTest.abrirProdutos(PedidoTest.novoPedido(1));
		ListView produtosLista = produtos.findViewById(R.id.listView1);
		assertEquals("CAFE TORRADO 500G", PedidoTest.produto(produtos, 4).getTitulo());
		// getView with no recycled view builds row 4 afresh, so its gift icon can be clicked
		// without the product list being laid out.
		produtosLista.getAdapter().getView(4, null, produtosLista).findViewById(R.id.imgViewTemBrinde).performClick();
		FormListaBrindeDoProduto brindes = Ambiente.seguir(produtos, FormListaBrindeDoProduto.class);

		ExpandableListView lista = brindes.findViewById(R.id.listView1);
		assertEquals(3, lista.getCount()); // the gift and its two products to buy
		// Laying the list out creates its child views; before it, getChildAt returns null. Child 0
		// is the gift, and children 1 and 2 are the products to buy.
		lista.layout(0, 0, 320, 470);
		TextView premio = lista.getChildAt(0).findViewById(R.id.txtViewPremio);
		assertEquals("Ganhe 2 UN ACUCAR CRISTAL 1KG", premio.getText().toString());
		TextView compra = lista.getChildAt(2).findViewById(R.id.txtViewFilhoDescricao);
		assertEquals("Compre 5 UN CAFE SOLUVEL 200G", compra.getText().toString());
	}
}
