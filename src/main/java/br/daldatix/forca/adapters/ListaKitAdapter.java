/*
 * Shows ListaKitBean items as rows of three texts (title, description and detail) from
 * lista_kit_item. getView inflates a row only when no recycled view is offered and caches the
 * three TextViews in a ViewHolder stored as the view's tag. On every bind it overwrites all three
 * texts with the bean at that position, so nothing from a previous row survives.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaKitBean;

import java.util.List;

public class ListaKitAdapter extends JBaseAdapter<ListaKitBean> {

    public ListaKitAdapter(Activity context, List<ListaKitBean> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lista_kit_item, null);
            holder.txtViewTitulo    = convertView.findViewById(R.id.txtViewTitulo);
            holder.txtViewDescricao = convertView.findViewById(R.id.txtViewDescricao);
            holder.txtViewDetalhe   = convertView.findViewById(R.id.txtViewDetalhe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ListaKitBean bean = itemList.get(position);

        holder.txtViewTitulo.setText(bean.getTitulo());
        holder.txtViewDescricao.setText(bean.getDescricao());
        holder.txtViewDetalhe.setText(bean.getDetalhe());

        return convertView;
    }

    /**
     * These fields are set once at inflation and read back through getTag on later binds of the
     * same view.
     */
    private static class ViewHolder {
        private TextView txtViewTitulo;
        private TextView txtViewDescricao;
        private TextView txtViewDetalhe;
    }

}
