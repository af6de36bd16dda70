/*
 * Robolectric tests for Relação de Pedidos: the filter screen is opened from the menu after
 * importing the local data, Buscar opens RelListaPedido, and each result is checked as a flat list
 * of rows where a client header is followed by its orders. The total label counts orders only,
 * while paging counts every row, headers included. Filter fields stay on the same RelFiltroPedido
 * between searches, so each search narrows the one before it.
 */
package br.daldatix.forca.relatorios;

import android.app.Activity;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.RelListaPedidoBean;
import br.daldatix.forca.relatorios.listaPedido.RelFiltroPedido;
import br.daldatix.forca.relatorios.listaPedido.RelListaPedido;
import br.daldatix.forca.relatorios.listaPedido.RelPedidoTabDetalhe;
import br.daldatix.forca.relatorios.listaPedido.RelPedidoTabHost;
import br.daldatix.forca.relatorios.listaPedido.RelPedidoTabItem;
import br.daldatix.forca.relatorios.listaPedido.RelPedidoTabObs;

import static org.junit.Assert.assertEquals;

/** Relação de Pedidos: filter, orders under client headers with their total, paging, an order's tabs. */
@RunWith(RobolectricTestRunner.class)
public class RelacaoPedidosTest {

	private RelFiltroPedido abrirFiltro() throws Exception {
		Ambiente.importarDbl();
		return Ambiente.abrirDoMenu("Relação de Pedidos", RelFiltroPedido.class);
	}

	private RelListaPedido buscar(RelFiltroPedido filtro) throws Exception {
		// The list returned is the RelListaPedido that follows on from the filter screen.
		filtro.findViewById(R.id.btBuscar).performClick();
		return Ambiente.seguir(filtro, RelListaPedido.class);
	}

	private String total(Activity lista) {
		return ((TextView) lista.findViewById(R.id.lbTotal)).getText().toString();
	}

	/** Each row: the client code of a header, "#order" of an order. */
	private List<String> linhas(RelListaPedido lista) {
		ListView lv = lista.findViewById(R.id.listView1);
		List<String> linhas = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			RelListaPedidoBean bean = (RelListaPedidoBean) lv.getAdapter().getItem(i);
			// A header gives its client code and an order gives "#" plus its code, e.g. "4" then
			// "#1006".
			linhas.add(bean.isCabecalho() ? String.valueOf(bean.getCli_cod()) : "#" + bean.getPed_cod());
		}
		return linhas;
	}

	private String texto(Activity tela, int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}

	@Test
	public void doMenuAListaDoMesPorClienteEOPedidoComSuasAbas() throws Exception {
		RelFiltroPedido filtro = abrirFiltro();
		Spinner status = filtro.findViewById(R.id.spinnerStatus);
		assertEquals(5, status.getCount());
		assertEquals("TODOS", status.getSelectedItem());

		RelListaPedido lista = buscar(filtro);
		// 8 orders appear in 13 rows, since the 5 client headers are rows too.
		assertEquals("Pedidos: 8   Total: 3.341,40", total(lista));
		assertEquals(Arrays.asList("4", "#1006", "5", "#1008", "#1007", "1", "#1001", "#1002", "3", "#1005", "2", "#1003", "#1004"), linhas(lista));
		ListView lv = lista.findViewById(R.id.listView1);
		// Row 5 is client 1's header, summing its two orders to 370.5.
		RelListaPedidoBean cabecalho = (RelListaPedidoBean) lv.getAdapter().getItem(5);
		assertEquals(2, cabecalho.getPed_qt_total());
		assertEquals(370.5, cabecalho.getPed_vl_total(), 0.001);

		// The header row is clicked first; the tab host that follows is checked as order 1001, the
		// one in row 6.
		lv.performItemClick(null, 5, 0);
		lv.performItemClick(null, 6, 0);
		RelPedidoTabHost host = Ambiente.seguir(lista, RelPedidoTabHost.class);
		RelPedidoTabDetalhe detalhe = Ambiente.aba(host, "Detalhes", RelPedidoTabDetalhe.class, false);
		assertEquals("1001", texto(detalhe, R.id.txtPedCod));
		assertEquals("11.111.111/0001-11 - MERCADO BOM PRECO LTDA - BOM PRECO", texto(detalhe, R.id.txtCliente));
		// The discount percentage is shown with a decimal comma.
		assertEquals("12,00", texto(detalhe, R.id.txtPercDes));
		ListView itens = Ambiente.aba(host, "Itens", RelPedidoTabItem.class, false).findViewById(R.id.listView1);
		assertEquals(2, itens.getAdapter().getCount());
		// The first item row, built without a view to reuse, shows a quantity of 25.
		assertEquals("25", itens.getAdapter().getView(0, null, itens).<TextView>findViewById(R.id.txtQtde).getText().toString());
		assertEquals("Entregar pela manha", texto(Ambiente.aba(host, "Observações", RelPedidoTabObs.class, false), R.id.txtObsPed));
	}

	@Test
	public void oTotalCobreTodosOsPedidosEAsPaginasContamOsCabecalhos() throws Exception {
		RelFiltroPedido filtro = abrirFiltro();
		// With pages of 5 rows, the first page holds two headers and three orders.
		Ambiente.executar("dbr", "update conf set conf_qtde_itens = 5");
		// The end-of-list task is held back, so each next page is fetched here, as it would fetch it.
		ShadowPausedAsyncTask.overrideExecutor(tarefa -> { });

		RelListaPedido lista = buscar(filtro);
		// The total already covers all 8 orders while only the first page is shown.
		assertEquals("Pedidos: 8   Total: 3.341,40", total(lista));
		assertEquals(Arrays.asList("4", "#1006", "5", "#1008", "#1007"), linhas(lista));
		// Three page fetches are enough to reach all 13 rows.
		for (int pagina = 0; pagina < 3; pagina++)
			lista.FimdaListaOnPostExecute(lista.FimdaListaDoInBackground());
		assertEquals(Arrays.asList("4", "#1006", "5", "#1008", "#1007", "1", "#1001", "#1002", "3", "#1005", "2", "#1003", "#1004"), linhas(lista));
	}

	@Test
	public void nomeDataPosicaoECodigoRestringemAListaEOTotal() throws Exception {
		// "preco" narrows the list to client 1.
		RelFiltroPedido filtro = abrirFiltro();
		((EditText) filtro.findViewById(R.id.txtNome)).setText("preco");
		DatePicker de = filtro.findViewById(R.id.dtpDe);
		// The start date moves back to day 1 of the month before, which brings in #1009, absent
		// from the default list.
		de.updateDate(de.getYear(), de.getMonth() - 1, 1);
		RelListaPedido lista = buscar(filtro);
		assertEquals("Pedidos: 3   Total: 770,50", total(lista));
		assertEquals(Arrays.asList("1", "#1009", "#1001", "#1002"), linhas(lista));

		((Spinner) filtro.findViewById(R.id.spinnerStatus)).setSelection(1);
		// FATURADO drops #1002, leaving 2 orders worth 650,00.
		assertEquals("FATURADO", ((Spinner) filtro.findViewById(R.id.spinnerStatus)).getSelectedItem());
		lista = buscar(filtro);
		assertEquals("Pedidos: 2   Total: 650,00", total(lista));
		assertEquals(Arrays.asList("1", "#1009", "#1001"), linhas(lista));

		((EditText) filtro.findViewById(R.id.txtPedCod)).setText("1009");
		// The name and date are still set, so the code 1009 leaves just its header and that order.
		assertEquals(Arrays.asList("1", "#1009"), linhas(buscar(filtro)));
	}
}
