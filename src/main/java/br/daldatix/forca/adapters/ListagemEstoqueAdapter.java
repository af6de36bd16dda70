/*
 * Shows each ListagemEstoqueFilialBean as a two-line row from listagem_estoque_filial_item, with
 * the title over the description. Recycled rows are reused, so the views are looked up once per
 * inflated row.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListagemEstoqueFilialBean;

import java.util.List;

public class ListagemEstoqueAdapter extends SimpleBaseAdapter {

    private static class ViewHolder {
        private TextView txtViewTitulo;
        private TextView txtViewDescricao;
    }

    public ListagemEstoqueAdapter(Activity context, List itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listagem_estoque_filial_item, null);
            viewHolder.txtViewTitulo = (TextView) convertView.findViewById(R.id.txtViewTitulo);
            viewHolder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row's tag is the holder that was set when that row was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The raw list must hold only ListagemEstoqueFilialBean; another element type throws
        // ClassCastException here when its position is drawn.
        ListagemEstoqueFilialBean bean = (ListagemEstoqueFilialBean) itemList.get(position);
        viewHolder.txtViewTitulo.setText(bean.getTitulo());
        viewHolder.txtViewDescricao.setText(bean.getDescricao());

        return convertView;
    }
}
