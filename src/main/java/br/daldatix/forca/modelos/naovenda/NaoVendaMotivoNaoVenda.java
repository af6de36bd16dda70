package br.daldatix.forca.modelos.naovenda;

/**
 * The reason of a non-sale, as copied into the nv row.
 */
public class NaoVendaMotivoNaoVenda {

	private int codigo;
	private String descricao;

	public NaoVendaMotivoNaoVenda(int codigo, String descricao) {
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
