/*
 * Fills rows of listagem_colunas_item with a title and a description taken from each
 * ListagemColunasBean in the list. Recycled rows are reused through a ViewHolder stored as the
 * view's tag.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListagemColunasBean;

import java.util.List;

public class ListagemColunasAdapter extends SimpleBaseAdapter {

    private static class ViewHolder {
        private TextView txtViewTitulo;
        private TextView txtViewDescricao;
    }

    public ListagemColunasAdapter(Activity context,
                                  List itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and searched for its views; the holder then rides on the
        // view's tag so later reuse skips the lookups.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listagem_colunas_item, null);
            viewHolder.txtViewTitulo = (TextView) convertView.findViewById(R.id.txtViewTitulo);
            viewHolder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The list is raw, so every element must be a ListagemColunasBean; any other type fails at
        // this cast with a ClassCastException when its row is drawn.
        ListagemColunasBean bean = (ListagemColunasBean) itemList.get(position);
        viewHolder.txtViewTitulo.setText(bean.getTitulo());
        viewHolder.txtViewDescricao.setText(bean.getDescricao());

        return convertView;
    }
}
