/*
 * Offers a fixed two-item freight-type list with no database access: CIF with code 0 and FOB with
 * code 1. Each item is checked when its code equals getCodItemPreSelecionado(), which subclasses
 * must supply. StringAdapter renders the list.
 */
package br.daldatix.forca.visual;

import android.app.Activity;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.JBaseAdapter;
import br.daldatix.forca.adapters.StringAdapter;
import br.daldatix.forca.beans.JBaseBean;

import java.util.ArrayList;
import java.util.List;

public abstract class ListaSelecaoString extends JBaseListaSelecao<JBaseBean> {
	
	public ListaSelecaoString(Activity p_context, int pTipoFrete) {
		super(p_context, "Tipo de Frete", pTipoFrete);
	}
	
	@Override
	protected List<JBaseBean> getLista() {
		List<JBaseBean> lista = new ArrayList<JBaseBean>();
		
		{
			JBaseBean bean = new JBaseBean();
			bean.setCodigo(0);
			bean.setDescricao("CIF");
			
			// For example, if getCodItemPreSelecionado() returns 1, CIF gets the unchecked icon
			// and FOB the checked one. A value such as 2 leaves both unchecked.
			bean.setImage(getCodItemPreSelecionado() == bean.getCodigo() ? 
					R.drawable.ic_spinner_checked : 
						R.drawable.ic_spinner_unchecked);
			
			lista.add(bean);
		}
		
		{
			JBaseBean bean = new JBaseBean();
			bean.setCodigo(1);
			bean.setDescricao("FOB");
			
			bean.setImage(getCodItemPreSelecionado() == bean.getCodigo() ? 
					R.drawable.ic_spinner_checked : 
						R.drawable.ic_spinner_unchecked);
			
			lista.add(bean);
		}
		
		return lista;
	}

	@Override
	protected JBaseAdapter<JBaseBean> getAdapter(List<JBaseBean> pLista) {
		return new StringAdapter(context, pLista);
	}
	
	/**
	 * Supplies the code compared against 0 and 1 when getLista builds the items.
	 */
	public abstract int getCodItemPreSelecionado();
}
