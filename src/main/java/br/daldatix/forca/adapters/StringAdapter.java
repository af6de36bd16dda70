/*
 * Draws generic JBaseBean items in the spinner_cabped layout as an icon next to a description. A
 * row is inflated and its two views are cached in a tag holder only when no recycled view is
 * offered. Each call then binds the bean at the given position into the holder.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.JBaseBean;

import java.util.List;

public class StringAdapter extends JBaseAdapter<JBaseBean>{
	
	public StringAdapter(Activity context, List<JBaseBean> itemList) {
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
			// Recycled views come from the same spinner_cabped layout, so their tag is this holder
			// type.
			holder = (ViewHolder)convertView.getTag();
			view = convertView;
		}

		JBaseBean bean = itemList.get(position);
		// The icon is a drawable resource id taken from the bean.
		holder.imgViewIcon.setImageResource(bean.getImage());
		holder.txtViewDescricao.setText(bean.getDescricao());
		
		return view;
	}
	
	private static class ViewHolder {
		private TextView txtViewDescricao;
		private ImageView imgViewIcon;
	}
}
