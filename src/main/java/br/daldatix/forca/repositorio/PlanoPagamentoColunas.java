package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

/**
 * Cria as constantes para os atributos dos planos de pagamento
 * 
 */
class  PlanoPagamentoColunas implements BaseColumns {
	/**
	 * Construtor privado para manter a classe estatica.
	 */
	private PlanoPagamentoColunas() {}
	
	/**
	 * Unlike the other projections here, colunas below has no _ID, so a cursor from it cannot be
	 * used where an _id column is required.
	 */
	public static final String CLICOD          = "cliplpgclicod";
	public static final String CODIGO          = "plpgcod";
	public static final String DESCRICAO       = "plpgdes";
	public static final String PRAZOMEDIO      = "plpgpzmed";
	public static final String COLUNAPRECO     = "plpgcolpr";
	public static final String ESPECIAL        = "especial";

	public static final String NEGOCIADO   = "plpgnegociado";


	public static final String DEFAULT_SORT_ORDER = "plpgcod ASC";
       
	public static String[] colunas = new String[]{CLICOD, CODIGO, DESCRICAO, PRAZOMEDIO, COLUNAPRECO, ESPECIAL, NEGOCIADO};
}
