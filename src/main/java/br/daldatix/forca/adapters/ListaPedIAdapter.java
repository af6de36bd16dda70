/*
 * Binds ListaPedIBean items to rows of the lista_pedi_item layout, with two flag icons and five
 * texts. A row is inflated only when none is recycled, and its child views are cached in a
 * ViewHolder kept as the view tag. Each call refills every field from the bean at the given
 * position.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaPedIBean;

import java.util.List;

public class ListaPedIAdapter extends JBaseAdapter<ListaPedIBean> {

	public ListaPedIAdapter(Activity context, List<ListaPedIBean> itemList) {
		super(context, itemList);
	}

	private static class ViewHolder {
		private ImageView imgViewPromocao;
		private ImageView imgViewPositivado;
		private TextView txtViewTitulo;
		private TextView txtViewSubTitulo;
		private TextView txtViewDescricao;
		private TextView txtViewDetalhe;
		private TextView txtViewDetalhe2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			vi = inflater.inflate(R.layout.lista_pedi_item, null);

			holder.imgViewPromocao = (ImageView) vi.findViewById(R.id.imgViewPromocao);
			holder.imgViewPositivado = (ImageView) vi.findViewById(R.id.imgViewPositivado);
			holder.txtViewTitulo = (TextView) vi.findViewById(R.id.txtViewTitulo);
			holder.txtViewSubTitulo = (TextView) vi.findViewById(R.id.txtViewSubTitulo);
			holder.txtViewDescricao = (TextView) vi.findViewById(R.id.txtViewDescricao);
			holder.txtViewDetalhe = (TextView) vi.findViewById(R.id.txtViewDetalhe);
			holder.txtViewDetalhe2 = (TextView) vi.findViewById(R.id.txtViewDetalhe2);

			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		ListaPedIBean bean = itemList.get(position);

		// Each flag icon is set visible or gone on every bind, so a recycled row from a flagged
		// item does not leave the icon showing for an unflagged one.
		if (bean.isPositivado()) {
			holder.imgViewPositivado.setImageResource(R.drawable.ic_positivo);
			holder.imgViewPositivado.setVisibility(View.VISIBLE);
		} else
			holder.imgViewPositivado.setVisibility(View.GONE);

		if (bean.isPromocao()) {
			holder.imgViewPromocao.setImageResource(R.drawable.ic_estrela);
			holder.imgViewPromocao.setVisibility(View.VISIBLE);
		} else
			holder.imgViewPromocao.setVisibility(View.GONE);

		// All five texts are reassigned on every bind, so no stale text survives recycling; none
		// of them is passed through DestacaFiltro here.
		holder.txtViewTitulo.setText(bean.getTitulo());
		holder.txtViewSubTitulo.setText(bean.getSubTitulo());
		holder.txtViewDescricao.setText(bean.getDescricao());
		holder.txtViewDetalhe.setText(bean.getDetalhe());
		holder.txtViewDetalhe2.setText(bean.getDetalhe2());

		return vi;
	}

}
