/*
 * Renders debit and credit list rows from ListaRDebCredBean into lista_rdebcred_item: a logo and
 * three text fields. The row's tag holds a ViewHolder, so recycled views are reused without
 * looking up their children again.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaRDebCredBean;

import java.util.List;

public class ListaRDebCredAdapter extends JBaseAdapter<ListaRDebCredBean> {

	public ListaRDebCredAdapter(Activity context, List<ListaRDebCredBean> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
        final ViewHolder holder;
        
        // Only a row the list has not recycled is inflated and given a holder. Reused rows read
        // theirs from the tag.
        if (vi == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.lista_rdebcred_item, null);
            
            holder.imgViewLogo = (ImageView) vi.findViewById(R.id.imgViewLogo);
            holder.txtViewTitulo = (TextView) vi.findViewById(R.id.txtViewTitulo);
            holder.txtViewDescricao = (TextView) vi.findViewById(R.id.txtViewDescricao);
            holder.txtViewDetalhe = (TextView) vi.findViewById(R.id.txtViewDetalhe);
            vi.setTag(holder);
        }
        else 
            holder = (ViewHolder) vi.getTag();       

        // All four fields are rewritten on each call, which clears any leftover content from a
        // recycled row.
        final ListaRDebCredBean bean = itemList.get(position);
        
        // getImage supplies a drawable resource id for setImageResource.
        holder.imgViewLogo.setImageResource(bean.getImage());
        holder.txtViewTitulo.setText(bean.getTitulo());
        holder.txtViewDescricao.setText(bean.getDescricao());       
        holder.txtViewDetalhe.setText(bean.getDetalhe());
                                        
        return vi;
    }

	
	
	/**
	 * Stores the logo and three text views that a row needs, looked up once.
	 */
	private static class ViewHolder {
        private ImageView imgViewLogo;
        private TextView txtViewTitulo;
        private TextView txtViewDescricao;
        private TextView txtViewDetalhe;
    }
}
