package br.daldatix.forca.modelos.pedido;

/**
 * A code and description copied into the order header (branch, sale type).
 */
public class Referencia {
	private int codigo;
	private String descricao;

	public int Codigo() {
		return codigo;
	}

	public void setCodigo(int value) {
		codigo = value;
	}

	public String Descricao() {
		return descricao;
	}

	public void setDescricao(String value) {
		descricao = value;
	}
}
