package br.daldatix.forca.modelos.motivonaovenda;

/**
 * A reason for a non-sale, from table motnv.
 */
public class MotivoNaoVenda {

	private int codigo;
	private String descricao;

	public MotivoNaoVenda(int codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}
}
