/*
 * Binds each ListaRDesempVendaBean to a lista_rdesempvenda_item row, showing a logo, a title, a
 * description and a detail. A ViewHolder cached in the view tag spares recycled rows the child
 * lookups.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaRDesempVendaBean;

import java.util.List;

public class ListaRDesemVendaAdapter extends JBaseAdapter<ListaRDesempVendaBean> {

	public ListaRDesemVendaAdapter(Activity context, List<ListaRDesempVendaBean> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
        final ViewHolder holder;
        
        // A row is inflated and its views looked up only when convertView is null. A recycled row
        // returns its holder from the tag.
        if (vi == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.lista_rdesempvenda_item, null);
            
            holder.imgViewLogo = (ImageView) vi.findViewById(R.id.imgViewLogo);
            holder.txtViewTitulo = (TextView) vi.findViewById(R.id.txtViewTitulo);
            holder.txtViewDescricao = (TextView) vi.findViewById(R.id.txtViewDescricao);
            holder.txtViewDetalhe = (TextView) vi.findViewById(R.id.txtViewDetalhe);
            vi.setTag(holder);
        }
        else 
            holder = (ViewHolder) vi.getTag();       

        // The bean comes from itemList by position, so position must be within its bounds.
        final ListaRDesempVendaBean bean = itemList.get(position);
        
        // The logo is set from a drawable resource id that the bean returns.
        holder.imgViewLogo.setImageResource(bean.getImage());
        holder.txtViewTitulo.setText(bean.getTitulo());
        holder.txtViewDescricao.setText(bean.getDescricao());       
        holder.txtViewDetalhe.setText(bean.getDetalhe());
                                        
        return vi;
    }

	
	
	/**
	 * Keeps the four child views of one row so that rebinding is only setText and
	 * setImageResource.
	 */
	private static class ViewHolder {
        private ImageView imgViewLogo;
        private TextView txtViewTitulo;
        private TextView txtViewDescricao;
        private TextView txtViewDetalhe;
    }
}
