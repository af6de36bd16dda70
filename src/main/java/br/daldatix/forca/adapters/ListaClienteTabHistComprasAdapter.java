/*
 * Fills a purchase-history list, one row per ListaClienteTabHistComprasBean, with title, value and
 * order-count text. The row layout is inflated only when no recycled view is passed in, and the
 * three TextViews are cached in a ViewHolder kept in the view's tag.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaClienteTabHistComprasBean;

import java.util.List;

public class ListaClienteTabHistComprasAdapter extends
		JBaseAdapter<ListaClienteTabHistComprasBean> {

	public ListaClienteTabHistComprasAdapter(Activity context,
			List<ListaClienteTabHistComprasBean> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.lista_cliente_tab_hist_compras_item, null);
			holder.txtViewTitulo = (TextView) convertView
					.findViewById(R.id.txtViewTitulo);
			holder.txtViewValor = (TextView) convertView
					.findViewById(R.id.txtViewValor);
			holder.txtViewQtPed = (TextView) convertView
					.findViewById(R.id.txtViewQtPed);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// itemList and inflater are inherited from JBaseAdapter; position indexes itemList
		// directly, so the list order is the display order.
		ListaClienteTabHistComprasBean item = this.itemList.get(position);

		holder.txtViewTitulo.setText(item.getTitulo());
		holder.txtViewValor.setText(item.getValor());
		holder.txtViewQtPed.setText(item.getQtdePed());

		return convertView;
	}

	private static class ViewHolder {
		private TextView txtViewTitulo;
		private TextView txtViewValor;
		private TextView txtViewQtPed;
	}

}
