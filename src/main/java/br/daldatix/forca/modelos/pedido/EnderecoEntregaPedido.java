/*
 * Holds a delivery address as plain fields, with a getter and setter for each and no checks or
 * formatting; a new instance has code 0 and null strings.
 */
package br.daldatix.forca.modelos.pedido;

/**
 * The delivery address copied into the order header; code 0 means none was chosen.
 */
public class EnderecoEntregaPedido {
	private int codigo;
	private String rua;
	private String bairro;
	private String municipio;
	/**
	 * The postal code is kept as text, so any leading zeros survive.
	 */
	private String cep;

	public int Codigo() {
		return codigo;
	}

	public void setCodigo(int value) {
		codigo = value;
	}

	public String Rua() {
		return rua;
	}

	public void setRua(String value) {
		rua = value;
	}

	public String Bairro() {
		return bairro;
	}

	public void setBairro(String value) {
		bairro = value;
	}

	public String Municipio() {
		return municipio;
	}

	public void setMunicipio(String value) {
		municipio = value;
	}

	public String Cep() {
		return cep;
	}

	public void setCep(String value) {
		cep = value;
	}
}
