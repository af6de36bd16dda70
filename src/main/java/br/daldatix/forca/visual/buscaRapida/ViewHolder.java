/*
 * Holds a row's code and title views, stored as the row's tag by AdapterBuscaRapida.
 */
package br.daldatix.forca.visual.buscaRapida;

import android.widget.TextView;

public class ViewHolder
{
	public TextView txtViewCodigo;
	public TextView txtViewTitulo;
}
