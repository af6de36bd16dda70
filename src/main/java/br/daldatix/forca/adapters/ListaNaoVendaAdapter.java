/*
 * Binds each ListaNaoVendaBean in the inherited itemList to a row of the lista_naovenda_item
 * layout, showing an image and four texts. getView inflates a row only when the list offers no
 * recycled view. It caches the row's child views in a ViewHolder stored as the view's tag, and on
 * every call refills them from the bean at the given position.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaNaoVendaBean;

public class ListaNaoVendaAdapter extends JBaseAdapter<ListaNaoVendaBean> {
	public ListaNaoVendaAdapter(Activity context) {
		super(context);
	}

	/**
	 * Holds the child views found at inflation, so a recycled row skips the findViewById lookups.
	 */
	private static class ViewHolder {
		private ImageView  imgViewLogo;
		private TextView txtViewNvclides;
		private TextView txtViewNvsta;
		private TextView txtViewNvdtlan;
		private TextView txtViewMotivo;
	}
			 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			vi = inflater.inflate(R.layout.lista_naovenda_item, null);
			
			
			holder.imgViewLogo = (ImageView) vi.findViewById(R.id.imgViewLogo);
			holder.txtViewNvclides       = (TextView) vi.findViewById(R.id.txtViewCliDes);
			holder.txtViewNvsta        = (TextView) vi.findViewById(R.id.txtViewSta);
			holder.txtViewNvdtlan        = (TextView) vi.findViewById(R.id.txtViewDtlan);
			holder.txtViewMotivo       = (TextView) vi.findViewById(R.id.txtViewMotivo);
			
			vi.setTag(holder);
			// Set only when the row is inflated; this adapter changes no background afterwards, so
			// a recycled row keeps it.
			vi.setBackgroundColor(Color.TRANSPARENT);
		} else
			holder = (ViewHolder) vi.getTag();

		ListaNaoVendaBean bean = itemList.get(position);
		
		holder.imgViewLogo.setImageResource(bean.getImage());
		holder.txtViewNvclides.setText(bean.getNvclides());
		holder.txtViewNvsta.setText(bean.getNvsta());
		holder.txtViewNvdtlan.setText(bean.getNvdtlan());
		holder.txtViewMotivo.setText(bean.getMotivo());
		
		
		

		return vi;
	}

}
