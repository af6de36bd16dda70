/*
 * Shows each ListaRComBean as a lista_rcom_item row with a logo, a title and a description. A
 * tag-cached ViewHolder avoids repeated findViewById calls on recycled rows.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaRComBean;

import java.util.List;

public class ListaRComAdapter extends JBaseAdapter<ListaRComBean> {

	public ListaRComAdapter(Activity context, List<ListaRComBean> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
        final ViewHolder holder;
        
        // Inflation happens only for new rows. A recycled row brings its holder in its tag.
        if (vi == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.lista_rcom_item, null);
            
            holder.imgViewLogo = (ImageView) vi.findViewById(R.id.imgViewLogo);
            holder.txtViewTitulo = (TextView) vi.findViewById(R.id.txtViewTitulo);
            holder.txtViewDescricao = (TextView) vi.findViewById(R.id.txtViewDescricao);
            vi.setTag(holder);
        }
        else 
            holder = (ViewHolder) vi.getTag();       

        // position must be within itemList, since get would otherwise throw.
        final ListaRComBean bean = itemList.get(position);
        
        // The bean's image is a drawable resource id, not a bitmap or a path.
        holder.imgViewLogo.setImageResource(bean.getImage());
        holder.txtViewTitulo.setText(bean.getTitulo());
        holder.txtViewDescricao.setText(bean.getDescricao());       
                                        
        return vi;
    }

	
	
	/**
	 * Keeps this row layout's three views, found once at inflation.
	 */
	private static class ViewHolder {
        private ImageView imgViewLogo;
        private TextView txtViewTitulo;
        private TextView txtViewDescricao;
    }
}
