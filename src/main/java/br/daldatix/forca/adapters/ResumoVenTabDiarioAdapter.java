/*
 * Fills the rows of a daily summary list, each with an icon, a title, a description and a detail
 * line. getView inflates a row and caches its views in a tag holder only when no recycled view is
 * passed in. Otherwise it takes the holder back from the recycled view's tag. After that it binds
 * the bean at the given position.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ResumoVenTabDiarioBean;

import java.util.List;

public class ResumoVenTabDiarioAdapter extends JBaseAdapter<ResumoVenTabDiarioBean>
{
	public ResumoVenTabDiarioAdapter(Activity context, List<ResumoVenTabDiarioBean> dadosList){
		super(context, dadosList);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		View view = null;
		//se trata-se da primeira execução... 
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.lista_resumo_tab_diario_item, null);
			holder.imgViewLogo = (ImageView)view.findViewById(R.id.imgViewLogo);
			holder.txtViewTitulo = (TextView)view.findViewById(R.id.txtViewTitulo);
			holder.txtViewDescricao = (TextView)view.findViewById(R.id.txtViewDescricao);			
			holder.txtViewDetalhe = (TextView)view.findViewById(R.id.txtViewDetalhe);
			view.setTag(holder);
		}
		else { //senão... 
			// The tag was set when this view was first inflated, so the cast matches the holder
			// built above.
			holder = (ViewHolder)convertView.getTag();
			view = convertView;
		}
		
		ResumoVenTabDiarioBean bean = itemList.get(position);
		// getImage supplies a drawable resource id, which setImageResource loads directly.
		holder.imgViewLogo.setImageResource(bean.getImage());
		holder.txtViewTitulo.setText(bean.getTitulo());
		holder.txtViewDescricao.setText(bean.getDescricao());
		holder.txtViewDetalhe.setText(bean.getDetalhe());
		
		return view;
	}
	
	private static class ViewHolder
	{
		private ImageView imgViewLogo;
		private TextView txtViewTitulo;
		private TextView txtViewDescricao;		
		private TextView txtViewDetalhe;
	}
}
