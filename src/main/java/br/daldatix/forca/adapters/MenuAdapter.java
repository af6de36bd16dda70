/*
 * Binds an array of Menu to rows of the given layout, filling the logo, title and description
 * views. Reused rows are filled again instead of inflated anew.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.Menu;
import br.daldatix.forca.R;

import java.util.Arrays;

/**
 * Menu row showing the icon, the title and the detail of a Menu, in the given row layout.
 */
public class MenuAdapter extends JBaseAdapter<Menu> {

	private int layoutRowId;

	public MenuAdapter(Activity context, int layoutRowId, Menu[] menu) {
		// Arrays.asList wraps the array without copying it, so the list has a fixed size and
		// reflects changes to the array's elements.
		super(context, Arrays.asList(menu));
		this.layoutRowId = layoutRowId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when none is given for reuse.
		if (convertView == null)
			convertView = inflater.inflate(layoutRowId, parent, false);
		Menu item = this.itemList.get(position);
		((ImageView) convertView.findViewById(R.id.imgViewLogo)).setImageResource(item.getIcone());
		((TextView) convertView.findViewById(R.id.txtViewTitulo)).setText(item.getTitulo());
		((TextView) convertView.findViewById(R.id.txtViewDescricao)).setText(item.getDetalhe());
		return convertView;
	}
}
