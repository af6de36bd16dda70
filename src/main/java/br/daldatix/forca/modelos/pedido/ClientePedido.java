/*
 * Mutable client fields for an order header, filled through setters after construction. Until they
 * are set, the code reads 0 and the three strings read null.
 */
package br.daldatix.forca.modelos.pedido;

/**
 * The client's data copied into the order header.
 */
public class ClientePedido {
	private int codigo;
	private String razao;
	private String fantasia;
	private String cnpjcpf;

	public int Codigo() {
		return codigo;
	}

	public void setCodigo(int value) {
		codigo = value;
	}

	public String Razao() {
		return razao;
	}

	public void setRazao(String value) {
		razao = value;
	}

	public String Fantasia() {
		return fantasia;
	}

	public void setFantasia(String value) {
		fantasia = value;
	}

	public String Cnpjcpf() {
		return cnpjcpf;
	}

	public void setCnpjcpf(String value) {
		cnpjcpf = value;
	}
}
