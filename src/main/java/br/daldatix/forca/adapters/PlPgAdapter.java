/*
 * Shows PlPg items as spinner_cabped rows with an icon and a description. It differs from the
 * sibling spinner adapters in one way: the icon id comes from the inherited getImagem(bean) rather
 * than from the bean itself.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.PlPg;

import java.util.List;

/**
 * The typed list lets itemList.get return a PlPg with no cast.
 */
public class PlPgAdapter extends SimpleBaseAdapter<PlPg> {

    private static class ViewHolder {
        private TextView txtViewDescricao;
        private ImageView imgViewIcon;
    }

    public PlPgAdapter(Activity activity, List<PlPg> itemList) {
        super(activity, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.spinner_cabped, null);
            viewHolder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
            viewHolder.imgViewIcon = (ImageView) convertView.findViewById(R.id.imgViewIcon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PlPg bean = itemList.get(position);
        // The resource id passed here is whatever getImagem returns for this bean, so an icon can
        // change without any change to PlPg.
        viewHolder.imgViewIcon.setImageResource(getImagem(bean));
        viewHolder.txtViewDescricao.setText(bean.getDescricao());

        return convertView;
    }
}
