/*
 * Shows the items of an order report, one layout per row, with product, package, discount, sale
 * value, table value and quantity. getView inflates a row only when no recycled view is offered.
 * It then keeps the looked-up TextViews in a holder stored as the view's tag, and on later calls
 * it reuses that holder. Every bean value is passed straight to setText without formatting.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.RelPedidoTabItemBean;

import java.util.List;

public class RelPedidoTabItemAdapter extends JBaseAdapter<RelPedidoTabItemBean>{

	public RelPedidoTabItemAdapter(Activity context, List<RelPedidoTabItemBean> itemList){
		super(context, itemList);		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = null;
		// A new row is built only when the list has no view to recycle. The findViewById lookups
		// then run once per row view instead of once per bind.
		if (convertView == null)
		{
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.rel_item_pedido_item, null);
			holder.txtProduto = (TextView)view.findViewById(R.id.txtProduto);
			holder.txtEmbalagem = (TextView)view.findViewById(R.id.txtEmbalagem);
			holder.txtDesc = (TextView)view.findViewById(R.id.txtDesconto);
			holder.txtVlVenda = (TextView)view.findViewById(R.id.txtVlVenda);
			holder.txtVlTabela = (TextView)view.findViewById(R.id.txtVlTabela);
			holder.txtQtde = (TextView)view.findViewById(R.id.txtQtde);
			
			view.setTag(holder);
		}
		else
		{
			// A recycled view always comes from the single layout inflated above, so its tag is a
			// holder of this type.
			holder = (ViewHolder)convertView.getTag();
			view = convertView;
		}
		
		// Binding happens after the branch, so new and recycled rows alike show the data for the
		// current position.
		RelPedidoTabItemBean bean = itemList.get(position);
		holder.txtProduto.setText(bean.getProduto());
		holder.txtEmbalagem.setText(bean.getEmbalagem());
		holder.txtDesc.setText(bean.getDesc());
		holder.txtVlVenda.setText(bean.getVlvenda());
		holder.txtVlTabela.setText(bean.getVltabela());
		holder.txtQtde.setText(bean.getQtde());
		
		return view;
	}
	
	private static class ViewHolder
	{
		private TextView txtProduto;
		private TextView txtEmbalagem;
		private TextView txtDesc;
		private TextView txtVlVenda;
		private TextView txtVlTabela;
		private TextView txtQtde;
	}
}
