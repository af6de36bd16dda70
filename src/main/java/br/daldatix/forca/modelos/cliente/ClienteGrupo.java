/*
 * Immutable code and description pair naming the client's group, held by DadosGerenciais.
 */
package br.daldatix.forca.modelos.cliente;

public class ClienteGrupo {

	private int codigo;
	private String descricao;

	public ClienteGrupo(int codigo, String descricao) {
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
