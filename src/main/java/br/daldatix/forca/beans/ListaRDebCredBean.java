/*
 * Read-only debit/credit report row: an image id, 0 by default, and three texts that start as
 * empty strings.
 */
package br.daldatix.forca.beans;

/**
 * Row of the debit/credit report.
 */
public class ListaRDebCredBean {

	private int image;
	private String titulo = "";
	private String descricao = "";
	private String detalhe = "";

	public int getImage() {
		return image;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getDetalhe() {
		return detalhe;
	}
}
