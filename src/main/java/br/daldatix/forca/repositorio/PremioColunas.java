/*
 * Names the columns of the brindepremio table, which RepositorioBrinde.adicionarPremios queries
 * with this projection and reads back into Premio objects through these same constants; _ID is not
 * part of the projection.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class PremioColunas implements BaseColumns {
	/**
	 * Construtor privado para manter a classe estatica.
	 */
	private PremioColunas() {
	}

	public static final String BRINDEPREMIOPROCOD = "brindepremioprocod";
	public static final String BRINDEPREMIOPRODES = "brindepremioprodes";
	public static final String BRINDEPREMIOPPROEMB = "brindepremioproemb";
	public static final String BRINDEPREMIOPROUND = "brindepremiopround";
	public static final String BRINDEPREMIOQT = "brindepremioqt";

	public static String[] colunas = new String[]{
			BRINDEPREMIOPROCOD, 
			BRINDEPREMIOPRODES,
			BRINDEPREMIOPPROEMB,
			BRINDEPREMIOPROUND,
			BRINDEPREMIOQT
	};
}
