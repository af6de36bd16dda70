/*
 * Lists returns as lista_rdevol_item rows of four text fields taken from ListaRDevolBean: client,
 * return note, reason and sale note. Unlike the other report adapters, it has no logo. A
 * tag-stored ViewHolder is reused on recycled rows.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaRDevolBean;

import java.util.List;

public class ListaRDevolAdapter extends JBaseAdapter<ListaRDevolBean> {

	public ListaRDevolAdapter(Activity context, List<ListaRDevolBean> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
        final ViewHolder holder;
        
        // Inflation and the four findViewById calls happen once per new row. Recycled rows take
        // the holder from their tag.
        if (vi == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.lista_rdevol_item, null);
            
            holder.txtViewCliente = (TextView) vi.findViewById(R.id.txtViewCliente);
            holder.txtViewNotaDevol = (TextView) vi.findViewById(R.id.txtViewNotaDevol);
            holder.txtViewMotivo = (TextView) vi.findViewById(R.id.txtViewMotivo);
            holder.txtViewNotaVen = (TextView) vi.findViewById(R.id.txtViewNotaVen);
            vi.setTag(holder);
        }
        else 
            holder = (ViewHolder) vi.getTag();       

        // Every text field is overwritten, so a recycled row keeps nothing from the return it
        // showed before.
        final ListaRDevolBean bean = itemList.get(position);
        
        // The getters' values go straight to setText with no formatting in this class.
        holder.txtViewCliente.setText(bean.getCliente());
        holder.txtViewNotaDevol.setText(bean.getNota_devol());
        holder.txtViewMotivo.setText(bean.getMotivo());       
        holder.txtViewNotaVen.setText(bean.getNota_ven());
                                        
        return vi;
    }

	
	
	/**
	 * One TextView for each field of a return row.
	 */
	private static class ViewHolder {
        private TextView txtViewCliente;
        private TextView txtViewNotaDevol;
        private TextView txtViewMotivo;
        private TextView txtViewNotaVen;
    }
}
