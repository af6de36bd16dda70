/*
 * Callback that JMenuBuscaRapida calls with the text to search, already converted to the current
 * search mode.
 */
package br.daldatix.forca.visual.buscaRapida;

public interface JMenuBuscaRapidaListener
{
	public abstract void aoPesquisar(String textoBusca);
}
