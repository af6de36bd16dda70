/*
 * Binds ListagemProdutoBean items to catalogue rows from listagem_produto_item: a positivado icon,
 * a title whose colour may come from the bean, and six more text fields. For each text field, a
 * named entry in the preferences decides whether the text goes through DestacaFiltro.getTexto with
 * texto_destaque or is shown as it is. The stock line is shown or hidden by a remote configuration
 * read once in the constructor. Each view's state is set on every call, so recycled rows show only
 * their current item.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListagemProdutoBean;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCatalogoProduto;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;

import java.util.List;

public class ListagemProdutoAdapter extends SimpleBaseAdapter {
	/**
	 * Starts null and is only assigned by setPreferencias, so that call must come before the list
	 * draws its first row or getView throws NullPointerException.
	 */
	private PreferenciasLRCatalogoProduto preferencias;
	/**
	 * Stays empty unless the three-argument constructor sets it; it is passed unchanged to every
	 * DestacaFiltro.getTexto call.
	 */
	private String texto_destaque = "";
	/**
	 * Read once in the constructor, then consulted on every row for ExibeEstoque.
	 */
	private ConfiguracaoRemota confRemota;

	private static class ViewHolder {
		private ImageView imgViewPromo;
		private ImageView imgViewPositivado;
		private TextView txtViewTitulo;
		private TextView txtViewSubTitulo;
		private TextView txtViewDescricao;
		private TextView txtViewDescricao2;
		private TextView txtViewDetalhe;
		private TextView txtViewDetalhe2;
		private TextView txtViewEstoque;
		private ColorStateList corTitulo;
	}

	public ListagemProdutoAdapter(Activity context, List itemList) {
		super(context, itemList);
		// The repository is closed right after reading, so the adapter keeps only the returned
		// configuration.
		RepositorioConfiguracaoRemota repositorioConfiguracaoRemota = new RepositorioConfiguracaoRemota(context);
		confRemota = repositorioConfiguracaoRemota.buscarConf();
		repositorioConfiguracaoRemota.fechar();
	}

	public ListagemProdutoAdapter(Activity context, List itemList,
			String texto_destaque) {
		// Delegates so that the configuration is loaded the same way, then replaces the empty
		// highlight text.
		this(context, itemList);
		this.texto_destaque = texto_destaque;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listagem_produto_item, null);
			viewHolder.imgViewPromo = (ImageView) convertView.findViewById(R.id.imgViewPromo);
			viewHolder.imgViewPositivado = (ImageView) convertView.findViewById(R.id.imgViewPositivado);
			viewHolder.txtViewTitulo = (TextView) convertView.findViewById(R.id.txtViewTitulo);
			// Captured straight after the lookup, before any bean colour is applied, so it holds
			// the layout's own colours for rows without corrgb.
			viewHolder.corTitulo = viewHolder.txtViewTitulo.getTextColors();
			viewHolder.txtViewSubTitulo = (TextView) convertView.findViewById(R.id.txtViewSubTitulo);
			viewHolder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
			viewHolder.txtViewDescricao2 = (TextView) convertView.findViewById(R.id.txtViewDescricao2);
			viewHolder.txtViewDetalhe = (TextView) convertView.findViewById(R.id.txtViewDetalhe);
			viewHolder.txtViewDetalhe2 = (TextView) convertView.findViewById(R.id.txtViewDetalhe2);
			viewHolder.txtViewEstoque = (TextView) convertView.findViewById(R.id.txtViewEstoque);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ListagemProdutoBean bean = (ListagemProdutoBean) itemList.get(position);

		// The promo image is only ever hidden here; doing so on each call keeps it hidden on
		// recycled rows too.
		viewHolder.imgViewPromo.setVisibility(View.GONE);
		
		if (bean.isPositivado()) {
            viewHolder.imgViewPositivado.setImageResource(R.drawable.ic_positivo);
            viewHolder.imgViewPositivado.setVisibility(View.VISIBLE);
        }
        else
			viewHolder.imgViewPositivado.setVisibility(View.GONE);
		
		// For example, with "titulo" enabled and texto_destaque "abc", the title is set to
		// DestacaFiltro.getTexto(titulo, "abc"); when it is disabled, the plain title is set.
		// getPreferencia must return a non-null entry for each key used here: titulo, subtitulo,
		// descricao, descricao2, detalhe, detalhe2 and estoque.
		if(preferencias.getPreferencia("titulo").isHabilitado())
			viewHolder.txtViewTitulo.setText(DestacaFiltro.getTexto(bean.getTitulo(), texto_destaque));
		else
			viewHolder.txtViewTitulo.setText(bean.getTitulo());
		
		// A non-empty corrgb colours the title, else it takes the layout's color back.
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		if(bean.getCorrgb() != null && bean.getCorrgb().length() > 0)
			viewHolder.txtViewTitulo.setTextColor(Color.parseColor(bean.getCorrgb()));
		else
			viewHolder.txtViewTitulo.setTextColor(viewHolder.corTitulo);
		
		if(preferencias.getPreferencia("subtitulo").isHabilitado())
			viewHolder.txtViewSubTitulo.setText(DestacaFiltro.getTexto(bean.getSubTitulo(), texto_destaque));
		else
			viewHolder.txtViewSubTitulo.setText(bean.getSubTitulo());
		
		if(preferencias.getPreferencia("descricao").isHabilitado())
			viewHolder.txtViewDescricao.setText(DestacaFiltro.getTexto(bean.getDescricao(), texto_destaque));
		else
			viewHolder.txtViewDescricao.setText(bean.getDescricao());
		
		if(preferencias.getPreferencia("descricao2").isHabilitado())
			viewHolder.txtViewDescricao2.setText(DestacaFiltro.getTexto(bean.getDescricao2(), texto_destaque));
		else
			viewHolder.txtViewDescricao2.setText(bean.getDescricao2());
		
		if(preferencias.getPreferencia("detalhe").isHabilitado())
			viewHolder.txtViewDetalhe.setText(DestacaFiltro.getTexto(bean.getDetalhe(), texto_destaque));
		else
			viewHolder.txtViewDetalhe.setText(bean.getDetalhe());
		
		if(preferencias.getPreferencia("detalhe2").isHabilitado())
			viewHolder.txtViewDetalhe2.setText(DestacaFiltro.getTexto(bean.getDetalhe2(), texto_destaque));
		else
			viewHolder.txtViewDetalhe2.setText(bean.getDetalhe2());

		if(preferencias.getPreferencia("estoque").isHabilitado())
			viewHolder.txtViewEstoque.setText(DestacaFiltro.getTexto(bean.getEstoque(), texto_destaque));
		else
			viewHolder.txtViewEstoque.setText(bean.getEstoque());

		// Applies to every row alike, because it depends on the remote configuration and not on
		// the bean.
		viewHolder.txtViewEstoque.setVisibility(confRemota.ExibeEstoque()?View.VISIBLE:View.GONE);

		return convertView;
	}
	
	public void setPreferencias(PreferenciasLRCatalogoProduto preferencias) {
		this.preferencias = preferencias;
	}
}
