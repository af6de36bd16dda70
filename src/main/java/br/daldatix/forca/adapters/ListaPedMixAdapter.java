/*
 * Fills rows of the lista_ped_mix_item layout from ListaPedMixBean items. Each bind sets the row
 * color from whether the item is in the order, shows or hides the promotion and positivado icons,
 * and colors the title from the bean's Corrgb string. Six texts go through DestacaFiltro.getTexto
 * with the constructor's filter text when their preference, injected by setPreferencias, is
 * enabled; the two last-purchase texts are always shown as they are.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaPedMixBean;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRMix;

import java.util.List;

public class ListaPedMixAdapter extends SimpleBaseAdapter {

	/**
	 * Read on every getView call, so setPreferencias must run before the list first draws.
	 */
	private PreferenciasLRMix preferencias;
	private String texto_destaque = "";

	public ListaPedMixAdapter(Activity context, List itemList, String p_texto_destaque) {
		super(context, itemList);
		texto_destaque = p_texto_destaque;
	}

	private static class ViewHolder {
		private ImageView imgViewPromo;
		private ImageView imgViewPositivado;
		private TextView txtViewTitulo;
		private TextView txtViewSubTitulo;
		private TextView txtViewDescricao;
		private TextView txtViewDescricao2;
		private TextView txtViewDetalhe;
		private TextView txtViewDetalhe2;
		private TextView txtViewultimaCompra;
		private TextView txtViewultimaCompra2;
		/**
		 * The title's color list as it comes from the layout, saved per row.
		 */
		private ColorStateList corTitulo;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so the row is not attached here; the list adds the
			// returned view itself.
			convertView = inflater.inflate(R.layout.lista_ped_mix_item, null);
			viewHolder.imgViewPromo = (ImageView) convertView.findViewById(R.id.imgViewPromo);
			viewHolder.imgViewPositivado = (ImageView) convertView.findViewById(R.id.imgViewPositivado);
			viewHolder.txtViewTitulo = (TextView) convertView.findViewById(R.id.txtViewTitulo);
			// Captured right after inflation, before any bind changes the title color, so it holds
			// the layout default.
			viewHolder.corTitulo = viewHolder.txtViewTitulo.getTextColors();
			viewHolder.txtViewSubTitulo = (TextView) convertView.findViewById(R.id.txtViewSubTitulo);
			viewHolder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
			viewHolder.txtViewDescricao2 = (TextView) convertView.findViewById(R.id.txtViewDescricao2);
			viewHolder.txtViewDetalhe = (TextView) convertView.findViewById(R.id.txtViewDetalhe);
			viewHolder.txtViewDetalhe2 = (TextView) convertView.findViewById(R.id.txtViewDetalhe2);
			viewHolder.txtViewultimaCompra = (TextView) convertView.findViewById(R.id.txtViewUltimaCompra);
			viewHolder.txtViewultimaCompra2 = (TextView) convertView.findViewById(R.id.txtViewUltimaCompra2);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		// The cast assumes itemList holds only ListaPedMixBean items.
		final ListaPedMixBean bean = (ListaPedMixBean) itemList.get(position);

		// Both branches set a color because a recycled row keeps the previous item's background.
		if (bean.isNoPedido()) {
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.cor_item_selecionado));
		} else {
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.cor_clara_item_lista));
		}

		if (bean.isPromocao()) {
			viewHolder.imgViewPromo.setImageResource(R.drawable.ic_estrela);
			viewHolder.imgViewPromo.setVisibility(View.VISIBLE);
		} else
			viewHolder.imgViewPromo.setVisibility(View.GONE);

		if (bean.isPositivado()) {
			viewHolder.imgViewPositivado.setImageResource(R.drawable.ic_positivo);
			viewHolder.imgViewPositivado.setVisibility(View.VISIBLE);
		} else
			viewHolder.imgViewPositivado.setVisibility(View.GONE);

		// A null or empty Corrgb gives the title the layout's text color back.
		if (bean.getCorrgb() != null && bean.getCorrgb().length() > 0) {
			// Corrgb must be a string Color.parseColor accepts, such as "#RRGGBB"; for any other
			// string that call throws IllegalArgumentException.
			viewHolder.txtViewTitulo.setTextColor(Color.parseColor(bean.getCorrgb()));
		} else
			viewHolder.txtViewTitulo.setTextColor(viewHolder.corTitulo);
		// Each of the six text fields follows the same rule, keyed by its own preference name:
		// when enabled, the bean text and texto_destaque go to DestacaFiltro.getTexto; when
		// disabled, the raw text is set. Turning off "titulo" affects only the title.
		if (preferencias.getPreferencia("titulo").isHabilitado()) {
			viewHolder.txtViewTitulo.setText(DestacaFiltro.getTexto(bean.getTitulo(), texto_destaque));
		} else {
			viewHolder.txtViewTitulo.setText(bean.getTitulo());
		}
		if (preferencias.getPreferencia("subtitulo").isHabilitado()) {
			viewHolder.txtViewSubTitulo.setText(DestacaFiltro.getTexto(bean.getSubTitulo(), texto_destaque));
		} else {
			viewHolder.txtViewSubTitulo.setText(bean.getSubTitulo());
		}
		if (preferencias.getPreferencia("descricao").isHabilitado()) {
			viewHolder.txtViewDescricao.setText(DestacaFiltro.getTexto(bean.getDescricao(), texto_destaque));
		} else {
			viewHolder.txtViewDescricao.setText(bean.getDescricao());
		}
		if (preferencias.getPreferencia("descricao2").isHabilitado()) {
			viewHolder.txtViewDescricao2.setText(DestacaFiltro.getTexto(bean.getDescricao2(), texto_destaque));
		} else {
			viewHolder.txtViewDescricao2.setText(bean.getDescricao2());
		}
		if (preferencias.getPreferencia("detalhe").isHabilitado()) {
			viewHolder.txtViewDetalhe.setText(DestacaFiltro.getTexto(bean.getDetalhe(), texto_destaque));
		} else {
			viewHolder.txtViewDetalhe.setText(bean.getDetalhe());
		}
		if (preferencias.getPreferencia("detalhe2").isHabilitado()) {
			viewHolder.txtViewDetalhe2.setText(DestacaFiltro.getTexto(bean.getDetalhe2(), texto_destaque));
		} else {
			viewHolder.txtViewDetalhe2.setText(bean.getDetalhe2());
		}
		// The last-purchase texts have no preference and are never passed to DestacaFiltro.
		viewHolder.txtViewultimaCompra.setText(bean.getUltimaCompra());
		viewHolder.txtViewultimaCompra2.setText(bean.getUltimaCompra2());
		
		return convertView;
	}

	public void setPreferencias(PreferenciasLRMix preferencias) {
		this.preferencias = preferencias;
	}

}
