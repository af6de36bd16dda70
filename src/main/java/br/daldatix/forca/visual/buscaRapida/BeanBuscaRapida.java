/*
 * JBaseBean subclass that declares no members of its own.
 */
package br.daldatix.forca.visual.buscaRapida;

import br.daldatix.forca.beans.JBaseBean;

public class BeanBuscaRapida extends JBaseBean 
{
}
