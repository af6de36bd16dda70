package br.daldatix.forca.servicos;

import android.content.Context;

import br.daldatix.forca.beans.ListagemProdutoBean;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemProduto;
import br.daldatix.forca.modelos.pedido.TipoFrete;

import java.util.List;

/**
 * One page of the catalogue on the main price book; on FOB freight the price takes the product's
 * FOB discount (precodescfob, %).
 */
public class ServicoProdutoListagem2 extends ServicoProdutoListagem {

	public ServicoProdutoListagem2(Context ctx) {
		super(ctx);
	}

	public List<ListagemProdutoBean> getLista(IFiltroListagemProduto filtro, int lpcod, TipoFrete tipoFrete) {
		return getLista(filtro, precoFrete("precovl", tipoFrete), lpcod);
	}

	static String precoFrete(String preco, TipoFrete tipoFrete) {
		return tipoFrete == TipoFrete.FOB ? "round(" + preco + " * (1 - coalesce(precodescfob, 0) / 100), 2)" : preco;
	}
}
