package br.daldatix.forca.modelos.combo;

/**
 * Kind of a combo item (combo2.TIPOPRO, pedcomboitemtipopro): a component is sold at the combo's
 * price, a gift (brinde) is free.
 */
public enum TipoItemCombo {
	COMPONENTE("C"), BRINDE("B");

	private final String codigo;

	TipoItemCombo(String codigo) {
		this.codigo = codigo;
	}

	/** An unknown or missing code is a component. */
	public static TipoItemCombo from(String codigo) {
		return BRINDE.codigo.equalsIgnoreCase(codigo) ? BRINDE : COMPONENTE;
	}

	@Override
	public String toString() {
		return codigo;
	}
}
