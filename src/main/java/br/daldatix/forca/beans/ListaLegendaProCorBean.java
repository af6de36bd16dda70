package br.daldatix.forca.beans;

/**
 * A product colour of the legend: its description and colour ("#RRGGBB").
 */
public class ListaLegendaProCorBean extends JBaseBean {
	private String corrgb = "";

	public String getCorrgb() {
		return corrgb;
	}

	public void setCorrgb(String corrgb) {
		this.corrgb = corrgb;
	}
}
