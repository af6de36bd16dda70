/*
 * Binds ListaManterClienteBean items to lista_mantercliente_item rows holding an icon, a title and
 * a description. getView inflates only when no recycled view is supplied and keeps the three child
 * views in a ViewHolder attached as the tag. On every call it writes the bean's image resource and
 * both texts, so a reused row shows only current data.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaManterClienteBean;

import java.util.List;

public class ListaManterClienteAdapter extends JBaseAdapter<ListaManterClienteBean> {

	public ListaManterClienteAdapter(Activity context, List<ListaManterClienteBean> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lista_mantercliente_item, null);
			holder.txtViewTitulo    = convertView.findViewById(R.id.txtViewTitulo);
			holder.txtViewDescricao = convertView.findViewById(R.id.txtViewDescricao);
			holder.imgViewLogo      = convertView.findViewById(R.id.imgViewLogo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ListaManterClienteBean bean = itemList.get(position);

		// getImage must return a drawable resource id, since it goes straight to setImageResource.
		holder.imgViewLogo.setImageResource(bean.getImage());
		holder.txtViewTitulo.setText(bean.getTitulo());
		holder.txtViewDescricao.setText(bean.getDescricao());
		
		return convertView;
	}

	private static class ViewHolder {
		private ImageView imgViewLogo;
		private TextView  txtViewTitulo;
		private TextView  txtViewDescricao;
	}

}
