package br.daldatix.forca.modelos.promocao;

/**
 * How a promotion's value is given (pmpromtipovalor): P a percentage off the price, V a fixed price.
 */
public enum TipoValorPromocao {
	PERCENTUAL, VALOR;

	public static TipoValorPromocao fromString(String valor) {
		return "V".equalsIgnoreCase(valor == null ? "" : valor.trim()) ? VALOR : PERCENTUAL;
	}
}
