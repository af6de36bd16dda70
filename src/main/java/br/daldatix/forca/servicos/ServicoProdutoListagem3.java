package br.daldatix.forca.servicos;

import android.content.Context;

import br.daldatix.forca.beans.ListagemProdutoBean;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemProduto;

import java.util.List;

/**
 * One page of the photo catalogue: every product, with no price book and no price.
 */
public class ServicoProdutoListagem3 extends ServicoProdutoListagem {

	public ServicoProdutoListagem3(Context ctx) {
		super(ctx);
	}

	public List<ListagemProdutoBean> getLista(IFiltroListagemProduto filtro) {
		return getLista(filtro, null, 0);
	}
}
