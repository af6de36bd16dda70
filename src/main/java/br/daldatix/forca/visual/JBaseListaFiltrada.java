/*
 * Base activity for filterable lists. It adds Filtro, Limpar Filtro and Ordenação entries to the
 * options menu, and subclasses supply filtering, filter reset and the item list through the
 * abstract methods.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;

import br.daldatix.forca.R;

import java.util.List;

public abstract class JBaseListaFiltrada<T> extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * These menu item ids are shared with JBaseListaProduto, which adds LEGENDA as 2, so any new
	 * id must not reuse 0, 1, 2 or 99.
	 */
	public static final int FILTRO = 0;
	public static final int LIMPARFILTRO = 1;
	public static final int ORDENACAO = 99;

	protected String ordem_1 = "";
	protected String ordem_2 = "";
	protected String ordem_3 = "";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuItem oFiltrar = menu.add(Menu.NONE, FILTRO, Menu.NONE, "Filtro");
		oFiltrar.setIcon(R.drawable.ic_search);

		MenuItem oLFiltrar = menu.add(Menu.NONE, LIMPARFILTRO, Menu.NONE, "Limpar Filtro");
		oLFiltrar.setIcon(R.drawable.ic_search_inactive);

		MenuItem mOrdenar = menu.add(Menu.NONE, ORDENACAO, Menu.NONE, "Ordenação");
		mOrdenar.setIcon(R.drawable.ic_order);

		// Returning true lets Android display the menu.
		return true;
	}

	public abstract void limparFiltros(); // Tem que sobrescrever para limpar filtros personalizados

	public abstract void filtrar(); // Tem que sobrescrever para fazer filtros personalizados

	public abstract List<T> prepareArrayLits(); // Tem que sobrescrever para preencher o array.

}
