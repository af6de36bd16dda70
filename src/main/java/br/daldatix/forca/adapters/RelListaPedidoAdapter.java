/*
 * Builds the rows of an order report list in which each bean is either a client header row or an
 * order row beneath it. getView picks one of two layouts from isCabecalho, fills the holder fields
 * that belong to that layout, and then copies the bean's values into them. Header rows show client
 * code, name, order count and total value. Order rows show code, date, value and position. Both
 * money values go through Moeda.mascaraDinheiro with the DINHEIRO_REAL mode.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.LibAuxiliares.Moeda;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.RelListaPedidoBean;

import java.util.List;

public class RelListaPedidoAdapter extends JBaseAdapter<RelListaPedidoBean>
{
	public RelListaPedidoAdapter(Activity context, List<RelListaPedidoBean> itemList){
		super(context, itemList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The bean is read first because its isCabecalho flag decides which layout to inflate.
		RelListaPedidoBean bean = itemList.get(position);
		// A new holder and a new row are built on every call, and convertView is never reused. A
		// recycled view could carry the other layout, whose holder has the other set of fields.
		ViewHolder holder = new ViewHolder();
		View view = null;		
		// Only the four fields of the chosen layout get set, and the other four stay null. The
		// second isCabecalho check below must therefore pick the same branch as this one.
		if (bean.isCabecalho())
		{ 			
			view = inflater.inflate(R.layout.rel_lista_pedido_item_cli,null);			
			holder.txtCliCod		= (TextView)view.findViewById(R.id.txtCliCod);			
			holder.txtCliDes		= (TextView)view.findViewById(R.id.txtCliDes);       
			holder.txtCliQtPed		= (TextView)view.findViewById(R.id.txtCliQtPed);       
			holder.txtCliVlTotPed	= (TextView)view.findViewById(R.id.txtCliVlTotPed);			
		}							
		else
		{ 			
			view = inflater.inflate(R.layout.rel_lista_pedido_item_ped,null);
			holder.txtPedCod = (TextView)view.findViewById(R.id.txtPedCod);
			holder.txtPedDt = (TextView)view.findViewById(R.id.txtPedDt);
			holder.txtPedVl = (TextView)view.findViewById(R.id.txtPedVl);
			holder.txtPedPosicao = (TextView)view.findViewById(R.id.txtPedPosicao);
		}
		
		view.setTag(holder);

		if (bean.isCabecalho()) {
			holder.txtCliCod.setText(String.valueOf(bean.getCli_cod()));
			holder.txtCliDes.setText(bean.getCli_des());
			holder.txtCliQtPed.setText(String.valueOf(bean.getPed_qt_total()));
			// The total is formatted with the same currency mode as the single order value in the
			// other branch.
			holder.txtCliVlTotPed.setText(Moeda.mascaraDinheiro(bean.getPed_vl_total(), Moeda.DINHEIRO_REAL));
			
		} else { 
			holder.txtPedCod.setText(String.valueOf(bean.getPed_cod()));
			holder.txtPedDt.setText(bean.getPed_dt());
			holder.txtPedVl.setText(Moeda.mascaraDinheiro(bean.getPed_vl(), Moeda.DINHEIRO_REAL));
			holder.txtPedPosicao.setText(bean.getPosicao());
		}
		
		return view;		
	}
     
	/**
	 * The first four fields belong to the client header layout and the last four to the order
	 * layout. Any one holder has only one of the two groups filled.
	 */
	private static  class  ViewHolder
	{
		private TextView txtCliCod;
		private TextView txtCliDes;
		private TextView txtCliQtPed;
		private TextView txtCliVlTotPed;
		
		private TextView txtPedCod;
		private TextView txtPedDt;
		private TextView txtPedVl;
		private TextView txtPedPosicao;
	}	
}
