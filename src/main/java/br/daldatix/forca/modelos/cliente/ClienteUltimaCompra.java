/*
 * Immutable summary of the client's last purchase: a date, a day count and an amount, stored
 * exactly as passed in.
 */
package br.daldatix.forca.modelos.cliente;

import br.daldatix.forca.Data;

public class ClienteUltimaCompra {

	private Data data;
	private int dias;
	private double valor;

	public ClienteUltimaCompra(Data data, int dias, double valor) {
		this.data = data;
		this.dias = dias;
		this.valor = valor;
	}

	public Data Data() {
		return data;
	}

	public int Dias() {
		return dias;
	}

	public double Valor() {
		return valor;
	}
}
