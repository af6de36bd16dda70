package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

/**
 * Cria as constantes para os atributos da tabela PrecoProduto
 * 
 */
class PrecoProdutoColunas implements BaseColumns {
	/**
	 * Construtor privado para manter a classe estatica.
	 */
	private PrecoProdutoColunas() {}

	/**
	 * Column names of the product price table; several name variants of one price (PMPROVL,
	 * PMPROVLSEMMAJ) are kept as separate columns.
	 */
	public static final String PMPROCOD    = "pmprocod";
	public static final String PMCLICONTRICMS   = "pmclicontricms";
	public static final String PMPERCMAJCPF        = "pmpercmajcpf";
	public static final String PMDESC        = "pmdesc";
	public static final String PMAUM        = "pmaum";
	public static final String PMPROVLSEMMAJ    = "pmprovlsemmaj";
	public static final String PMPROVL         = "pmprovl";
	public static final String PMPROMCOD    = "pmpromcod";
	public static final String PMDESCFOB	    = "pmdescfob";
	public static final String PMPROMVALOR     = "pmpromvalor";
	public static final String PMPROMTIPOVALOR = "pmpromtipovalor";
	public static final String PMSTPROPERC     = "pmstproperc";
	public static final String PMLPCOD         = "pmlpcod";
	public static final String PMPZMED         = "pmpzmed";
		
	public static final String PMVLIPI         = "pmprovlipi";   // Valor do IPI

	/**
	 * Only the columns listed here are returned by a query using this projection; _ID is absent.
	 */
	public static String[] colunas = new String[]{PMPROCOD, PMCLICONTRICMS, PMPERCMAJCPF, PMDESC, PMAUM, PMPROVL, PMPROVLSEMMAJ, PMPROMCOD, PMPROMVALOR, PMPROMTIPOVALOR, PMSTPROPERC, PMLPCOD, PMPZMED, PMDESCFOB, PMVLIPI};
}
