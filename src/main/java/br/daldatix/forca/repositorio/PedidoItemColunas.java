/*
 * Holds the column names of the order item table as string constants, plus a default sort order
 * and a projection array that lists the inherited _ID first and then every column constant
 * declared here. The class only groups constants: its private constructor blocks instances, and
 * callers pass these names to SQLite queries.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

/**
 * Cria as constantes para os atributos da tabela PEDIDO_ITEM
 * 
 */
class PedidoItemColunas implements BaseColumns {
	/**
	 * Construtor privado para manter a classe estatica.
	 */
	private PedidoItemColunas() {
	}

	public static final String PEDIPEDCOD = "pedipedcod";
	public static final String PEDIQT = "pediqt";
	public static final String PEDIVL = "pedivl";
	public static final String PEDIPROCOD = "pediprocod";
	public static final String PEDIPRODES = "pediprodes";
	public static final String PEDIPROEMB = "pediproemb";
	public static final String PEDIPRODESC = "pediprodesc";
	public static final String PEDIPROMARCA = "pedipromarca";
	public static final String PEDIPRONCM = "pediproncm";
	public static final String PEDIPROAUM = "pediproaum";
	public static final String PEDIPRODIVUNIT = "pediprodivunit";
	
	public static final String PEDIPERCDESC = "pedipercdesc";
	public static final String PEDIPROGRUPO1COD = "pediprogrupo1cod";
	public static final String PEDIPROGRUPO2COD = "pediprogrupo2cod";
	public static final String PEDIPROPROCORCOD = "pediproprocorcod";
	public static final String PEDIPROREF = "pediproref";
	public static final String PEDIPROMCOD = "pedipromcod";
	public static final String PEDIDESCQTDECOD = "pedidescqtdecod";
	public static final String PEDIPROCODBAR = "pediprocodbar";
	
	public static final String PEDISTPROPERC = "pedistproperc";
	
	public static final String PEDIVLTAB = "pedivltab";       // Preço da tabela de preços do produto(SEM pontuação)
	public static final String PEDIVLIPI = "pedivlipi";       // IPI do produto(SEM pontuação)
	public static final String PEDISTPROVL = "pedistprovl";   // Valor do substituido tributario(SEM pontuação)

	/**
	 * Sorts ascending by the _id column that the inherited _ID constant names.
	 */
	public static final String DEFAULT_SORT_ORDER = "_id ASC";
	
	/**
	 * Projection for queries on this table; its order, not the declaration order above, fixes the
	 * position of each column in a cursor built from it, so code that reads by index depends on it
	 * while lookups by name through getColumnIndex do not.
	 */
	public static String[] colunas = new String[]{_ID, PEDIPEDCOD, PEDIPROCOD, PEDIPRODES,PEDIPROEMB,PEDIPRODESC, PEDIPROAUM, PEDIPRODIVUNIT, PEDIVL, PEDIQT, PEDIPROMARCA, PEDIPROGRUPO1COD, PEDIPROGRUPO2COD, PEDIPROPROCORCOD, PEDIPROREF, PEDIPERCDESC, PEDIPROMCOD, PEDIDESCQTDECOD, PEDIPRONCM, PEDIPROCODBAR, PEDISTPROPERC, PEDISTPROVL, PEDIVLTAB, PEDIVLIPI};
}
