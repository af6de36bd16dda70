/*
 * Lists UF beans in the spinner_cabped layout as an icon and a description. It inflates a row and
 * caches its two views in a tag holder only when no recycled view is passed in. Otherwise it
 * reuses the holder from the recycled view's tag, then binds the bean at the given position.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.UF;

import java.util.List;

public class UFAdapter extends JBaseAdapter<UF>{

	public UFAdapter(Activity context, List<UF> ufs) {	
		super(context, ufs);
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
			// The recycled view's tag is the holder set when that view was first inflated with the
			// same layout.
			holder = (ViewHolder)convertView.getTag();
			view = convertView;
		}

		UF bean = itemList.get(position);
		holder.imgViewIcon.setImageResource(bean.getImage());
		holder.txtViewDescricao.setText(bean.getDescricao());
		
		return view;
	}
	
	private static class ViewHolder {
		private TextView txtViewDescricao;
		private ImageView imgViewIcon;
	}
}
