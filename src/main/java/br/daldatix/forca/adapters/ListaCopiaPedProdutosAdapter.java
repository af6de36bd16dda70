/*
 * Lists products for copying a pedido, each row showing a status icon plus title, description and
 * detail from ListaCopiaProdutosBean. The icon depends on isPresente, and all views are cached in
 * a ViewHolder kept in the row tag, so reused rows only need their contents reset.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaCopiaProdutosBean;

import java.util.List;

public class ListaCopiaPedProdutosAdapter extends JBaseAdapter<ListaCopiaProdutosBean> {

	public ListaCopiaPedProdutosAdapter(Activity context, List<ListaCopiaProdutosBean> itemList) {
		super(context, itemList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lista_copia_ped_produtos_item, null);
			holder.imgViewPresente = (ImageView) convertView.findViewById(R.id.imgViewPresente);			
			holder.txtViewTitulo = (TextView) convertView.findViewById(R.id.txtViewTitulo);
			holder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
			holder.txtViewDetalhe = (TextView) convertView.findViewById(R.id.txtViewDetalhe);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ListaCopiaProdutosBean item = this.itemList.get(position);

		// Present products get ic_positivo and the rest get ic_bloq; both branches set an image,
		// so a reused row never keeps the previous item's icon.
		if (item.isPresente() == true){
			holder.imgViewPresente.setImageResource(R.drawable.ic_positivo);	
		}
		else{
			holder.imgViewPresente.setImageResource(R.drawable.ic_bloq);	
		}
		// Visibility is set on every call, so the icon shows whatever the inflated layout or an
		// earlier use of the row had set.
		holder.imgViewPresente.setVisibility(View.VISIBLE);
		holder.txtViewTitulo.setText(item.getTitulo());
		holder.txtViewDescricao.setText(item.getDescricao());
		holder.txtViewDetalhe.setText(item.getDetalhe());
		
		return convertView;
	}

	private static class ViewHolder {
		private ImageView imgViewPresente;
		private TextView txtViewTitulo;
		private TextView txtViewDescricao;
		private TextView txtViewDetalhe;
	}
}
