/*
 * Lists incoming Mensagem objects in lista_mensagem_item rows, recycling views through a
 * ViewHolder in the tag, so every property is set on each bind. getView picks the read or unread
 * icon and formats the launch date through DataETempo. It bolds text and date for unread messages
 * and paints the background via analisaCheckBox. A new ItemClicado on each bind ties the checkbox
 * to the current message, so a click stores the checked state in that message and repaints the
 * row.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.DataETempo;
import br.daldatix.forca.R;
import br.daldatix.forca.modelos.mensagem.entrada.Mensagem;

import java.util.List;

public class ListaMensagemEntradaAdapter extends JBaseAdapter<Mensagem> {

	public ListaMensagemEntradaAdapter(Activity context, List<Mensagem> itemList) {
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
		
		Mensagem mensagem = itemList.get(position);

		holder.imgViewLogo.setImageResource(mensagem.NaoLido() ? R.drawable.mensagem_nao_lida : R.drawable.mensagem_lida);
		holder.txtViewTitulo.setText(mensagem.Titulo());
		holder.txtViewTexto.setText(mensagem.Texto());
		holder.txtViewData.setText( new DataETempo( mensagem.DataLancamento() ).formatted() );
		// The checked state comes from the message, so the selection follows the data rather than
		// the reused view.
		holder.chkMarcado.setChecked(mensagem.isMarcado());
		
		if (mensagem.NaoLido()) {
			holder.txtViewTexto.setTextAppearance(context, R.style.texto_negrito);
			holder.txtViewData.setTextAppearance(context, R.style.texto_negrito);
		} else {
			holder.txtViewTexto.setTextAppearance(context, R.style.texto_normal);
			holder.txtViewData.setTextAppearance(context, R.style.texto_normal);
		}
		
		analisaCheckBox(convertView, mensagem);
		holder.chkMarcado.setOnClickListener(new ItemClicado(mensagem));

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
	 * Marked rows get the marked color whatever their read state. Unmarked unread rows get the
	 * light color, and unmarked read rows the normal color.
	 */
	private void analisaCheckBox(View v, Mensagem b) {
		if (b.NaoLido()) {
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
		private Mensagem mensagem;
		private ItemClicado(Mensagem mensagem) { this.mensagem = mensagem; }
		
		@Override
		public void onClick(View v) {
			CheckBox cb = v.findViewById(R.id.chkMarcado);
			this.mensagem.setMarcado(cb.isChecked());
			// The row repainted is the checkbox's grandparent, so the layout must keep the
			// checkbox two levels below the row root for this to match getView's painting.
			analisaCheckBox((View)v.getParent().getParent(), mensagem);
		}
	}
}
