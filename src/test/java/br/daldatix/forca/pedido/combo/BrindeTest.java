package br.daldatix.forca.pedido.combo;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.brinde.lista.FormListaBrindeDoProduto;

import static org.junit.Assert.assertEquals;

/** The gifts of a product. */
@RunWith(RobolectricTestRunner.class)
public class BrindeTest {

	private static FormListaBrindeDoProduto abrir(long procod) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormListaBrindeDoProduto.class)
				.putExtra("procod", procod).putExtra("_idped", 1L);
		return Robolectric.buildActivity(FormListaBrindeDoProduto.class, intent).setup().get();
	}

	@Test
	public void oBrindeDoProdutoMostraOPremioEOQueComprar() throws Exception {
		Ambiente.prepararDbr();
		ExpandableListView lista = abrir(1).findViewById(R.id.listView1);
		assertEquals(3, lista.getCount()); // the gift and its two products to buy
		lista.layout(0, 0, 320, 470);
		TextView premio = lista.getChildAt(0).findViewById(R.id.txtViewPremio);
		assertEquals("Ganhe 2 UN ACUCAR CRISTAL 1KG", premio.getText().toString());
		TextView compra = lista.getChildAt(2).findViewById(R.id.txtViewFilhoDescricao);
		assertEquals("Compre 5 UN CAFE SOLUVEL 200G", compra.getText().toString());

		assertEquals(0, ((ExpandableListView) abrir(4).findViewById(R.id.listView1)).getCount()); // no gift
	}
}
