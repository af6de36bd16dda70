package br.daldatix.forca.dao.listagem.preferencias;

import android.content.Context;

/**
 * Listing preferences of a product list: the six text lines of a product row.
 */
public class PreferenciasLRProduto extends PreferenciasLR {

	public PreferenciasLRProduto(Context p_context) {
		super(p_context);
		adicionar("titulo", "Descrição");
		adicionar("subtitulo", "Marca e grupo");
		adicionar("descricao", "Código e embalagem");
		adicionar("descricao2", "Referência");
		adicionar("detalhe", "Preço");
		adicionar("detalhe2", "NCM e código de barras");
	}
}
