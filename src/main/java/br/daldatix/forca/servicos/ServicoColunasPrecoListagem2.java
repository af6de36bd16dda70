package br.daldatix.forca.servicos;

import android.content.Context;

import br.daldatix.forca.beans.ListagemColunasBean;
import br.daldatix.forca.modelos.pedido.TipoFrete;

import java.util.List;

/**
 * The price columns of a product in a price book, on the given freight (FOB takes the FOB discount).
 */
public class ServicoColunasPrecoListagem2 extends ServicoColunasPrecoListagem {

	public ServicoColunasPrecoListagem2(Context ctx) {
		super(ctx);
	}

	public List<ListagemColunasBean> getLista(long procod, int lpcod, TipoFrete tipoFrete) {
		return getLista(procod, lpcod, ServicoProdutoListagem2.precoFrete("precovl", tipoFrete));
	}
}
