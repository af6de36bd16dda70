/*
 * Holds one instalment row as plain fields, with a getter and setter for each and no checks; the
 * setter stores the given Data object itself, so later changes to that object show through.
 */
package br.daldatix.forca.modelos.pedido;

import br.daldatix.forca.Data;

/**
 * One instalment of an order's negotiated payment plan (table pedplpg).
 */
public class PedidoParcelaPlanoNegociado {
	private long id;
	/**
	 * A long here, unlike the int order code in PedidoItem and PedidoCombo.
	 */
	private long codigoPedido;
	private int numeroDaParcela;
	private Data dataVencimento;

	public long Id() {
		return id;
	}

	public void setId(long value) {
		id = value;
	}

	public long CodigoPedido() {
		return codigoPedido;
	}

	public void setCodigoPedido(long value) {
		codigoPedido = value;
	}

	public int NumeroDaParcela() {
		return numeroDaParcela;
	}

	public void setNumeroDaParcela(int value) {
		numeroDaParcela = value;
	}

	public Data DataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Data value) {
		dataVencimento = value;
	}
}
