/*
 * Holds the column names of the product table as string constants and one projection array listing
 * all twenty-seven of them in declaration order. The private constructor blocks instances, so the
 * class serves only as a holder for these names in SQLite queries.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

/**
 * Cria as constantes para os atributos da tabela PRODUTO
 * 
 */
class ProdutoColunas implements BaseColumns {
	/**
	 * Construtor privado para manter a classe estatica.
	 */
	private ProdutoColunas() {}
	
	public static final String PROCOD      	  = "procod";
	public static final String PROUNICO      = "prounico";
	public static final String PRODES       = "prodes";
	public static final String PROMARCA       = "promarca";
	public static final String PROEMB			= "proemb";
	public static final String PROEMBUNID       = "proembunid";
	public static final String PROEMBCOD       = "proembcod";
	public static final String PROEMBMAST       = "proembmast";
	public static final String PROEMBMASTUNID       = "proembmastunid";
	
	public static final String PROMASTER       = "promaster";
	
	public static final String PRODIVUNIT	= "prodivunit";

	public static final String PRONCM	  		= "proncm";
	public static final String PROCODBAR        = "procodbar";
	public static final String PROSTA       	  = "prosta";
	public static final String PROEST       = "proest";

	public static final String PROREF     = "proref";
	
	public static final String PROGRUPOCOD 		 = "progrupocod";
	public static final String PROGRUPO1COD 		= "progrupo1cod";
	public static final String PROGRUPO2COD 		= "progrupo2cod";

	public static final String PROPROCORCOD       	= "proprocorcod";
	public static final String PRODEPPCOD       	= "prodeppcod";
	
	public static final String PROSECPCOD       = "prosecpcod";
	public static final String PROCATCOD 	        = "procatcod";
	public static final String PROSCATCOD       = "proscatcod";
	
	/**
	 * Unlike its neighbours, this column name has an underscore after the prefix, so queries
	 * should refer to the constant rather than retype the name.
	 */
	public static final String PRODTULTVENDA = "pro_dtultvenda";
	public static final String PROCOMBO = "procombo";
	public static final String PROARQFOTO = "proarqfoto";
	
	/**
	 * The inherited _ID is not listed, so a cursor from this projection has no _id column; a new
	 * column constant must also be added here to be returned by queries that use this array.
	 */
	public static String[] colunas = new String[]{PROCOD, 
										PROUNICO, 
										PRODES,  
										PROMARCA,
										PROEMB, 
										PROEMBUNID, 
										PROEMBCOD, 
										PROEMBMAST, 
										PROEMBMASTUNID, 
										PROMASTER, 
										PRODIVUNIT, 
										PRONCM, 
										PROCODBAR, 
										PROSTA, 
										PROEST, 
										PROREF, 
										PROGRUPOCOD, 
										PROGRUPO1COD, 
										PROGRUPO2COD, 
										PROPROCORCOD, 
										PRODEPPCOD, 
										PROSECPCOD, 
										PROCATCOD, 
										PROSCATCOD,
										PRODTULTVENDA,
										PROCOMBO,
										PROARQFOTO
										};
}
