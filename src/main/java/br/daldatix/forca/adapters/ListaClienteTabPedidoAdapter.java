/*
 * Backs an expandable list of pedidos for a client: each ListaClienteTabPedidoBeanPai is a group
 * with six text fields, and its getArrayFilhos entries are the children, each showing descricao
 * and detalhe. Counts and lookups all read the mPai list held by reference, so changes to that
 * list show up the next time the list queries the adapter. Views are built with the inflater set
 * in the constructor and reuse their cached holders through the view tag.
 */
package br.daldatix.forca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaClienteTabPedidoBean;
import br.daldatix.forca.beans.ListaClienteTabPedidoBeanPai;

import java.util.List;

public class ListaClienteTabPedidoAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	/**
	 * The list passed to the constructor is stored itself, not copied.
	 */
	private List<ListaClienteTabPedidoBeanPai> mPai;

	public ListaClienteTabPedidoAdapter(Context context,
			List<ListaClienteTabPedidoBeanPai> pai) {
		this.mPai = pai;
		setInflater(LayoutInflater.from(context));
	}

	@Override
	public int getGroupCount() {
		return mPai.size();
	}

	/**
	 * The child count is the size of that group's getArrayFilhos list, so a group with an empty
	 * list shows no children when expanded.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return mPai.get(groupPosition).getArrayFilhos().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mPai.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mPai.get(groupPosition).getArrayFilhos().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions and change whenever items are added or removed; hasStableIds
		// returning false tells the list not to rely on them.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The group is not part of the id, so the first child of every group gets id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	/**
	 * Called from the constructor; a later call affects only views inflated afterwards, since
	 * existing rows keep their holders.
	 */
	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// LAYOUT PAI
		ViewHolderPai holder;
		if (convertView == null) {
			holder = new ViewHolderPai();
			convertView = getInflater().inflate(
					R.layout.lista_cliente_tab_pedido_item_pai, parent, false);
			holder.txtViewTitulo = (TextView) convertView
					.findViewById(R.id.txtViewTitulo);
			holder.txtViewDescricao = (TextView) convertView
					.findViewById(R.id.txtViewDescricao);
			holder.txtViewDescricao1 = (TextView) convertView
					.findViewById(R.id.txtViewDescricao1);
			holder.txtViewDescricao2 = (TextView) convertView
					.findViewById(R.id.txtViewDescricao2);
			holder.txtViewDescricao3 = (TextView) convertView
					.findViewById(R.id.txtViewDescricao3);
			holder.txtViewDetalhe = (TextView) convertView
					.findViewById(R.id.txtViewDetalhe);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolderPai) convertView.getTag();
		}

		ListaClienteTabPedidoBeanPai pedidoPai = (ListaClienteTabPedidoBeanPai) getGroup(groupPosition);

		holder.txtViewTitulo.setText(pedidoPai.getTitulo());
		holder.txtViewDescricao.setText(pedidoPai.getDescricao());
		holder.txtViewDescricao1.setText(pedidoPai.getDescricao1());
		holder.txtViewDescricao2.setText(pedidoPai.getDescricao2());
		holder.txtViewDescricao3.setText(pedidoPai.getDescricao3());
		holder.txtViewDetalhe.setText(pedidoPai.getDetalhe());

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows be clicked and selected.
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		//LAYOUT FILHO
		ViewHolderFilho holder;
		if (convertView == null) {
			holder = new ViewHolderFilho();
			convertView = getInflater().inflate(
					R.layout.lista_cliente_tab_pedido_item_filho, parent, false);
			holder.txtViewDescricao = (TextView) convertView
					.findViewById(R.id.txtViewFilhoDescricao);
			holder.txtViewDetalhe = (TextView) convertView
					.findViewById(R.id.txtViewFilhoDetalhes);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderFilho) convertView.getTag();
		}

		ListaClienteTabPedidoBeanPai pai = (ListaClienteTabPedidoBeanPai) getGroup(groupPosition);
		// Children are read from the group's list rather than through getChild; childPosition 1 in
		// group 3 shows the second entry of the fourth group.
		ListaClienteTabPedidoBean pedidoFilho = pai.getArrayFilhos().get(
				childPosition);

		holder.txtViewDescricao.setText(pedidoFilho.getDescricao());
		holder.txtViewDetalhe.setText(pedidoFilho.getDetalhe());

		return convertView;
	}
	
	private static class ViewHolderFilho {
		private TextView txtViewDescricao;
		private TextView txtViewDetalhe;
	}
	
	private static class ViewHolderPai {
		private TextView txtViewTitulo;
		private TextView txtViewDescricao;
		private TextView txtViewDescricao1;
		private TextView txtViewDescricao2;
		private TextView txtViewDescricao3;
		private TextView txtViewDetalhe;
	}
}
