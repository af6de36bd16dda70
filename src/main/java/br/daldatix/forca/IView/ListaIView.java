package br.daldatix.forca.IView;

import java.util.List;

/**
 * A view that shows the items of a list.
 */
public interface ListaIView<T> {

	public void filtrar(List<T> itens);
}
