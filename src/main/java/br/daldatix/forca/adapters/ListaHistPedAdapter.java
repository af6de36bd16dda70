/*
 * Binds ListaHistPedBean items to lista_histped_item rows, reusing recycled views through a
 * ViewHolder kept in the view's tag. For each row, getView picks the main icon from the bean's
 * status and a box icon from its ERP status and cut flag. It switches three texts between bold and
 * normal by whether the reply was seen. It also paints or clears the row background from an
 * optional RGB string. Every visual property is written on each bind, in both branches, because a
 * recycled view still shows the previous row's state.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaHistPedBean;

import java.util.List;

public class ListaHistPedAdapter extends JBaseAdapter<ListaHistPedBean> {

    public ListaHistPedAdapter(Activity context, List<ListaHistPedBean> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lista_histped_item, null);
            holder.imgViewLogo         = convertView.findViewById(R.id.imgViewLogo);
            holder.txtViewTitulo       = convertView.findViewById(R.id.txtViewTitulo);
            holder.txtViewFantasia     = convertView.findViewById(R.id.txtViewFantasia);
            holder.txtViewDescricao    = convertView.findViewById(R.id.txtViewDescricao);
            holder.txtViewDetalhe      = convertView.findViewById(R.id.txtViewDetalhe);
            holder.txtViewStatus       = convertView.findViewById(R.id.txtViewStatus);
            holder.txtViewStatusPInfo  = convertView.findViewById(R.id.txtViewStatusPInfo);
            holder.imgViewStatusERP    = convertView.findViewById(R.id.imgViewStatusERP);
            holder.ll                  = convertView.findViewById(R.id.layoutbase);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Resource id 0 leaves the ImageView empty, wiping the ERP icon of the row this view
        // showed before.
        holder.imgViewStatusERP.setImageResource(0);

        ListaHistPedBean bean = itemList.get(position);

        // Statuses not named in the switch keep this default icon; a null status would throw
        // NullPointerException in the switch.
        int imgStatus = R.drawable.ic_pedliberado; // assume liberado

        switch (bean.getStatus()) {
            case PENDENTE:
                imgStatus = R.drawable.ic_pedpendente;
                break;
            case RECUSADO:
                imgStatus = R.drawable.ic_pedrecusado;
                break;
            case ACEITO:
                imgStatus = R.drawable.ic_pedaceito;
                break;
            default:
                break;
        }

        holder.txtViewTitulo.setText(bean.getTitulo());
        holder.txtViewFantasia.setText(bean.getFantasia());
        holder.txtViewDescricao.setText(bean.getDescricao());
        holder.txtViewDetalhe.setText(bean.getDetalhe());
        holder.txtViewStatusPInfo.setText(bean.StatusPInfo());
        // Joins the status's description and text with " - ", so description "A" and text "B" show
        // as "A - B".
        holder.txtViewStatus.setText(bean.getStatus().getDescricao() + " - " + bean.getStatus().Texto());
        holder.imgViewLogo.setImageResource(imgStatus);

        holder.imgViewStatusERP.setImageResource(0);
        // PENDENTE gives a red box. APROVADO gives yellow when the order had a cut and green
        // otherwise. Any other ERP status leaves no icon.
        switch (bean.getStatusERP()) {
            case PENDENTE:
                holder.imgViewStatusERP.setImageResource(R.drawable.ic_box_red);
                break;
            case APROVADO:
                if (bean.isPossuiCorte())
                    holder.imgViewStatusERP.setImageResource(R.drawable.ic_box_yellow);
                else
                    holder.imgViewStatusERP.setImageResource(R.drawable.ic_box_green);
                break;
            default:
                holder.imgViewStatusERP.setImageResource(0);
        }

        // Bold marks orders whose reply has not been viewed; the normal branch undoes bold left on
        // a recycled view.
        if( ! bean.isRespostaVisualizada() ) {
            holder.txtViewFantasia.setTextAppearance(context, R.style.texto_negrito);
            holder.txtViewDescricao.setTextAppearance(context, R.style.texto_negrito);
            holder.txtViewStatus.setTextAppearance(context, R.style.texto_negrito);
        } else {
            holder.txtViewFantasia.setTextAppearance(context, R.style.texto_normal);
            holder.txtViewDescricao.setTextAppearance(context, R.style.texto_normal);
            holder.txtViewStatus.setTextAppearance(context, R.style.texto_normal);
        }

        if( bean.informouCor()) {
            // Color.parseColor reads strings such as "#FF0000", which gives opaque red; a string
            // it cannot parse throws IllegalArgumentException out of getView.
            int corfundo = Color.parseColor(bean.getCorrgb());
            holder.ll.setBackgroundColor(corfundo);
        } else {
            // Clears the background so a recycled view does not keep the previous row's color.
            holder.ll.setBackground(null);
        }

        return convertView;
    }

    /**
     * Caches the nine child views looked up once per inflated row.
     */
    private static class ViewHolder {
        private ImageView imgViewLogo;
        private TextView txtViewTitulo;
        private TextView txtViewFantasia;
        private TextView txtViewDescricao;
        private TextView txtViewDetalhe;
        private TextView txtViewStatus;
        private TextView txtViewStatusPInfo;
        private ImageView imgViewStatusERP;
        private LinearLayout ll;
    }

}
