package br.daldatix.forca.beans;

/**
 * A bill of a client's statement; an overdue one shows in red.
 */
public class ListaExtratoBean extends JBaseBean {

	private String titulo;
	private String descricao2;
	private String descricao3;
	private String detalhe;
	private boolean vencido;

	public String getTitulo() {
		return titulo;
	}

	public String getDescricao2() {
		return descricao2;
	}

	public String getDescricao3() {
		return descricao3;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public boolean isVencido() {
		return vencido;
	}
}
