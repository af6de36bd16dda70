/*
 * Read-only commission-report row: an image id, 0 by default, and two texts that start empty.
 */
package br.daldatix.forca.beans;

/**
 * Row of the commission report.
 */
public class ListaRComBean {

	private int image;
	private String titulo = "";
	private String descricao = "";

	public int getImage() {
		return image;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getDescricao() {
		return descricao;
	}
}
