/*
 * Fills each lista_rclisv_item row from a ListaRCliSVBean, with a logo image and three text lines.
 * A ViewHolder stored in the row's tag lets recycled rows skip the view lookups.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaRCliSVBean;

import java.util.List;

public class ListaRCliSVAdapter extends JBaseAdapter<ListaRCliSVBean> {

	public ListaRCliSVAdapter(Activity context, List<ListaRCliSVBean> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
        final ViewHolder holder;
        
        // A new row is inflated only when the list offers no recycled view. Otherwise the holder
        // comes from its tag.
        if (vi == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.lista_rclisv_item, null);
            
            holder.imgViewLogo = (ImageView) vi.findViewById(R.id.imgViewLogo);
            holder.txtViewTitulo = (TextView) vi.findViewById(R.id.txtViewTitulo);
            holder.txtViewDescricao = (TextView) vi.findViewById(R.id.txtViewDescricao);
            holder.txtViewDetalhe = (TextView) vi.findViewById(R.id.txtViewDetalhe);
            vi.setTag(holder);
        }
        else 
            holder = (ViewHolder) vi.getTag();       

        // Every field is set on every call, so a recycled row shows nothing of its previous bean.
        final ListaRCliSVBean bean = itemList.get(position);
        
        // getImage must give a drawable resource id, because setImageResource takes one.
        holder.imgViewLogo.setImageResource(bean.getImage());
        holder.txtViewTitulo.setText(bean.getTitulo());
        holder.txtViewDescricao.setText(bean.getDescricao());       
        holder.txtViewDetalhe.setText(bean.getDetalhe());
                                        
        return vi;
    }

	
	
	/**
	 * Holds the four views looked up once per inflated row.
	 */
	private static class ViewHolder {
        private ImageView imgViewLogo;
        private TextView txtViewTitulo;
        private TextView txtViewDescricao;
        private TextView txtViewDetalhe;
    }
}
