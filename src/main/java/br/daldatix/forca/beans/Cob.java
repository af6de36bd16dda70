package br.daldatix.forca.beans;

/**
 * A collection type in the header's list; Sigla is its type (cobtipo).
 */
public class Cob extends JBaseBean {
	private String corFonte = "";
	private String sigla = "";

	public String getCorFonte() {
		return corFonte;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
}
