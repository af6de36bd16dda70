/*
 * Binds each ListaRProPosiBean in the list to a row inflated from lista_rproposi_item, filling a
 * logo image and three text fields. getView reuses a recycled row when one is passed, so the child
 * views are looked up once per inflated row rather than once per position. The title colour is
 * chosen per item from the bean's positivado flag.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaRProPosiBean;

import java.util.List;

public class ListaRProPosiAdapter extends JBaseAdapter<ListaRProPosiBean> {

    /**
     * Caches the four child views of one row. It is stored as the row's tag so that a recycled row
     * can skip findViewById.
     */
    private static class ViewHolder {
        private ImageView imgViewLogo;
        private TextView txtViewTitulo;
        private TextView txtViewDescricao;
        private TextView txtViewDetalhe;
    }

    public ListaRProPosiAdapter(Activity context, List<ListaRProPosiBean> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lista_rproposi_item, null);
            viewHolder.imgViewLogo = (ImageView) convertView.findViewById(R.id.imgViewLogo);
            viewHolder.txtViewTitulo = (TextView) convertView.findViewById(R.id.txtViewTitulo);
            viewHolder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
            viewHolder.txtViewDetalhe = (TextView) convertView.findViewById(R.id.txtViewDetalhe);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ListaRProPosiBean bean = itemList.get(position);

        // The colour is set on both branches because a recycled row still carries the colour of
        // the item it showed before.
        if (bean.isPositivado())
            viewHolder.txtViewTitulo.setTextColor(convertView.getResources().getColor(R.color.cor_azul_claro));
        else
			viewHolder.txtViewTitulo.setTextColor(convertView.getResources().getColor(R.color.cor_laranja));

        viewHolder.imgViewLogo.setImageResource(bean.getImage());
        viewHolder.txtViewTitulo.setText(bean.getTitulo());
        viewHolder.txtViewDescricao.setText(bean.getDescricao());
        viewHolder.txtViewDetalhe.setText(bean.getDetalhe());

        return convertView;
    }
}
