/*
 * Shows each Cob as a spinner_cabped row, with the icon chosen by the parent's getImagem and the
 * Cob's description. Inflated rows are reused through a ViewHolder kept in the view's tag.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.Cob;

import java.util.List;

public class CobAdapter extends SimpleBaseAdapter<Cob> {

	public CobAdapter(Activity context, List<Cob> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		
		// Inflation and findViewById run only for a new row; a recycled row brings its holder back
		// from the tag.
		if (view == null) {
			holder = new ViewHolder();
			
			view = inflater.inflate(R.layout.spinner_cabped, null);
			
			holder.txtViewDescricao = (TextView) view.findViewById(R.id.txtViewDescricao);
			holder.imgViewIcon = (ImageView) view.findViewById(R.id.imgViewIcon);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		final Cob cob = itemList.get(position);
		
		holder.imgViewIcon.setImageResource(getImagem(cob));
		holder.txtViewDescricao.setText(cob.getDescricao());
		
		// Color.parseColor throws IllegalArgumentException on text it cannot parse. A null or
		// empty corFonte skips the call and leaves the text color as it is.
		if (cob.getCorFonte() != null && cob.getCorFonte().length() > 0) {
			holder.txtViewDescricao.setTextColor(Color.parseColor(cob.getCorFonte()));
		}
		
		return view;
	}

	private static class ViewHolder {
		private TextView txtViewDescricao;
		private ImageView imgViewIcon;
	}
}
