package br.daldatix.forca.beans;

/**
 * A row of a client's purchase history: period, value and number of orders.
 */
public class ListaClienteTabHistComprasBean {

	private String titulo;
	private String valor;
	private String qtdePed;

	public String getTitulo() {
		return titulo;
	}

	public String getValor() {
		return valor;
	}

	public String getQtdePed() {
		return qtdePed;
	}
}
