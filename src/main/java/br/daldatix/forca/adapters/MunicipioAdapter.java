/*
 * Shows Municipio items as spinner_cabped rows, with the bean's image resource as the icon and its
 * description as the text. A ViewHolder held in the row's tag lets recycled rows skip the view
 * lookups.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.Municipio;

import java.util.List;

public class MunicipioAdapter extends JBaseAdapter<Municipio> {

    private static class ViewHolder {
        private TextView txtViewDescricao;
        private ImageView imgViewIcon;
    }

    public MunicipioAdapter(Activity context, List<Municipio> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            // A fresh row is inflated only when convertView is null; otherwise the holder comes
            // back from the tag.
            convertView = inflater.inflate(R.layout.spinner_cabped, null);
            viewHolder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
            viewHolder.imgViewIcon = (ImageView) convertView.findViewById(R.id.imgViewIcon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Municipio bean = itemList.get(position);
        // Both views are rewritten for each position, so nothing from a recycled row's earlier
        // item remains.
        viewHolder.imgViewIcon.setImageResource(bean.getImage());
        viewHolder.txtViewDescricao.setText(bean.getDescricao());

        return convertView;
    }
}
