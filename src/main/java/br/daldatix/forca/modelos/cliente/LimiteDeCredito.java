/*
 * Immutable credit limit and available amount, as doubles. Nothing checks that the available
 * amount stays within the limit.
 */
package br.daldatix.forca.modelos.cliente;

public class LimiteDeCredito {

	private double valorDoLimite;
	private double valorDisponivel;

	public LimiteDeCredito(double valorDoLimite, double valorDisponivel) {
		this.valorDoLimite = valorDoLimite;
		this.valorDisponivel = valorDisponivel;
	}

	public double ValorDoLimite() {
		return valorDoLimite;
	}

	public double ValorDisponivel() {
		return valorDisponivel;
	}
}
