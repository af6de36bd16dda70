package br.daldatix.forca.beans;

/**
 * A payment plan in the header's list; negociado plans take instalments.
 */
public class PlPg extends JBaseBean {
	private boolean negociado;

	public boolean isNegociado() {
		return negociado;
	}

	public void setNegociado(boolean negociado) {
		this.negociado = negociado;
	}
}
