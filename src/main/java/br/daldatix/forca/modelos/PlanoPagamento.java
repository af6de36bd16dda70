/*
 * Mutable holder for a payment plan: code, description, price column, average term and two flags,
 * written through setters and read through capitalized getters. especial and negociado start
 * false, the ints start at 0 and descricao at null until set.
 */
package br.daldatix.forca.modelos;

public class PlanoPagamento {
	private int codigo;
	private String descricao;
	private int colunaPreco;
	private boolean especial = false;
	private int prazoMedio;
	private boolean negociado = false;

	public void setCodigo(int value) {
		codigo = value;
	}

	public void setColunaPreco(int value) {
		colunaPreco = value;
	}

	public void setDescricao(String value) {
		descricao = value;
	}

	public void setEspecial(boolean value) {
		especial = value;
	}

	public void setNegociado(boolean value) {
		negociado = value;
	}

	public void setPrazoMedio(int value) {
		prazoMedio = value;
	}

	public int Codigo() {
		return codigo;
	}

	public int ColunaPreco() {
		return colunaPreco;
	}

	public String Descricao() {
		return descricao;
	}

	public int PrazoMedio() {
		return prazoMedio;
	}

	public boolean Especial() {
		return especial;
	}

	public boolean Negociado() {
		return negociado;
	}
}
