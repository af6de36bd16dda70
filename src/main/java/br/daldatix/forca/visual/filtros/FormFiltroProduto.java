/*
 * Binds a product-listing filter object to a dialog form. carregarComponentesVisuais finds the two
 * group spinners and five text fields in the inflated view and fills them from the filter.
 * carregarFiltro then copies the user's entries back into that same filter. The filter given to
 * the constructor is held in the inherited field filtro and returned as-is by getFiltro, so edits
 * happen in place. Subclasses choose the layout, and carregarComponentesVisuais must run before
 * carregarFiltro, because carregarFiltro reads the widgets it assigns.
 */
package br.daldatix.forca.visual.filtros;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import br.daldatix.forca.R;
import br.daldatix.forca.dao.listagem.filtros.FiltroItemSpinner;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemProduto;

public abstract class FormFiltroProduto extends FormFiltro<IFiltroListagemProduto> {

	protected Spinner grupo1;
	protected Spinner grupo2;
	protected EditText editTextProDes;
	protected EditText editTextProCod;
	protected EditText editTextProRef;
	protected EditText editTextProNcm;
	protected EditText editTextProCodBar;

	public FormFiltroProduto(Context p_context, IFiltroListagemProduto p_filtro) {
		super(p_context);
		filtro = p_filtro;
	}

	@Override
	public void carregarComponentesVisuais(View promptsView) {
		// Each group spinner is filled from a query on its group table, sorted by description; the
		// third column gives the caption for the paired text view.
		grupo1 = carregarSpinner(promptsView, R.id.spinGrupo, R.id.textViewProDes,
				"select grupo1cod,grupo1des,grupo1nome from progrupo1 order by grupo1des");
		grupo2 = carregarSpinner(promptsView, R.id.spinGrupo2, R.id.textViewProDes2,
				"select grupo2cod,grupo2des,grupo2nome from progrupo2 order by grupo2des");
		editTextProDes = (EditText) promptsView.findViewById(R.id.editTextProDes);
		editTextProCod = (EditText) promptsView.findViewById(R.id.editTextProCod);
		editTextProRef = (EditText) promptsView.findViewById(R.id.editTextProRef);
		editTextProNcm = (EditText) promptsView.findViewById(R.id.editTextProNcm);
		editTextProCodBar = (EditText) promptsView.findViewById(R.id.editTextProCodBar);

		// Selections are restored by position, so each stored position has to match the row order
		// these queries produce.
		grupo1.setSelection(filtro.getGrupo1().getPosicao());
		grupo2.setSelection(filtro.getGrupo2().getPosicao());
		editTextProDes.setText(filtro.getDescricao());
		editTextProCod.setText(filtro.getCodigo());
		editTextProRef.setText(filtro.getReferencia());
		editTextProNcm.setText(filtro.getNcm());
		editTextProCodBar.setText(filtro.getCodBarras());
	}

	@Override
	public void carregarFiltro() {
		filtro.setDescricao(editTextProDes.getText().toString());
		filtro.setCodigo(editTextProCod.getText().toString());
		filtro.setReferencia(editTextProRef.getText().toString());
		filtro.setNcm(editTextProNcm.getText().toString());
		filtro.setCodBarras(editTextProCodBar.getText().toString());

		// The casts need the spinner adapters to hold FiltroItemSpinner objects, otherwise
		// getSelectedItem fails here with a ClassCastException.
		filtro.setGrupo1((FiltroItemSpinner) grupo1.getSelectedItem());
		filtro.setGrupo2((FiltroItemSpinner) grupo2.getSelectedItem());
	}

	@Override
	public IFiltroListagemProduto getFiltro() {
		return filtro;
	}

	@Override
	public void limparFiltros() {
		// filtro is assigned only after the superclass constructor returns, so a call made before
		// that point finds it null and does nothing.
		if (filtro != null) {
			filtro.limparFiltros();
		}
	}

	@Override
	protected int getViewResource() {
		return R.layout.form_filtro_produto;
	}

}
