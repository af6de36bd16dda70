/*
 * Shows each branch as a spinner_cabped row, with the icon from the parent's getImagem and the
 * branch description.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.Filial;

import java.util.List;

public class FilialAdapter extends SimpleBaseAdapter<Filial> {

	public FilialAdapter(Activity context, List<Filial> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		
		// A new row is inflated once and its views are cached in a ViewHolder on its tag; recycled
		// rows reuse them.
		if (view == null) {
			holder = new ViewHolder();
			
			view = inflater.inflate(R.layout.spinner_cabped, null);
			
			holder.txtViewDescricao = (TextView) view.findViewById(R.id.txtViewDescricao);
			holder.imgViewIcon = (ImageView) view.findViewById(R.id.imgViewIcon);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		final Filial filial = itemList.get(position);
		
		holder.imgViewIcon.setImageResource(getImagem(filial));
		holder.txtViewDescricao.setText(filial.getDescricao());
		
		return view;
	}

	private static class ViewHolder {
		private TextView txtViewDescricao;
		private ImageView imgViewIcon;
	}
}
