/*
 * Holds one combo row of an order as plain fields, with a getter and setter for each and no logic
 * or checks. codigoPedido links the row to the order and codigoCombo to the combo; quantidade
 * counts combos, while valorTab and valorComponentes are per single combo.
 */
package br.daldatix.forca.modelos.pedido;

/**
 * A combo in an order (table pedcombo): how many combos, the table value of one combo and its value
 * at the combo's prices (ValorComponentes).
 */
public class PedidoCombo {
	private long id;
	private int codigoPedido;
	/**
	 * A long, while the order code beside it is an int.
	 */
	private long codigoCombo;
	private String descricaoCombo;
	/**
	 * The number of combos; each PedidoItemCombo line multiplies its per-combo quantity by this.
	 */
	private int quantidade;
	private float valorTab;
	private float valorComponentes;
	private String sistematica;

	public long Id() {
		return id;
	}

	public void setId(long value) {
		id = value;
	}

	public int CodigoPedido() {
		return codigoPedido;
	}

	public void setCodigoPedido(int value) {
		codigoPedido = value;
	}

	public long CodigoCombo() {
		return codigoCombo;
	}

	public void setCodigoCombo(long value) {
		codigoCombo = value;
	}

	public String DescricaoCombo() {
		return descricaoCombo;
	}

	public void setDescricaoCombo(String value) {
		descricaoCombo = value;
	}

	public int Quantidade() {
		return quantidade;
	}

	public void setQuantidade(int value) {
		quantidade = value;
	}

	public float ValorTab() {
		return valorTab;
	}

	public void setValorTab(float value) {
		valorTab = value;
	}

	public float ValorComponentes() {
		return valorComponentes;
	}

	public void setValorComponentes(float value) {
		valorComponentes = value;
	}

	public String Sistematica() {
		return sistematica;
	}

	public void setSistematica(String value) {
		sistematica = value;
	}
}
