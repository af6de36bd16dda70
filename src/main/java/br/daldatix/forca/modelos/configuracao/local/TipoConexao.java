package br.daldatix.forca.modelos.configuracao.local;

/**
 * The connection in use, stored as its letter in conftipoconexao: E external, I internal.
 */
public enum TipoConexao {
	EXTERNA("E"), INTERNA("I");

	private final String valor;

	TipoConexao(String valor) {
		this.valor = valor;
	}

	public static TipoConexao fromValor(String valor) {
		return INTERNA.valor.equalsIgnoreCase(valor) ? INTERNA : EXTERNA;
	}

	@Override
	public String toString() {
		return valor;
	}
}
