/*
 * Lists remote configuration entries as title and description rows, reading each
 * ListaConfRemotaBean through its Titulo and Descricao accessors; the two TextViews are found once
 * per inflated row and cached in a ViewHolder tag.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaConfRemotaBean;

import java.util.List;

public class ListaConfRemotaAdapter extends JBaseAdapter<ListaConfRemotaBean> {

	public ListaConfRemotaAdapter(Activity context, List<ListaConfRemotaBean> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lista_conf_remota_item, null);
			holder.txtViewTitulo = (TextView) convertView.findViewById(R.id.txtViewTitulo);
			holder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// position maps straight to itemList, held by JBaseAdapter, so the row order matches the
		// list order.
		ListaConfRemotaBean item = itemList.get(position);
		holder.txtViewTitulo.setText(item.Titulo());
		holder.txtViewDescricao.setText(item.Descricao());

		return convertView;
	}

	private static class ViewHolder {
		private TextView txtViewTitulo;
		private TextView txtViewDescricao;
	}

}
