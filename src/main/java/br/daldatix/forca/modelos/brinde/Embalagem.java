/*
 * Immutable pair of description and unit, fixed once in the constructor.
 */
package br.daldatix.forca.modelos.brinde;

public class Embalagem {
	private String descricao;
	private String unidade;

	public Embalagem(String pDescricao, String pUnidade) {
		descricao = pDescricao;
		unidade = pUnidade;
	}

	public String Descricao() {
		return descricao;
	}

	public String Unidade() {
		return unidade;
	}
}
