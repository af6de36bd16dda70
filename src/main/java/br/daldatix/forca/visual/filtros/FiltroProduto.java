package br.daldatix.forca.visual.filtros;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import br.daldatix.forca.R;

/**
 * Product filter dialog of JBaseListaProduto: groups ("TODOS" is every group), description, code,
 * reference, NCM and barcode, kept as the texts the user chose.
 */
public class FiltroProduto extends JBaseFiltro {

	/**
	 * All seven strings stay null until limparFiltros or obterValoresInformados sets them.
	 */
	private String filtro_grupo1;
	private String filtro_grupo2;
	private String filtro_descricao;
	private String filtro_codigo;
	private String filtro_ref;
	private String filtro_ncm;
	private String filtro_codbar;
	private Spinner grupo1;
	private Spinner grupo2;

	public FiltroProduto(Context p_context) {
		super(p_context);
	}

	@Override
	public int getViewLayout() {
		return R.layout.form_filtro_produto;
	}

	@Override
	public void carregarComponentes() {
		// Each query selects code, description and a third column, ordered by description; filling
		// the spinner is left to carregarSpinner.
		grupo1 = carregarSpinner(promptsView, R.id.spinGrupo, R.id.textViewProDes,
				"select grupo1cod,grupo1des,grupo1nome from progrupo1 order by grupo1des");
		grupo2 = carregarSpinner(promptsView, R.id.spinGrupo2, R.id.textViewProDes2,
				"select grupo2cod,grupo2des,grupo2nome from progrupo2 order by grupo2des");
		// Restores the selection by text: getPosition searches the adapter for the stored string
		// and returns -1 when it is not there.
		grupo1.setSelection(((ArrayAdapter<String>) grupo1.getAdapter()).getPosition(filtro_grupo1));
		grupo2.setSelection(((ArrayAdapter<String>) grupo2.getAdapter()).getPosition(filtro_grupo2));
		texto(R.id.editTextProDes).setText(filtro_descricao);
		texto(R.id.editTextProCod).setText(filtro_codigo);
		texto(R.id.editTextProRef).setText(filtro_ref);
		texto(R.id.editTextProNcm).setText(filtro_ncm);
		texto(R.id.editTextProCodBar).setText(filtro_codbar);
	}

	@Override
	public void limparFiltros() {
		filtro_grupo1 = "TODOS";
		filtro_grupo2 = "TODOS";
		filtro_descricao = "";
		filtro_codigo = "";
		filtro_ref = "";
		filtro_ncm = "";
		filtro_codbar = "";
	}

	@Override
	public void obterValoresInformados(DialogInterface dialog, int id) {
		// Stores toString of the selected item, the same text that getPosition searches for in
		// carregarComponentes.
		filtro_grupo1 = grupo1.getSelectedItem().toString();
		filtro_grupo2 = grupo2.getSelectedItem().toString();
		filtro_descricao = texto(R.id.editTextProDes).getText().toString();
		filtro_codigo = texto(R.id.editTextProCod).getText().toString();
		filtro_ref = texto(R.id.editTextProRef).getText().toString();
		filtro_ncm = texto(R.id.editTextProNcm).getText().toString();
		filtro_codbar = texto(R.id.editTextProCodBar).getText().toString();
	}

	/**
	 * Looks the field up in promptsView on every call instead of keeping a reference to it.
	 */
	private EditText texto(int id) {
		return (EditText) promptsView.findViewById(id);
	}

	public String getFiltro_grupo1() {
		return filtro_grupo1;
	}

	public String getFiltro_grupo2() {
		return filtro_grupo2;
	}

	public String getFiltro_descricao() {
		return filtro_descricao;
	}

	public String getFiltro_codigo() {
		return filtro_codigo;
	}

	public String getFiltro_ref() {
		return filtro_ref;
	}

	public String getFiltro_ncm() {
		return filtro_ncm;
	}

	public String getFiltro_codbar() {
		return filtro_codbar;
	}
}
