/*
 * Fills each row of a list from a ListaExtratoBean. getView inflates lista_extrato_item only when
 * no recycled view is offered, and caches its six child views in a ViewHolder stored as the view's
 * tag. On every bind it copies the bean's image and five texts. It then colors the three
 * description lines red when the bean is overdue and black otherwise. A recycled view still holds
 * whatever the previous row left, so each bind sets every field and color again.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaExtratoBean;

import java.util.List;

public class ListaExtratoAdapter extends JBaseAdapter<ListaExtratoBean> {
	/**
	 * Holds the child views found once at inflation, so later binds of a recycled row skip the
	 * findViewById lookups.
	 */
	private static class ViewHolder {
		private ImageView imgViewLogo;
		private TextView txtViewTitulo;
		private TextView txtViewDescricao;
		private TextView txtViewDescricao2;
		private TextView txtViewDescricao3;
		private TextView txtViewDetalhe;
	}

	public ListaExtratoAdapter(Activity context, List<ListaExtratoBean> itemList) {
		super(context, itemList);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			// This branch runs only for a fresh row; a recycled convertView already carries its
			// holder in the tag set below.
			convertView = inflater.inflate(R.layout.lista_extrato_item, null);
			holder.imgViewLogo = (ImageView) convertView.findViewById(R.id.imgViewLogo);
			holder.txtViewTitulo = (TextView) convertView.findViewById(R.id.txtViewTitulo);
			holder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
			holder.txtViewDescricao2 = (TextView) convertView.findViewById(R.id.txtViewDescricao2);
			holder.txtViewDescricao3 = (TextView) convertView.findViewById(R.id.txtViewDescricao3);
			holder.txtViewDetalhe = (TextView) convertView.findViewById(R.id.txtViewDetalhe);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ListaExtratoBean bean = itemList.get(position);
		holder.imgViewLogo.setImageResource(bean.getImage());
		holder.txtViewTitulo.setText(bean.getTitulo());
		holder.txtViewDescricao.setText(bean.getDescricao());
		holder.txtViewDescricao2.setText(bean.getDescricao2());
		holder.txtViewDescricao3.setText(bean.getDescricao3());
		holder.txtViewDetalhe.setText(bean.getDetalhe());

		// Both branches set a color because a recycled row keeps the last color applied to it;
		// without the black branch, an on-time row could still show red from an earlier overdue
		// one.
		if (bean.isVencido()) {
			holder.txtViewDescricao.setTextColor(holder.txtViewDescricao.getResources().getColor(R.color.cor_vermelho));
			holder.txtViewDescricao2.setTextColor(holder.txtViewDescricao2.getResources().getColor(R.color.cor_vermelho));
			holder.txtViewDescricao3.setTextColor(holder.txtViewDescricao3.getResources().getColor(R.color.cor_vermelho));
		} else {
			holder.txtViewDescricao.setTextColor(holder.txtViewDescricao.getResources().getColor(R.color.cor_preta));
			holder.txtViewDescricao2.setTextColor(holder.txtViewDescricao2.getResources().getColor(R.color.cor_preta));
			holder.txtViewDescricao3.setTextColor(holder.txtViewDescricao3.getResources().getColor(R.color.cor_preta));
		}

		return convertView;
	}
}
