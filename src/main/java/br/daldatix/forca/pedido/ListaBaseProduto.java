/*
 * Holds the product filter and sort state shared by an order's product lists and handles their
 * option menu, leaving the query to the subclass. Menu item 0 opens a dialog that loads the group
 * and promotion spinners and shows the current text filters. On confirmation it stores every value
 * and calls filtrar. Item 1 resets the values and calls filtrar; item 99 shows the sorter.
 */
package br.daldatix.forca.pedido;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import br.daldatix.forca.R;
import br.daldatix.forca.visual.filtros.JBaseFiltro;
import br.daldatix.forca.visual.ordenacao.JBaseOrdenador;

import java.util.List;

/**
 * Base of a product list of an order: the filter values and sort columns that the subclass puts
 * into its query, and the menu items it adds: 0 Filtro, 1 Limpar Filtro, 99 Ordenação.
 */
public abstract class ListaBaseProduto<T> extends Activity implements AdapterView.OnItemClickListener {

	protected SQLiteDatabase db;
	protected Cursor cursor;

	/**
	 * Sort columns for the subclass's query; nothing in this class sets them.
	 */
	protected String ordem_1, ordem_2, ordem_3;
	/**
	 * Set by the subclass; menu item 99 calls show on it directly.
	 */
	protected JBaseOrdenador ordemProduto;

	/** Groups hold the group's description or "TODOS"; promoção "1" with, "2" without, "" any. */
	protected String filtro_descricao, filtro_grupo1, filtro_grupo2, filtro_codigo, filtro_ref, filtro_ncm,
			filtro_codbar, filtro_promocao;

	/**
	 * Clearing in the constructor means the filter fields hold values, not null, before the first
	 * query.
	 */
	public ListaBaseProduto() {
		limparFiltroProduto();
	}

	/**
	 * Implemented by the subclass to build the list's rows.
	 */
	public abstract List<T> prepareArrayLits();

	public abstract void filtrar();

	protected void limparFiltroProduto() {
		filtro_descricao = filtro_codigo = filtro_ref = filtro_ncm = filtro_codbar = filtro_promocao = "";
		filtro_grupo1 = filtro_grupo2 = "TODOS";
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// A new dialog is built each time, so it reloads the spinners and shows the filters
			// stored so far.
			new FiltroProduto().show();
			return true;
		case 1:
			// Clearing alone would leave the list showing old results, so the query is run again
			// at once.
			limparFiltroProduto();
			filtrar();
			return true;
		case 99:
			ordemProduto.show();
			return true;
		default:
			return super.onMenuItemSelected(featureId, item);
		}
	}

	private class FiltroProduto extends JBaseFiltro {

		private Spinner grupo1, grupo2, promocao;

		FiltroProduto() {
			super(ListaBaseProduto.this);
		}

		@Override
		public int getViewLayout() {
			return R.layout.form_filtro_produto_pedido;
		}

		@Override
		public void carregarComponentes() {
			grupo1 = carregarSpinner(promptsView, R.id.spinGrupo, R.id.textViewProDes,
					"select grupo1cod,grupo1des,grupo1nome from progrupo1 order by grupo1des");
			grupo2 = carregarSpinner(promptsView, R.id.spinGrupo2, R.id.textViewProDes2,
					"select grupo2cod,grupo2des,grupo2nome from progrupo2 order by grupo2des");
			// Two fixed rows built in SQL, numbered 1 and 2 in the first column.
			promocao = carregarSpinner(promptsView, R.id.spinPromocao, R.id.textViewPromoDes,
					"select 1,'Com Promo\u00e7\u00e3o','Promo\u00e7\u00e3o' union select 2,'Sem Promo\u00e7\u00e3o','Promo\u00e7\u00e3o'");
			texto(R.id.editTextProDes).setText(filtro_descricao);
			texto(R.id.editTextProCod).setText(filtro_codigo);
			texto(R.id.editTextProRef).setText(filtro_ref);
			texto(R.id.editTextProNcm).setText(filtro_ncm);
			texto(R.id.editTextProCodBar).setText(filtro_codbar);
		}

		private EditText texto(int id) {
			return (EditText) promptsView.findViewById(id);
		}

		/**
		 * Left empty, so the filters are cleared only through menu item 1.
		 */
		@Override
		public void limparFiltros() {
		}

		@Override
		public void obterValoresInformados(DialogInterface dialog, int id) {
			filtro_descricao = texto(R.id.editTextProDes).getText().toString();
			filtro_codigo = texto(R.id.editTextProCod).getText().toString();
			filtro_ref = texto(R.id.editTextProRef).getText().toString();
			filtro_ncm = texto(R.id.editTextProNcm).getText().toString();
			filtro_codbar = texto(R.id.editTextProCodBar).getText().toString();
			// Stores the selected item's toString text, not a code.
			filtro_grupo1 = grupo1.getSelectedItem().toString();
			filtro_grupo2 = grupo2.getSelectedItem().toString();
			// Maps the spinner position to the filter: position 0 gives an empty string and any
			// other position n gives the text n.
			filtro_promocao = promocao.getSelectedItemPosition() == 0 ? "" : String.valueOf(promocao.getSelectedItemPosition());
			// Runs the subclass query only after all values are stored.
			filtrar();
		}
	}
}
