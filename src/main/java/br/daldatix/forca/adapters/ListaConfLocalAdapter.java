/*
 * Shows local configuration options as rows with an icon, title and description taken from
 * ListaConfLocalBean items; itemList and inflater come from JBaseAdapter.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaConfLocalBean;

import java.util.List;

public class ListaConfLocalAdapter extends JBaseAdapter<ListaConfLocalBean> {

	public ListaConfLocalAdapter(Activity context,
			List<ListaConfLocalBean> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			// With a null root, the layout's own root layout_ attributes are not applied, and the
			// list gives the row its default params instead.
			convertView = inflater.inflate(R.layout.lista_conf_local_item,
					null);
			holder.txtViewTitulo = (TextView) convertView
					.findViewById(R.id.txtViewTitulo);
			holder.txtViewDescricao = (TextView) convertView
					.findViewById(R.id.txtViewDescricao);
			holder.imgViewLogo = (ImageView) convertView
					.findViewById(R.id.imgViewLogo);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ListaConfLocalBean item = this.itemList.get(position);
		// getImage is used as a drawable resource id and is set on each call, so a reused row
		// never keeps another item's icon.
		holder.imgViewLogo.setImageResource(item.getImage());
		holder.txtViewTitulo.setText(item.getTitulo());
		holder.txtViewDescricao.setText(item.getDescricao());

		return convertView;
	}

	private static class ViewHolder {
		private TextView txtViewTitulo;
		private TextView txtViewDescricao;
		private ImageView imgViewLogo;
	}

}
