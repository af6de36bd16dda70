/*
 * Holds one invoice row: its number, clicod, clides, motdes and motfone, as read by
 * DAORelatorioEntregas. The adapter reads them through the capitalised accessors and shows them
 * under the Cliente and Motorista labels.
 */
package br.daldatix.forca.relatorios.entregas;

class NotaFiscalBean {
	private long numero;
	private long clicod;
	private String clides = "";
	private String motdes = "";
	private String motfone = "";

	public NotaFiscalBean(long numero, long clicod, String clides,
			String motdes, String motfone) {
		super();
		this.numero = numero;
		this.clicod = clicod;
		this.clides = clides;
		this.motdes = motdes;
		this.motfone = motfone;
	}

	public long Clicod() {
		return clicod;
	}

	public String Clides() {
		return clides;
	}

	public long Numero() {
		return numero;
	}

	public String Motdes() {
		return motdes;
	}

	public String Motfone() {
		return motfone;
	}
}
