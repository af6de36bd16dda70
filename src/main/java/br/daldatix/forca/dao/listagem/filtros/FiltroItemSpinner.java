package br.daldatix.forca.dao.listagem.filtros;

/**
 * An entry of a filter spinner; the spinner shows its description.
 */
public class FiltroItemSpinner {

	private int posicao;
	private int codigo;
	private String descricao;

	public FiltroItemSpinner(int p_posicao, int p_codigo, String p_descricao) {
		posicao = p_posicao;
		codigo = p_codigo;
		descricao = p_descricao;
	}

	public int getPosicao() {
		return posicao;
	}

	public int getCodigo() {
		return codigo;
	}

	@Override
	public String toString() {
		return descricao;
	}
}
