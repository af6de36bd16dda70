package br.daldatix.forca.beans;

/**
 * A sale type in the header's list, with its font colour ("#RRGGBB") and whether it may be chosen.
 */
public class TV extends JBaseBean {
	private String corFonte = "";
	private boolean selecionavel = true;

	public String getCorFonte() {
		return corFonte;
	}

	public void setCorFonte(String corFonte) {
		this.corFonte = corFonte;
	}

	public boolean isSelecionavel() {
		return selecionavel;
	}

	public void setSelecionavel(boolean selecionavel) {
		this.selecionavel = selecionavel;
	}
}
