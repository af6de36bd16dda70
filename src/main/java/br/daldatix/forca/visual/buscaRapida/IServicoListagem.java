/*
 * Declares one operation, setPreferencias, taking no arguments and returning nothing.
 */
package br.daldatix.forca.visual.buscaRapida;

public interface IServicoListagem
{
	public void setPreferencias();
}
