package br.daldatix.forca.beans;

/**
 * A row of the non-sale list; the code is the id of the nv row and the image shows its status.
 */
public class ListaNaoVendaBean extends JBaseBean {

	private String nvclides;
	private String nvsta;
	private String nvdtlan;
	private String motivo;

	public String getNvclides() {
		return nvclides;
	}

	public void setNvclides(String nvclides) {
		this.nvclides = nvclides;
	}

	public String getNvsta() {
		return nvsta;
	}

	public void setNvsta(String nvsta) {
		this.nvsta = nvsta;
	}

	public String getNvdtlan() {
		return nvdtlan;
	}

	public void setNvdtlan(String nvdtlan) {
		this.nvdtlan = nvdtlan;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}
}
