/*
 * Immutable code and description pair for the client's line of business, held by Cliente.
 */
package br.daldatix.forca.modelos.cliente;

public class ClienteRamoAtividade {

	private int codigo;
	private String descricao;

	public ClienteRamoAtividade(int codigo, String descricao) {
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
