/*
 * Immutable entry held in a Brinde component list: code, description, packaging and quantity,
 * fixed in the constructor and read through capitalized getters.
 */
package br.daldatix.forca.modelos.brinde;

public class Componente {
	private long codigo;
	private String descricao;
	private Embalagem embalagem;
	private double quantidade;

	public Componente(long pCodigo, String pDescricao, Embalagem pEmbalagem, double pQuantidade) {
		codigo = pCodigo;
		descricao = pDescricao;
		embalagem = pEmbalagem;
		quantidade = pQuantidade;
	}

	public long Codigo() {
		return codigo;
	}

	public String Descricao() {
		return descricao;
	}

	public Embalagem Embalagem() {
		return embalagem;
	}

	public double Quantidade() {
		return quantidade;
	}
}
