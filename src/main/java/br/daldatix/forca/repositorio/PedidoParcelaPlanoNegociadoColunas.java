package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

/**
 * Cria as constantes para os atributos das parcelas do plano de pagamento
 * negociado do pedido
 * 
 */
class PedidoParcelaPlanoNegociadoColunas implements BaseColumns {
	/**
	 * Construtor privado para manter a classe estatica.
	 */
	private PedidoParcelaPlanoNegociadoColunas() {
	}

	/**
	 * Constant names use the PVPLPG prefix, but the stored names use pedplpg.
	 */
	public static final String PVPLPGPVCOD = "pedplpgpvcod";
	public static final String PVPLPGPARC = "pedplpgparc";
	public static final String PVPLPGDTVENC = "pedplpgdtvenc";

	/**
	 * No direction is given, so SQLite sorts the installments by due date ascending.
	 */
	public static final String DEFAULT_SORT_ORDER = "pedplpgdtvenc ";

	public static String[] colunas = new String[]{_ID, PVPLPGPVCOD, PVPLPGPARC, PVPLPGDTVENC	};
}
