/*
 * Feeds an expandable list with ListaBrindeBeanPai groups, each holding ListaBrindeBeanFilho
 * children in getArrayFilhos. getGroupView shows a group's descricao and premio, and getChildView
 * looks the group up again and shows the chosen child's descricao. Item access and the inflater
 * come from JBaseExpandableListAdapter, and both views cache their TextViews in a holder stored as
 * the view's tag.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaBrindeBeanFilho;
import br.daldatix.forca.beans.ListaBrindeBeanPai;

import java.util.List;

public class ListaBrindeAdapter extends JBaseExpandableListAdapter<ListaBrindeBeanPai> {

    public ListaBrindeAdapter(Activity context, List<ListaBrindeBeanPai> itemList) {
        super(context, itemList);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderPai holder;
        if (convertView == null) {
            holder = new ViewHolderPai();
            // Inflating against parent without attaching lets the row take layout params suited to
            // the list, while the list itself adds the row.
            convertView = getInflater().inflate(R.layout.lista_brinde_item_pai, parent, false);
            holder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
            holder.txtViewPremio = (TextView) convertView.findViewById(R.id.txtViewPremio);
            convertView.setTag(holder);
        } else {
            // The holder tagged when this view was first inflated is read back, so the lookups are
            // skipped for reused rows.
            holder = (ViewHolderPai) convertView.getTag();
        }

        ListaBrindeBeanPai brindePai = (ListaBrindeBeanPai) getGroup(groupPosition);

        holder.txtViewDescricao.setText(brindePai.getDescricao());
        holder.txtViewPremio.setText(brindePai.getPremio());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderFilho holder;
        if (convertView == null) {
            holder = new ViewHolderFilho();
            convertView = getInflater().inflate(R.layout.lista_brinde_item_filho, parent, false);
            holder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewFilhoDescricao);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderFilho) convertView.getTag();
        }

        ListaBrindeBeanPai listaBrindeBeanPai = (ListaBrindeBeanPai) getGroup(groupPosition);
        // The child comes from the group's own getArrayFilhos list, so childPosition must be below
        // that list's size; for groupPosition 0 and childPosition 2 the third child of the first
        // group is shown.
        ListaBrindeBeanFilho listaBrindeBeanFilho = listaBrindeBeanPai.getArrayFilhos().get(childPosition);

        holder.txtViewDescricao.setText(listaBrindeBeanFilho.getDescricao());

        return convertView;
    }

    private static class ViewHolderPai {
        private TextView txtViewDescricao;
        private TextView txtViewPremio;
    }

    private static class ViewHolderFilho {
        private TextView txtViewDescricao;
    }
}
