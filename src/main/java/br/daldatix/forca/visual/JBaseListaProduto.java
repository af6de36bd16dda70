/*
 * Base for product lists built on the filtered-list activity. It keeps the current filter values
 * in string fields, adds a color legend entry, and sends menu choices to the product filter
 * dialog, the sorter or the legend list. Clearing filters resets filtroProduto, copies its values
 * back, and then calls filtrar so the list reloads.
 */
package br.daldatix.forca.visual;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;
import android.view.MenuItem;

import br.daldatix.forca.R;
import br.daldatix.forca.visual.filtros.FiltroProduto;
import br.daldatix.forca.visual.ordenacao.JBaseOrdenador;

import java.util.List;

public abstract class JBaseListaProduto<T> extends JBaseListaFiltrada<T> {

	public static final int LEGENDA = 2;

	protected FiltroProduto filtroProduto;
	protected JBaseOrdenador ordemProduto = null;
	protected List<T> itemList;
	protected SQLiteDatabase db = null;
	protected Cursor cursor = null;
	/**
	 * Built during field initialisation, so this activity is passed in before onCreate has run.
	 */
	protected ListaLegendaProCor listaLegendaProcor = new ListaLegendaProCor(this);

	protected String filtro_grupo1 = "TODOS";
	protected String filtro_grupo2 = "TODOS";
	protected String filtro_positivados = "TODOS";
	protected String filtro_destaque = "TODOS";
	protected String filtro_descricao = "";
	protected String filtro_codigo = "";
	protected String filtro_ref = "";
	protected String filtro_ncm = "";
	protected String filtro_codbar = "";


	@Override
	public void limparFiltros() {

		// filtroProduto must be set by the subclass before this runs, since it starts null and
		// this call would throw.
		filtroProduto.limparFiltros();

		// filtro_positivados and filtro_destaque are not copied back here, so they keep their
		// current values.
		filtro_grupo1 = filtroProduto.getFiltro_grupo1();
		filtro_grupo2 = filtroProduto.getFiltro_grupo2();
		filtro_descricao = filtroProduto.getFiltro_descricao();
		filtro_codigo = filtroProduto.getFiltro_codigo();
		filtro_ref = filtroProduto.getFiltro_ref();
		filtro_ncm = filtroProduto.getFiltro_ncm();
		filtro_codbar = filtroProduto.getFiltro_codbar();
	}

	@Override
	public abstract List<T> prepareArrayLits();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Replaces the parent menu without calling super, so Ordenação is not added here, and the
		// ORDENACAO case below is reached only if a subclass adds that item.
		MenuItem mLegenda = menu.add(Menu.NONE, LEGENDA, Menu.NONE, "Legenda de Cores");
		mLegenda.setIcon(R.drawable.ic_help);

		MenuItem oFiltrar = menu.add(Menu.NONE, FILTRO, Menu.NONE, "Filtro");
		oFiltrar.setIcon(R.drawable.ic_search);

		MenuItem oLFiltrar = menu.add(Menu.NONE, LIMPARFILTRO, Menu.NONE, "Limpar Filtro");
		oLFiltrar.setIcon(R.drawable.ic_search_inactive);

		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {

		case FILTRO:
			filtroProduto.show();
			return true;
		case LIMPARFILTRO:
			limparFiltros();
			filtrar();
			return true;
		case ORDENACAO:
			ordemProduto.show();
			return true;
		case LEGENDA:
			listaLegendaProcor.exibir();
			return true;
		default:

			return false;
		}
	}
}
