/*
 * Holds one order line as plain fields, with a getter and setter for each. EditPedI fills it from
 * the product, its price row and the values typed on screen, copying the product's descriptive
 * data into the line. The only computed value is ValorST, derived from the unit price, the
 * quantity and the ST percentage.
 */
package br.daldatix.forca.modelos.pedido;

/**
 * One line of an order (table pedi); CodigoPedido is the order's _id. ValorST is the line's tax
 * substitution, PercST of the line total.
 */
public class PedidoItem {
	private long id;
	private int codigoPedido;
	private int codigoProduto;
	private String descricao;
	private String embalagem;
	private String marca;
	private String referencia;
	private String ncm;
	private String codigoDeBarras;
	/**
	 * These limits are copied from the price when the line is saved; EditPedI stores 0 here for a
	 * fixed-value promotion.
	 */
	private float descontoPermitido;
	private float aumentoPermitido;
	private float divisorUnitario;
	/**
	 * The unit price after any discount or increase, not the line total.
	 */
	private float valor;
	/**
	 * A negative value means an increase over the base price, as EditPedI checks against the
	 * allowed increase.
	 */
	private float percDesconto;
	private float percST;
	private float valorTabela;
	/**
	 * The IPI for the whole line, already multiplied by the quantity when EditPedI computes it,
	 * unlike the unit price in valor.
	 */
	private float valorIPI;
	private int quantidade;
	private int codigoGrupo1;
	private int codigoGrupo2;
	private int codigoCor;
	private int codigoPromocao;
	private int codigoDescQtde;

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

	public int CodigoProduto() {
		return codigoProduto;
	}

	public void setCodigoProduto(int value) {
		codigoProduto = value;
	}

	public String Descricao() {
		return descricao;
	}

	public void setDescricao(String value) {
		descricao = value;
	}

	public String Embalagem() {
		return embalagem;
	}

	public void setEmbalagem(String value) {
		embalagem = value;
	}

	public String Marca() {
		return marca;
	}

	public void setMarca(String value) {
		marca = value;
	}

	public String Referencia() {
		return referencia;
	}

	public void setReferencia(String value) {
		referencia = value;
	}

	public String Ncm() {
		return ncm;
	}

	public void setNcm(String value) {
		ncm = value;
	}

	public String CodigoDeBarras() {
		return codigoDeBarras;
	}

	public void setCodigoDeBarras(String value) {
		codigoDeBarras = value;
	}

	public float DescontoPermitido() {
		return descontoPermitido;
	}

	public void setDescontoPermitido(float value) {
		descontoPermitido = value;
	}

	public float AumentoPermitido() {
		return aumentoPermitido;
	}

	public void setAumentoPermitido(float value) {
		aumentoPermitido = value;
	}

	public float DivisorUnitario() {
		return divisorUnitario;
	}

	public void setDivisorUnitario(float value) {
		divisorUnitario = value;
	}

	public float Valor() {
		return valor;
	}

	public void setValor(float value) {
		valor = value;
	}

	public float PercDesconto() {
		return percDesconto;
	}

	public void setPercDesconto(float value) {
		percDesconto = value;
	}

	public float PercST() {
		return percST;
	}

	public void setPercST(float value) {
		percST = value;
	}

	public float ValorTabela() {
		return valorTabela;
	}

	public void setValorTabela(float value) {
		valorTabela = value;
	}

	public float getValorIPI() {
		return valorIPI;
	}

	public void setValorIPI(float value) {
		valorIPI = value;
	}

	public int Quantidade() {
		return quantidade;
	}

	public void setQuantidade(int value) {
		quantidade = value;
	}

	public int CodigoGrupo1() {
		return codigoGrupo1;
	}

	public void setCodigoGrupo1(int value) {
		codigoGrupo1 = value;
	}

	public int CodigoGrupo2() {
		return codigoGrupo2;
	}

	public void setCodigoGrupo2(int value) {
		codigoGrupo2 = value;
	}

	public int CodigoCor() {
		return codigoCor;
	}

	public void setCodigoCor(int value) {
		codigoCor = value;
	}

	public int CodigoPromocao() {
		return codigoPromocao;
	}

	public void setCodigoPromocao(int value) {
		codigoPromocao = value;
	}

	public int CodigoDescQtde() {
		return codigoDescQtde;
	}

	public void setCodigoDescQtde(int value) {
		codigoDescQtde = value;
	}

	public float ValorST() {
		// Works in hundredths: price times quantity times the percentage is the ST in cents, which
		// is rounded to a whole number and divided back. For example, 10.50 × 3 × 12 = 378 → 3.78,
		// and 9.99 × 1 × 7.5 = 74.925 → 75 → 0.75. Math.round on a float returns an int, so a
		// product above Integer.MAX_VALUE is clamped to it.
		return Math.round(valor * quantidade * percST) / 100f;
	}
}
