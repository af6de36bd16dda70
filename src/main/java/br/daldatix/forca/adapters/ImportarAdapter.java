/*
 * Binds an array of Importar to rows inflated from layoutRowId and sets each row's icon and title.
 * Rows passed back for reuse are filled again instead of inflated anew.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.Importar;
import br.daldatix.forca.R;

/**
 * Linhas da lista de importacao: icone e titulo de cada Importar, na linha layoutRowId.
 */
public class ImportarAdapter extends ArrayAdapter<Importar> {

	/**
	 * Supplies the layout inflater for new rows.
	 */
	private Activity context;
	private int layoutRowId;

	public ImportarAdapter(Activity context, int layoutRowId, Importar[] data) {
		super(context, layoutRowId, data);
		this.context = context;
		this.layoutRowId = layoutRowId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is a reused row of the same layout, so a new row is inflated only when it is
		// null; attachToRoot is false because the list view adds the row itself.
		if (convertView == null)
			convertView = context.getLayoutInflater().inflate(layoutRowId, parent, false);
		Importar item = getItem(position);
		((ImageView) convertView.findViewById(R.id.imgViewIcon)).setImageResource(item.getIcone());
		((TextView) convertView.findViewById(R.id.txtViewTitulo)).setText(item.getTitulo());
		return convertView;
	}
}
