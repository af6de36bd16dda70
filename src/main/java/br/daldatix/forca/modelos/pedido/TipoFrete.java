package br.daldatix.forca.modelos.pedido;

/**
 * Freight of an order (pedtipofrete). The order of the constants is the code of the freight list (0 CIF, 1 FOB).
 */
public enum TipoFrete {
	CIF, FOB;

	/** Null or unknown values give CIF, the column's default. */
	public static TipoFrete fromValor(String valor) {
		return "FOB".equalsIgnoreCase(valor == null ? "" : valor.trim()) ? FOB : CIF;
	}
}
