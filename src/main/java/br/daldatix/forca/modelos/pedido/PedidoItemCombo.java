package br.daldatix.forca.modelos.pedido;

import br.daldatix.forca.modelos.combo.TipoItemCombo;

/**
 * A product of a combo in an order (table pedcomboitem). Valor is its unit price in the combo (0 for
 * a gift) and ValorBonificacao what the combo takes off the table price, so the table price is
 * their sum. The line's quantity is QuantidadeItemCombo (per combo) times Quantidade (combos).
 */
public class PedidoItemCombo {
	private long id;
	private int codigoPedido;
	private long codigoCombo;
	private long codigoItemCombo;
	private String descricaoItemCombo;
	private String embalagemItemCombo;
	private String marcaItemCombo;
	private String unidadeItemCombo;
	private int quantidadeItemCombo;
	private int quantidade;
	private float valor;
	private float percST;
	private TipoItemCombo tipo = TipoItemCombo.COMPONENTE;
	private float valorBonificacao;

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

	public long CodigoItemCombo() {
		return codigoItemCombo;
	}

	public void setCodigoItemCombo(long value) {
		codigoItemCombo = value;
	}

	public String DescricaoItemCombo() {
		return descricaoItemCombo;
	}

	public void setDescricaoItemCombo(String value) {
		descricaoItemCombo = value;
	}

	public String EmbalagemItemCombo() {
		return embalagemItemCombo;
	}

	public void setEmbalagemItemCombo(String value) {
		embalagemItemCombo = value;
	}

	public String MarcaItemCombo() {
		return marcaItemCombo;
	}

	public void setMarcaItemCombo(String value) {
		marcaItemCombo = value;
	}

	public String UnidadeItemCombo() {
		return unidadeItemCombo;
	}

	public void setUnidadeItemCombo(String value) {
		unidadeItemCombo = value;
	}

	public int QuantidadeItemCombo() {
		return quantidadeItemCombo;
	}

	public void setQuantidadeItemCombo(int value) {
		quantidadeItemCombo = value;
	}

	public int Quantidade() {
		return quantidade;
	}

	public void setQuantidade(int value) {
		quantidade = value;
	}

	public float Valor() {
		return valor;
	}

	public void setValor(float value) {
		valor = value;
	}

	public float PercST() {
		return percST;
	}

	public void setPercST(float value) {
		percST = value;
	}

	public TipoItemCombo Tipo() {
		return tipo;
	}

	public void setTipo(TipoItemCombo value) {
		tipo = value;
	}

	public float ValorBonificacao() {
		return valorBonificacao;
	}

	public void setValorBonificacao(float value) {
		valorBonificacao = value;
	}

	/** The ST of the whole line, rounded to cents. */
	public float ValorST() {
		return Math.round(valor * quantidadeItemCombo * quantidade * percST) / 100f;
	}

	/** The table price of one unit. */
	public double ValorBruto() {
		return valor + valorBonificacao;
	}
}
