/*
 * Fills rows of the lista_ped_combo_item layout from ListaPedComboBean items held untyped by
 * SimpleBaseAdapter. Per-field preferences, injected through setPreferencias, decide whether the
 * code, description and period texts go through DestacaFiltro.getTexto with the filter text given
 * to the constructor, or are shown as they are. A positive Codigo marks the row with a quantity
 * label and the selected color.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaPedComboBean;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCombo;

import java.util.List;

public class ListaPedComboAdapter extends SimpleBaseAdapter {
	
	/**
	 * Must be set through setPreferencias before the first getView call, since getView reads it
	 * for every row.
	 */
	private PreferenciasLRCombo preferencias;
	private String texto_destaque  = "";
	
	public ListaPedComboAdapter(Activity context, List itemList, String p_texto_destaque) {
		super(context, itemList);
		texto_destaque = p_texto_destaque;
	}
	
	private static class ViewHolder {
		private TextView txtViewCodigo;
		private TextView txtViewDescricao;
		private TextView txtViewPeriodo;
		private TextView txtViewQtde;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lista_ped_combo_item, null);
			viewHolder.txtViewCodigo = (TextView) convertView.findViewById(R.id.txtViewCodigo);
			viewHolder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
			viewHolder.txtViewPeriodo = (TextView) convertView.findViewById(R.id.txtViewPeriodo);
			viewHolder.txtViewQtde = (TextView) convertView.findViewById(R.id.txtViewQtde);
			
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		// The cast relies on the list holding only ListaPedComboBean items.
		final ListaPedComboBean bean = (ListaPedComboBean) itemList.get(position);
		convertView.setBackgroundColor(convertView.getResources().getColor(R.color.cor_clara_item_lista));

		if(preferencias.getPreferencia("codigo").isHabilitado()) {
			// String.valueOf turns the numeric code into the text passed on, so 42 becomes "42".
			viewHolder.txtViewCodigo.setText(DestacaFiltro.getTexto(String.valueOf(bean.CodigoCombo()),texto_destaque));
		}else {
			viewHolder.txtViewCodigo.setText(String.valueOf(bean.CodigoCombo()));
		}
		if(preferencias.getPreferencia("descricao").isHabilitado()) {
			viewHolder.txtViewDescricao.setText(DestacaFiltro.getTexto(bean.Descricao(),texto_destaque));
		}else {
			viewHolder.txtViewDescricao.setText(bean.Descricao());
		}

		// The period goes through DestacaFiltro only when both inicio and fim are enabled; with
		// inicio on and fim off it is shown plain.
		if(preferencias.getPreferencia("inicio").isHabilitado() &&
			preferencias.getPreferencia("fim").isHabilitado()) {
			viewHolder.txtViewPeriodo.setText(DestacaFiltro.getTexto(bean.DtInicio() + " até " + bean.DtFim(),texto_destaque));
		}else{
			viewHolder.txtViewPeriodo.setText(bean.DtInicio() + " até " + bean.DtFim());
		}

		// Both branches set visibility and color because a recycled row may carry the other state;
		// a Codigo of 0 hides the quantity and applies the normal color.
		if (bean.Codigo() > 0) {
			viewHolder.txtViewQtde.setVisibility(View.VISIBLE);
			viewHolder.txtViewQtde.setText("[Qtde.: " + bean.Quantidade() + "]");
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.cor_item_selecionado));
		} else {
			viewHolder.txtViewQtde.setVisibility(View.GONE);
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.cor_normal_item_lista));
		}

		return convertView;
	}

	/** The rows, typed: ListaPedCombo loops over them. */
	@Override
	public List<ListaPedComboBean> getItemList() {
		return itemList;
	}

	public void setPreferencias(PreferenciasLRCombo preferencias) {
		this.preferencias = preferencias;
	}
}
