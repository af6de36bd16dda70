/*
 * Immutable snapshot of a client's code, corporate and trade names and CNPJ/CPF string, with the
 * code held as int. Nothing is checked or trimmed.
 */
package br.daldatix.forca.modelos.naovenda;

/**
 * The client of a non-sale, as copied into the nv row.
 */
public class NaoVendaCliente {

	private int codigo;
	private String razao;
	private String fantasia;
	private String cnpjcpf;

	public NaoVendaCliente(int codigo, String razao, String fantasia, String cnpjcpf) {
		this.codigo = codigo;
		this.razao = razao;
		this.fantasia = fantasia;
		this.cnpjcpf = cnpjcpf;
	}

	public int Codigo() {
		return codigo;
	}

	public String Razao() {
		return razao;
	}

	public String Fantasia() {
		return fantasia;
	}

	public String Cnpjcpf() {
		return cnpjcpf;
	}
}
