/*
 * Holds one catalogue product as plain fields, with a getter and setter for each and no logic.
 * EditPedI reads it to fill an order line, copying the description, packaging, brand, reference,
 * NCM, barcode, unit divisor, group codes and colour code into the PedidoItem.
 */
package br.daldatix.forca.modelos.produto;

/**
 * A product of the catalogue (table produto). Unico is the base name of its image files.
 */
public class Produto {
	/**
	 * A long, whereas PedidoItem stores the product code as an int, so EditPedI casts it when
	 * saving.
	 */
	private long codigo;
	private String unico;
	private String descricao;
	private String marca;
	private String embalagem;
	/**
	 * Copied unchanged into the order line's divisorUnitario.
	 */
	private float divisorUnitario;
	private String ncm;
	private String codigoDeBarras;
	private String referencia;
	/**
	 * Copied into the order line together with codigoCor.
	 */
	private int codigoGrupo1;
	private int codigoGrupo2;
	private int codigoCor;
	/**
	 * Not among the fields EditPedI copies into an order line, and neither is unico.
	 */
	private String urlArquivoFoto;

	public long Codigo() {
		return codigo;
	}

	public void setCodigo(long value) {
		codigo = value;
	}

	public String Unico() {
		return unico;
	}

	public void setUnico(String value) {
		unico = value;
	}

	public String Descricao() {
		return descricao;
	}

	public void setDescricao(String value) {
		descricao = value;
	}

	public String Marca() {
		return marca;
	}

	public void setMarca(String value) {
		marca = value;
	}

	public String Embalagem() {
		return embalagem;
	}

	public void setEmbalagem(String value) {
		embalagem = value;
	}

	public float DivisorUnitario() {
		return divisorUnitario;
	}

	public void setDivisorUnitario(float value) {
		divisorUnitario = value;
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

	public String Referencia() {
		return referencia;
	}

	public void setReferencia(String value) {
		referencia = value;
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

	public String UrlArquivoFoto() {
		return urlArquivoFoto;
	}

	public void setUrlArquivoFoto(String value) {
		urlArquivoFoto = value;
	}
}
