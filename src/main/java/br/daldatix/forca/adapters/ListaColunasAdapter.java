/*
 * Lists the columns of a listing, showing each ListagemColunasBean's titulo and descricao in a
 * two-text row whose views are cached in a ViewHolder stored in the row tag.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListagemColunasBean;

import java.util.List;

public class ListaColunasAdapter extends JBaseAdapter<ListagemColunasBean> {

	public ListaColunasAdapter(Activity context,
			List<ListagemColunasBean> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Only a null convertView triggers inflation; a recycled row is refilled through its
		// holder, so every field is set on each call to overwrite what the row showed before.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listagem_colunas_item, null);
			holder.txtViewTitulo = (TextView) convertView
					.findViewById(R.id.txtViewTitulo);
			holder.txtViewDescricao = (TextView) convertView
					.findViewById(R.id.txtViewDescricao);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ListagemColunasBean item = this.itemList.get(position);

		holder.txtViewTitulo.setText(item.getTitulo());
		holder.txtViewDescricao.setText(item.getDescricao());

		return convertView;
	}

	private static class ViewHolder {
		private TextView txtViewTitulo;
		private TextView txtViewDescricao;
	}

}
