/*
 * Draws the header rows of a pedido screen from ListaCabPedBean items and hides some rows by their
 * position. The constructor reads ConfiguracaoPedido once from RepositorioConfiguracaoRemota, and
 * getView combines those flags with each item's isVisivel to decide whether a row is shown or
 * collapsed.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaCabPedBean;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoPedido;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;

import java.util.List;

public class ListaCabPedAdapter extends SimpleBaseAdapter<ListaCabPedBean> {
	private ConfiguracaoPedido confPedido;
	
	public ListaCabPedAdapter(Activity context, List<ListaCabPedBean> itemList) {
		super(context, itemList);
		RepositorioConfiguracaoRemota repositorioConfRemota = new RepositorioConfiguracaoRemota(context);
		// The configuration is read only here and fechar is called right after, so flag changes
		// made later are not seen until a new adapter is built.
		confPedido = repositorioConfRemota.buscarConf().ConfPedido();
		repositorioConfRemota.fechar();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lista_cabped_item, null);
			holder.txtViewTitulo = (TextView) convertView
					.findViewById(R.id.txtViewTitulo);
			holder.txtViewDescricao = (TextView) convertView
					.findViewById(R.id.txtViewDescricao);
			holder.imgViewLogo = (ImageView) convertView
					.findViewById(R.id.imgViewLogo);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ListaCabPedBean item = itemList.get(position);
		
		int visibilidade = View.VISIBLE;

		// Cases use the 1-based row number: position 5 is row 6, and position 9 is row 10, which
		// is hidden when UsaObservacaoNF returns false. Rows with no case always stay visible.
		switch (position + 1){
	    case 6:
	    	if (!item.isVisivel()) { visibilidade = View.GONE; }
	    	break;
	    case 10:
	    	if (!confPedido.UsaObservacaoNF()) { visibilidade = View.GONE; }
	    	break;
	    case 11:
	    	if (!confPedido.UsaPrevisaoEntrega()) { visibilidade = View.GONE; }
	    	break;
	    case 12:
	    	if (!confPedido.Usafretefob()) { visibilidade = View.GONE; }
	    	break;
	    case 14:
	    	if (!confPedido.UsaIndice()) { visibilidade = View.GONE; }
	    	break;
	    case 16:
	    	if (!item.isVisivel()) { visibilidade = View.GONE; }
	    	break;
		}

		convertView.setVisibility(visibilidade);
		// Layout params are set on every call because rows are recycled: a view that was shrunk to
		// a height of 1 for a hidden row must get WRAP_CONTENT back when it is reused for a
		// visible one.
		if (visibilidade == View.VISIBLE){
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		else{
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}

		holder.imgViewLogo.setImageResource(item.getImage());
		holder.txtViewTitulo.setText(item.getTitulo());
		holder.txtViewDescricao.setText(item.getDescricao());

		return convertView;
	}
	
	private static class ViewHolder {
		private TextView txtViewTitulo;
		private TextView txtViewDescricao;
		private ImageView imgViewLogo;
	}
}
