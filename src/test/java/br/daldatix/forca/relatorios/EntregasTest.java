/*
 * Robolectric tests for the Entregas report opened from the menu: with the local data imported,
 * the loads appear as groups with their invoices as children; without it, the list has no adapter
 * and an "Erro" dialog is shown.
 */
package br.daldatix.forca.relatorios;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.relatorios.entregas.RelatorioEntregas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Entregas: the loads and their invoices, read from the imported rentrega. */
@RunWith(RobolectricTestRunner.class)
public class EntregasTest {

	private String texto(android.view.View linha, int id) {
		return ((TextView) linha.findViewById(id)).getText().toString();
	}

	@Test
	public void doMenuOsCarregamentosESuasNotas() throws Exception {
		// Only this test imports, which is what separates it from the error case below.
		Ambiente.importarDbl();
		RelatorioEntregas entregas = Ambiente.abrirDoMenu("Entregas", RelatorioEntregas.class);
		ExpandableListView lista = entregas.findViewById(R.id.expandableListView1);
		ExpandableListAdapter cargas = lista.getExpandableListAdapter();
		// Two loads, each with two invoices.
		assertEquals(2, cargas.getGroupCount());
		assertEquals(2, cargas.getChildrenCount(0));
		assertEquals(2, cargas.getChildrenCount(1));
		// Views are built without a view to reuse: group 1 is load 702, and child 1 of that group
		// is invoice 3007.
		android.view.View carga = cargas.getGroupView(1, false, null, lista);
		assertEquals("702", texto(carga, R.id.txtViewNum));
		// Only the end of the detail text is checked, the destination part.
		assertEquals(true, texto(carga, R.id.txtViewDetalhe).endsWith("] - [ Destino: ZONA NORTE]"));
		android.view.View nota = cargas.getChildView(1, 1, true, null, lista);
		assertEquals("[Número: 3007]", texto(nota, R.id.txtViewNumNotaFiscal));
		assertEquals("[Cliente: 5 - DISTRIBUIDORA NORTE LTDA]", texto(nota, R.id.txtViewCliente));
		assertEquals("[Motorista: PEDRO SOUZA - Fone: (11) 90000-0002]", texto(nota, R.id.txtViewMotorista));
	}

	@Test
	public void semOsDadosImportadosMostraOErro() throws Exception {
		// No import here, so the report finds no data.
		RelatorioEntregas entregas = Ambiente.abrirDoMenu("Entregas", RelatorioEntregas.class);
		assertNull(((ExpandableListView) entregas.findViewById(R.id.expandableListView1)).getExpandableListAdapter());
		assertEquals("Erro", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
