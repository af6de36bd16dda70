package br.daldatix.forca.beans;

/**
 * An entry of the client maintenance menu.
 */
public class ListaManterClienteBean extends JBaseBean {

	private String titulo;

	public String getTitulo() {
		return titulo;
	}
}
