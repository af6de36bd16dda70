/*
 * Shows ListaMensagemBean messages in lista_mensagem_item rows with an icon, title, text, date and
 * selection checkbox. getView binds the bean, bolds text and date for unread or unsent messages,
 * and paints the row background through analisaCheckBox. Each bind attaches a fresh ItemClicado to
 * the checkbox. A click writes the checked state back into the bean and repaints, so the selection
 * lives in the beans and survives row recycling.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaMensagemBean;

import java.util.List;

public class ListaMensagemAdapter extends JBaseAdapter<ListaMensagemBean> {

	public ListaMensagemAdapter(Activity context, List<ListaMensagemBean> itemList) {
		super(context, itemList);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lista_mensagem_item, null);
			holder.imgViewLogo   = convertView.findViewById(R.id.imgViewLogo);
			holder.txtViewTitulo = convertView.findViewById(R.id.txtViewTitulo);
			holder.txtViewTexto  = convertView.findViewById(R.id.txtViewTexto);
			holder.txtViewData   = convertView.findViewById(R.id.txtViewData);
			holder.chkMarcado    = convertView.findViewById(R.id.chkMarcado);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ListaMensagemBean bean = itemList.get(position);

		holder.imgViewLogo.setImageResource(bean.getImage());
		holder.txtViewTitulo.setText(bean.getTitulo());
		holder.txtViewTexto.setText(bean.getTexto());
		holder.txtViewData.setText(bean.getData());
		// Restores the checkbox from the bean; otherwise a recycled view would show the previous
		// message's selection.
		holder.chkMarcado.setChecked(bean.isMarcado());
		
		// Se mensagem nao lida ou nao enviada, colocar em negrito
		if (bean.isNaoLido() || bean.isNaoEnviado()) {
			holder.txtViewTexto.setTextAppearance(context, R.style.texto_negrito);
			holder.txtViewData.setTextAppearance(context, R.style.texto_negrito);
		} else {
			holder.txtViewTexto.setTextAppearance(context, R.style.texto_normal);
			holder.txtViewData.setTextAppearance(context, R.style.texto_normal);
		}
		
		analisaCheckBox(convertView, bean);
		// Replaced on every bind so a recycled checkbox updates the message now shown, not the one
		// it was first bound to.
		holder.chkMarcado.setOnClickListener(new ItemClicado(bean));

		return convertView;
	}

	private static class ViewHolder {
		private ImageView imgViewLogo;
		private TextView  txtViewTitulo;
		private TextView  txtViewTexto;
		private TextView  txtViewData;
		private CheckBox  chkMarcado;
	}

	/**
	 * Muda cor dependendo de como está marcado o item.
	 */
	private void analisaCheckBox(View v, ListaMensagemBean b) {
		// A marked row always gets the marked color. Unmarked rows get the light color when unread
		// or unsent and the normal color otherwise.
		if (b.isNaoLido() || b.isNaoEnviado()) {
			if (b.isMarcado()) {
				v.setBackgroundColor(v.getResources().getColor(R.color.cor_marcado_item_lista));
			} else {
				v.setBackgroundColor(v.getResources().getColor(R.color.cor_clara_item_lista));
			}
		} else {
			if (b.isMarcado()) {
				v.setBackgroundColor(v.getResources().getColor(R.color.cor_marcado_item_lista));
			} else {
				v.setBackgroundColor(v.getResources().getColor(R.color.cor_normal_item_lista));
			}
		}
	}
	
	private class ItemClicado implements View.OnClickListener {

		private ListaMensagemBean mbean;
		
		private ItemClicado(ListaMensagemBean bean) {
			mbean = bean;
		}

		@Override
		public void onClick(View v) {
			CheckBox cb = v.findViewById(R.id.chkMarcado);
			mbean.setMarcado(cb.isChecked());
			// Repaints the checkbox's grandparent. This matches the row painted in getView only
			// while the layout keeps the checkbox exactly two levels below the row root.
			analisaCheckBox((View)v.getParent().getParent(), mbean);

		}
	}
}
