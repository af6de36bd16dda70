package br.daldatix.forca.beans;

/**
 * A product of the client's mix: the order's product row plus the client's last purchase of it.
 */
public class ListaPedMixBean extends ListaProdutoBean {
	private String ultimaCompra = "";
	private String ultimaCompra2 = "";

	public void setCodigo(long codigo) {
		super.setCodigo((int) codigo);
	}

	public String getUltimaCompra() {
		return ultimaCompra;
	}

	public void setUltimaCompra(String ultimaCompra) {
		this.ultimaCompra = ultimaCompra;
	}

	public String getUltimaCompra2() {
		return ultimaCompra2;
	}

	public void setUltimaCompra2(String ultimaCompra2) {
		this.ultimaCompra2 = ultimaCompra2;
	}
}
