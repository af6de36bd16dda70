/*
 * Binds the MenuFlutuanteItem entries of the list kept by JBaseAdapter to rows of
 * lista_menu_flutuante_item, showing each entry's image resource and text.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.visual.menuflutuante.MenuFlutuanteItem;

import java.util.List;

/**
 * Linhas do menu flutuante: imagem e texto de cada item.
 */
public class ListaMenuFlutuanteItemAdapter extends JBaseAdapter<MenuFlutuanteItem> {

	public ListaMenuFlutuanteItemAdapter(Activity context, List<MenuFlutuanteItem> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no reused row is given, and it is not attached, because
		// the list adds it itself.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.lista_menu_flutuante_item, parent, false);
		// Read directly from the list passed to the constructor.
		MenuFlutuanteItem item = itemList.get(position);
		((ImageView) convertView.findViewById(R.id.imgViewIcon)).setImageResource(item.getImageResId());
		((TextView) convertView.findViewById(R.id.txtViewTitulo)).setText(item.getTexto());
		return convertView;
	}
}
