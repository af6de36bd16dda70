/*
 * List adapter for quick-search rows that show a bean's code and description and highlight the row
 * whose code equals codigoExistente. getView reuses a recycled row through the holder stored in
 * its tag, sets the colours, then calls preencherItemDaLista. Subclasses can override
 * getConvertView, getViewHolder and preencherItemDaLista together to use another layout and a
 * ViewHolder subtype VH.
 */
package br.daldatix.forca.visual.buscaRapida;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.DestacaFiltro;
import br.daldatix.forca.adapters.SimpleBaseAdapter;
import br.daldatix.forca.beans.JBaseBean;

import java.util.List;

public class AdapterBuscaRapida<T extends JBaseBean, VH extends ViewHolder> extends SimpleBaseAdapter<T>
{
	protected String texto_destaque = "";	
	/**
	 * Stays 0 with the two-argument constructor, so a bean with code 0 is then highlighted.
	 */
	protected int codigoExistente = 0;	
	
	public AdapterBuscaRapida(Activity context, List<T> itemList)
	{
		super(context, itemList);
	}
	
	public AdapterBuscaRapida(Activity context, List<T> itemList, String p_texto_destaque, int p_codigoExistente)
	{
		super(context, itemList);
		texto_destaque = p_texto_destaque;
		codigoExistente = p_codigoExistente;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;

		if (convertView == null)
		{
			convertView = getConvertView();
			viewHolder = getViewHolder(convertView);
		} 
		else
		{
			// recycle existing view
			viewHolder = (ViewHolder) convertView.getTag();
		}

		T bean =  itemList.get(position);
		
		// Both branches set text and background colours because a recycled row keeps the colours
		// of the item it showed last.
		if (bean.getCodigo() == codigoExistente)
		{
			viewHolder.txtViewTitulo.setTextColor(convertView.getResources().getColor(R.color.cor_azul));
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.cor_marcado_item_lista));
		}
		else
		{
			viewHolder.txtViewTitulo.setTextColor(convertView.getResources().getColor(R.color.cor_fonte_preta));
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.cor_normal_item_lista));
		}
		
		// The cast is unchecked and holds only when getViewHolder returned a VH and stored it as
		// the row's tag.
		preencherItemDaLista((VH)viewHolder, bean);

		return convertView;
	}	

	protected View getConvertView()
	{
		return inflater.inflate(R.layout.lista_busca_rapida_item, null);
	}	

	@SuppressWarnings("unchecked")
	protected VH getViewHolder(View convertView)
	{
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.txtViewCodigo = (TextView) convertView.findViewById(R.id.txtViewCodigo);
		viewHolder.txtViewTitulo = (TextView) convertView.findViewById(R.id.txtViewTitulo);
		// getView finds this holder again through the tag when the row is recycled, so an override
		// must set it too.
		convertView.setTag(viewHolder);
		return (VH)viewHolder;
	}

	protected void preencherItemDaLista(VH pViewHolder, T bean)
	{
		// Code and description both go through DestacaFiltro.getTexto with texto_destaque before
		// being shown.
		pViewHolder.txtViewCodigo.setText(DestacaFiltro.getTexto(String.valueOf(bean.getCodigo()), texto_destaque));
		pViewHolder.txtViewTitulo.setText(DestacaFiltro.getTexto(bean.getDescricao(), texto_destaque));
	}
	
}
