/*
 * Shows TV beans in the spinner_cabped layout as an icon and a description. It optionally colours
 * the text from a colour string on the bean. Rows are inflated once and their views cached in a
 * tag holder, and recycled rows reuse that holder before each bean is bound.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.TV;

import java.util.List;

public class TVAdapter extends JBaseAdapter<TV> {

	public TVAdapter(Activity context, List<TV> itemList) {
		super(context, itemList);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder holder;
		View view = null;
		//se trata-se da primeira execução... 
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.spinner_cabped, null);
			holder.txtViewDescricao = (TextView)view.findViewById(R.id.txtViewDescricao);
			holder.imgViewIcon = (ImageView)view.findViewById(R.id.imgViewIcon);
			view.setTag(holder);
		}
		else { //senão... 
			holder = (ViewHolder)convertView.getTag();
			view = convertView;
		}

		TV bean = itemList.get(position);
		holder.imgViewIcon.setImageResource(bean.getImage());
		holder.txtViewDescricao.setText(bean.getDescricao());
		
		//seta cor da fonte...
		if (bean.getCorFonte() != null && bean.getCorFonte().length() > 0) {
			// Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
			// IllegalArgumentException for a string it cannot parse.
			holder.txtViewDescricao.setTextColor(Color.parseColor(bean.getCorFonte()));
		}
		
		return view;
	}
	
	private static class ViewHolder {
		private TextView txtViewDescricao;
		private ImageView imgViewIcon;
	}
}
