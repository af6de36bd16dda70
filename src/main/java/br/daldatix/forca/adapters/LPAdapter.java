/*
 * Builds each row of a list or spinner from a list of LP items, showing the item's image resource
 * and its descricao text. The inherited inflater and itemList come from JBaseAdapter, and the
 * ViewHolder kept in the row's tag lets recycled rows skip the findViewById lookups.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.LP;

import java.util.List;

public class LPAdapter extends JBaseAdapter<LP> {

	public LPAdapter(Activity context, List<LP> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// views are cached once.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.spinner_cabped, null);
			holder.txtViewDescricao = (TextView) convertView
					.findViewById(R.id.txtViewDescricao);
			holder.imgViewIcon = (ImageView) convertView
					.findViewById(R.id.imgViewIcon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LP item = this.itemList.get(position);
		holder.imgViewIcon.setImageResource(item.getImage());
		holder.txtViewDescricao.setText(item.getDescricao());
		return convertView;
	}

	private static class ViewHolder {
		private TextView txtViewDescricao;
		private ImageView imgViewIcon;
	}

}
