/*
 * Immutable pair of a numeric code and a description, used as the client's billing entry.
 */
package br.daldatix.forca.modelos.cliente;

public class ClienteCobranca {

	private int codigo;
	private String descricao;

	public ClienteCobranca(int codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public int Codigo() {
		return codigo;
	}

	public String Descricao() {
		return descricao;
	}
}
