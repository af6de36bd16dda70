package br.daldatix.forca.modelos.pedido;

/**
 * The collection type of an order; Sigla is the type kept in pedcobtipo.
 */
public class Cobranca extends Referencia {
	private String sigla;

	public String Sigla() {
		return sigla;
	}

	public void setSigla(String value) {
		sigla = value;
	}
}
