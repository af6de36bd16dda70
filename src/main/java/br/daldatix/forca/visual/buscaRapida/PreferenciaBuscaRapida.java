/*
 * IPreferenciaBuscaRapida kept in a single field, so each new instance starts with the
 * advanced-search flag false, in normal mode.
 */
package br.daldatix.forca.visual.buscaRapida;

class PreferenciaBuscaRapida implements IPreferenciaBuscaRapida
{
	boolean usaBuscaAvancada = false;
	
	@Override
	public boolean isUsaBuscaAvancada() 
	{
		return usaBuscaAvancada;
	}

	@Override
	public void setUsaBuscaAvancada(boolean p_usaBuscaAvancada) 
	{
		usaBuscaAvancada = p_usaBuscaAvancada;
	}

	@Override
	public void salvarPreferencias() 
	{
		
	}

}
