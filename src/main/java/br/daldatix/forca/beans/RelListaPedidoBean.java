/*
 * Holds one row of the order report, either a client header or a single order, and cabecalho tells
 * which. The other fields carry the client's code and name, an order count and total, and one
 * order's code, date, value and posicao. Values are plain fields with accessors, and nothing is
 * computed here.
 */
package br.daldatix.forca.beans;

/**
 * Row of the order report: a client header (cabecalho, with the client's order count and total) or one of its orders.
 */
public class RelListaPedidoBean {

	/**
	 * False by default, so a new bean is an order row until setCabecalho(true) is called.
	 */
	private boolean cabecalho;
	private long cli_cod;
	private String cli_des = "";
	private int ped_qt_total;
	/**
	 * Totals and values are kept as double, and the texts start as "", so formatting is left to
	 * whoever shows the row.
	 */
	private double ped_vl_total;
	private String ped_cod = "";
	private String ped_dt = "";
	private double ped_vl;
	private String posicao = "";

	public boolean isCabecalho() {
		return cabecalho;
	}

	public void setCabecalho(boolean cabecalho) {
		this.cabecalho = cabecalho;
	}

	public long getCli_cod() {
		return cli_cod;
	}

	public void setCli_cod(long cli_cod) {
		this.cli_cod = cli_cod;
	}

	public String getCli_des() {
		return cli_des;
	}

	public void setCli_des(String cli_des) {
		this.cli_des = cli_des;
	}

	public int getPed_qt_total() {
		return ped_qt_total;
	}

	public void setPed_qt_total(int ped_qt_total) {
		this.ped_qt_total = ped_qt_total;
	}

	public double getPed_vl_total() {
		return ped_vl_total;
	}

	public void setPed_vl_total(double ped_vl_total) {
		this.ped_vl_total = ped_vl_total;
	}

	public String getPed_cod() {
		return ped_cod;
	}

	public void setPed_cod(String ped_cod) {
		this.ped_cod = ped_cod;
	}

	public String getPed_dt() {
		return ped_dt;
	}

	public void setPed_dt(String ped_dt) {
		this.ped_dt = ped_dt;
	}

	public double getPed_vl() {
		return ped_vl;
	}

	public void setPed_vl(double ped_vl) {
		this.ped_vl = ped_vl;
	}

	public String getPosicao() {
		return posicao;
	}

	public void setPosicao(String posicao) {
		this.posicao = posicao;
	}
}
