/*
 * Holds one row of the returns report as four ready text labels, each set and read through plain
 * accessors.
 */
package br.daldatix.forca.beans;

/**
 * Row of the returns report: each field is a ready label, e.g. "[Cliente: 15 - NAME]".
 */
public class ListaRDevolBean {

	/**
	 * Each label starts as "", so an unset field reads as empty rather than null.
	 */
	private String cliente = "";
	private String nota_devol = "";
	private String motivo = "";
	private String nota_ven = "";

	public String getCliente() {
		return cliente;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	public String getNota_devol() {
		return nota_devol;
	}

	public void setNota_devol(String nota_devol) {
		this.nota_devol = nota_devol;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public String getNota_ven() {
		return nota_ven;
	}

	public void setNota_ven(String nota_ven) {
		this.nota_ven = nota_ven;
	}
}
