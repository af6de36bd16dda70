/*
 * Draws client rows from ListaClienteBean items with two icons and four texts, and gives new
 * clients a different background. Each text is passed through DestacaFiltro.getTexto with
 * texto_destaque only when its entry in PreferenciasLRCliente is enabled; otherwise the raw value
 * is shown. setPreferencias has to be called before the list draws, since getView reads
 * preferencias directly.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaClienteBean;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCliente;

import java.util.List;

public class ListaClienteAdapter extends SimpleBaseAdapter<ListaClienteBean> {

	private PreferenciasLRCliente preferencias;
	/**
	 * Starts empty and is replaced by the public constructor's argument; the same value is used
	 * for every row.
	 */
	private String texto_destaque = "";
	
	/**
	 * Kept private so callers must use the three-argument constructor that also supplies
	 * texto_destaque.
	 */
	private ListaClienteAdapter(Activity context, List<ListaClienteBean> itemList) {
		super(context, itemList);
	}
	
	public ListaClienteAdapter(Activity context, List<ListaClienteBean> itemList, String p_texto_destaque) {
		this(context, itemList);
		texto_destaque = p_texto_destaque;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lista_cliente_item, null);
			holder.imgViewLogo = (ImageView) convertView
					.findViewById(R.id.imgViewLogo);
			holder.image_sta_cad = (ImageView) convertView
					.findViewById(R.id.image_sta_cad);
			holder.txtViewTitulo = (TextView) convertView
					.findViewById(R.id.txtViewTitulo);
			holder.txtViewDescricao = (TextView) convertView
					.findViewById(R.id.txtViewDescricao);
			holder.txtViewDescricao2 = (TextView) convertView
					.findViewById(R.id.txtViewDescricao2);
			holder.txtViewDetalhe = (TextView) convertView
					.findViewById(R.id.txtViewDetalhe);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ListaClienteBean item = itemList.get(position);
		
		holder.imgViewLogo.setImageResource(item.getImage());
		holder.image_sta_cad.setImageResource(item.getSta_cad());
		
		// Muda a cor de fundo caso seja cliente novo
		if (item.isNovo()) {
			convertView.setBackgroundColor(convertView.getResources()
					.getColor(R.color.cor_clara_item_lista));
			holder.txtViewTitulo.setTextColor(convertView.getResources()
					.getColor(R.color.cor_azul));
			holder.txtViewDescricao.setTextColor(convertView.getResources()
					.getColor(R.color.cor_preta));
			holder.txtViewDescricao2.setTextColor(convertView.getResources()
					.getColor(R.color.cor_preta));
		} else {
			convertView.setBackgroundColor(convertView.getResources()
					.getColor(R.color.cor_normal_item_lista));
			holder.txtViewTitulo.setTextColor(convertView.getResources()
					.getColor(R.color.cor_azul));
			holder.txtViewDescricao.setTextColor(convertView.getResources()
					.getColor(R.color.cor_preta));
			holder.txtViewDescricao2.setTextColor(convertView.getResources()
					.getColor(R.color.cor_preta));
		}
		
		// Each field checks its own key, so highlighting can be on for one text and off for
		// another; with only "titulo" enabled, just txtViewTitulo goes through DestacaFiltro.
		if (preferencias.getPreferencia("descricao").isHabilitado()) {
			holder.txtViewDescricao.setText(DestacaFiltro.getTexto(item.getDescricao(), texto_destaque));
		}
		else {
			holder.txtViewDescricao.setText(item.getDescricao());
		}
		
		if (preferencias.getPreferencia("titulo").isHabilitado()) {
			holder.txtViewTitulo.setText(DestacaFiltro.getTexto(item.getTitulo(), texto_destaque));
		}
		else {
			holder.txtViewTitulo.setText(item.getTitulo());
		}
		
		if (preferencias.getPreferencia("descricao2").isHabilitado()) {
			holder.txtViewDescricao2.setText(DestacaFiltro.getTexto(item.getDescricao2(), texto_destaque));
		}
		else {
			holder.txtViewDescricao2.setText(item.getDescricao2());
		}
		
		if (preferencias.getPreferencia("detalhe").isHabilitado()) {
			holder.txtViewDetalhe.setText(DestacaFiltro.getTexto(item.getDetalhe(), texto_destaque));
		}
		else {
			holder.txtViewDetalhe.setText(item.getDetalhe());
		}

		return convertView;
	}

	/**
	 * Must be set before the adapter draws rows, because getView calls getPreferencia on this
	 * object for every row.
	 */
	public void setPreferencias(PreferenciasLRCliente preferencias) {
		this.preferencias = preferencias;
	}

	private static class ViewHolder {
		private TextView txtViewTitulo;
		private TextView txtViewDescricao;
		private TextView txtViewDescricao2;
		private TextView txtViewDetalhe;
		private ImageView imgViewLogo;
		private ImageView image_sta_cad;
	}
}
