/*
 * Lists color legend entries. Each ListaLegendaProCorBean becomes a listalegendacor row whose
 * single text shows the entry's description drawn in the entry's own color. Row views are recycled
 * through a ViewHolder kept in the view's tag, and both the text and the color are set on every
 * bind.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaLegendaProCorBean;

import java.util.List;

public class ListaLegendaCorAdapter extends JBaseAdapter<ListaLegendaProCorBean> {

    public ListaLegendaCorAdapter(Activity context, List<ListaLegendaProCorBean> itemList) {
        super(context, itemList);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listalegendacor, null);
            holder.txtViewDescricao = convertView.findViewById(R.id.txtViewDescricao);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ListaLegendaProCorBean bean = itemList.get(position);

        holder.txtViewDescricao.setText(bean.getDescricao());
        // Color.parseColor accepts strings such as "#00FF00", which gives opaque green. It throws
        // IllegalArgumentException for a string it cannot read, and that exception propagates out
        // of getView.
        int corrgb = Color.parseColor(bean.getCorrgb());
        holder.txtViewDescricao.setTextColor(corrgb);

        return convertView;
    }

    private static class ViewHolder {
        private TextView  txtViewDescricao;
     }
}
