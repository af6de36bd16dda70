/*
 * Immutable client address: street, district and postal code as strings, plus a Municipio object.
 * All four come from the constructor unchecked.
 */
package br.daldatix.forca.modelos.cliente;

import br.daldatix.forca.modelos.Municipio;

public class ClienteEndereco {

	private String rua;
	private String bairro;
	private String cep;
	private Municipio municipio;

	public ClienteEndereco(String rua, String bairro, String cep, Municipio municipio) {
		this.rua = rua;
		this.bairro = bairro;
		this.cep = cep;
		this.municipio = municipio;
	}

	public String Rua() {
		return rua;
	}

	public String Bairro() {
		return bairro;
	}

	public String Cep() {
		return cep;
	}

	public Municipio Municipio() {
		return municipio;
	}
}
