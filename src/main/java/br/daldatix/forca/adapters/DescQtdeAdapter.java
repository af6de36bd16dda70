/*
 * Renders each quantity-discount tier as a row with its description, discount percentage and
 * value. Both numbers are formatted by Moeda.mascaraDinheiro with DINHEIRO_REAL, and the "%"
 * suffix and "R$" prefix are added here.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.daldatix.forca.LibAuxiliares.Moeda;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.BeanDescQtde;

import java.util.List;

public class DescQtdeAdapter extends JBaseAdapter<BeanDescQtde> {

	public DescQtdeAdapter(Activity context, List<BeanDescQtde> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		
		// Views are looked up only when a row is first inflated; a recycled row reuses the holder
		// stored in its tag, so only the texts change.
		if (view == null) {
			holder = new ViewHolder();
			
			view = inflater.inflate(R.layout.spinner_descqtde, null);
			
			holder.txtViewDescricao = (TextView) view.findViewById(R.id.txtViewDescricao);
			holder.txtViewDesc = (TextView) view.findViewById(R.id.txtViewDesc);
			holder.txtViewValor = (TextView) view.findViewById(R.id.txtViewValor);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		final BeanDescQtde desc = itemList.get(position);
		
		holder.txtViewDescricao.setText(desc.getDescricao());
		holder.txtViewDesc.setText(Moeda.mascaraDinheiro(desc.getDesc(),
				Moeda.DINHEIRO_REAL) + "%");
		holder.txtViewValor.setText("R$"
				+ Moeda.mascaraDinheiro(desc.getVlr(), Moeda.DINHEIRO_REAL));
		
		return view;
	}

	private static class ViewHolder {
		private TextView txtViewDescricao;
		private TextView txtViewDesc;
		private TextView txtViewValor;
	}
}
