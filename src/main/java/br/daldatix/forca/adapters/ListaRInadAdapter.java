/*
 * Feeds an expandable list in which each group is a ListaRInadBeanPai and its children are the
 * ListaRInadBean items in its getArrayFilhos list. Group rows use lista_rinad_item_pai with title,
 * description and detail. Child rows use lista_rinad_item_filho with only description and detail.
 * Both kinds store the same ViewHolder class in their tag to reuse recycled views.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaRInadBean;
import br.daldatix.forca.beans.ListaRInadBeanPai;

import java.util.List;

public class ListaRInadAdapter extends JBaseExpandableListAdapter<ListaRInadBeanPai>  {

    public ListaRInadAdapter(Activity context, List<ListaRInadBeanPai> itemList) {
        super(context, itemList);
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View vi, ViewGroup parent) {
        final ViewHolder holder;

        if (vi == null) {
            holder = new ViewHolder();
            // Inflating with the parent but without attaching applies the row root's layout
            // parameters, and the list attaches the view itself.
            vi = getInflater().inflate(R.layout.lista_rinad_item_pai, parent, false);

            holder.txtViewTitulo = (TextView) vi.findViewById(R.id.txtViewTitulo);
            holder.txtViewDescricao = (TextView) vi.findViewById(R.id.txtViewDescricao);
            holder.txtViewDetalhe = (TextView) vi.findViewById(R.id.txtViewDetalhe);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder)vi.getTag();
        }

        // getGroup returns an Object from the base adapter, so it is cast to the group bean type.
        final ListaRInadBeanPai bean = (ListaRInadBeanPai) getGroup(groupPosition);


        holder.txtViewTitulo.setText(bean.getTitulo());
        holder.txtViewDescricao.setText(bean.getDescricao());
        holder.txtViewDetalhe.setText(bean.getDetalhe());

        return vi;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View vi, ViewGroup parent) {
        final ViewHolder holder;

        if (vi == null) {
            holder = new ViewHolder();
            // Child rows fill only the description and detail slots of the holder, which leaves
            // txtViewTitulo null for them.
            vi = getInflater().inflate(R.layout.lista_rinad_item_filho, parent, false);

            holder.txtViewDescricao = (TextView) vi.findViewById(R.id.txtViewFilhoDescricao);
            holder.txtViewDetalhe = (TextView) vi.findViewById(R.id.txtViewFilhoDetalhes);
            vi.setTag(holder);
        }
        else
            holder = (ViewHolder) vi.getTag();

        // The group bean is looked up again so that the child can be taken from its own list of
        // children.
        final ListaRInadBeanPai beanPai = (ListaRInadBeanPai) getGroup(groupPosition);
        // childPosition must lie within the group's children.
        ListaRInadBean bean = beanPai.getArrayFilhos().get(childPosition);

        holder.txtViewDescricao.setText(bean.getDescricao());
        holder.txtViewDetalhe.setText(bean.getDetalhe());

        return vi;
    }

    /**
     * Shared by group and child rows: groups use all three fields, and children use only
     * description and detail.
     */
    private static class ViewHolder
    {
        private TextView txtViewTitulo;
        private TextView txtViewDescricao;
        private TextView txtViewDetalhe;
    }
}
