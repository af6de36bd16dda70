package br.daldatix.forca.modelos.configuracao.remota;

/**
 * The catalogue screen the ERP chooses (conflayoutcatalogo): 1 ListagemProduto, 2 ListagemProduto2,
 * 3 ListagemProduto3; any other value gives the first.
 */
public enum LayoutCatalogoProduto {
	LISTAGEM(1), LISTAGEM2(2), LISTAGEM3(3);

	private final int valor;

	LayoutCatalogoProduto(int valor) {
		this.valor = valor;
	}

	public static LayoutCatalogoProduto fromValor(int valor) {
		for (LayoutCatalogoProduto layout : values())
			if (layout.valor == valor)
				return layout;
		return LISTAGEM;
	}
}
