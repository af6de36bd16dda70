/*
 * Holds the advanced-search flag that JMenuBuscaRapida reads and toggles, and saves it on request.
 */
package br.daldatix.forca.visual.buscaRapida;

public interface IPreferenciaBuscaRapida {
	
	public boolean isUsaBuscaAvancada();
	public void setUsaBuscaAvancada(boolean usaBuscaAvancada);
	public void salvarPreferencias();	
}
