package br.daldatix.forca.dao.listagem.preferencias;

/**
 * exata matches from the start of a field, parcial anywhere in it.
 */
public enum TipoBusca {
	parcial, exata
}
