package br.daldatix.forca.IView;

/**
 * The list of non-sales.
 */
public interface ListaNaoVendaIView<T> extends ListaIView<T> {

	public void mostrarMensagemErro(String texto);
}
