/*
 * Carries one product's price data for the order screen, fixed at construction: there are no
 * setters, and only some values have getters. EditPedI reads from it the table price, the discount
 * and increase limits, the promotion code and type, the ST percentage and the IPI amount.
 */
package br.daldatix.forca.modelos.pedido;

import br.daldatix.forca.modelos.promocao.TipoValorPromocao;

/**
 * A product's price for the order being taken (one row of table pm, built by Preco).
 */
public class PrecoProduto {
	private long codigo;
	/**
	 * These values are stored by the constructor, but this class gives no getter for them.
	 */
	private boolean contribuinteIcms;
	private double percMajoracaoCpf;
	private float desconto;
	private float aumento;
	private float provisorio;
	private double provisorioSemMajoracao;
	private int promocao;
	private double valorPromocao;
	private TipoValorPromocao tipoPromocao;
	private float percentualST;
	private int codigoListaPreco;
	private int prazoMedio;
	private double descontoFob;
	private float provisorioIPI;

	public PrecoProduto(long codigo, boolean contribuinteIcms, double percMajoracaoCpf, float desconto, float aumento,
			float provisorio, double provisorioSemMajoracao, int promocao, double valorPromocao,
			TipoValorPromocao tipoPromocao, float percentualST, int codigoListaPreco, int prazoMedio,
			double descontoFob, float provisorioIPI) {
		this.codigo = codigo;
		this.contribuinteIcms = contribuinteIcms;
		this.percMajoracaoCpf = percMajoracaoCpf;
		this.desconto = desconto;
		this.aumento = aumento;
		this.provisorio = provisorio;
		this.provisorioSemMajoracao = provisorioSemMajoracao;
		this.promocao = promocao;
		this.valorPromocao = valorPromocao;
		this.tipoPromocao = tipoPromocao;
		this.percentualST = percentualST;
		this.codigoListaPreco = codigoListaPreco;
		this.prazoMedio = prazoMedio;
		this.descontoFob = descontoFob;
		this.provisorioIPI = provisorioIPI;
	}

	/** Most discount allowed on the price (%). */
	public float Desconto() {
		return desconto;
	}

	/** Most increase allowed on the price (%). */
	public float Aumento() {
		return aumento;
	}

	/** The price the table gives. */
	public float Provisorio() {
		return provisorio;
	}

	/**
	 * EditPedI treats any value above 0 as the product being in a promotion.
	 */
	public int Promocao() {
		return promocao;
	}

	public TipoValorPromocao TipoPromocao() {
		return tipoPromocao;
	}

	/**
	 * Copied as is into the order line's percST, which ValorST then uses.
	 */
	public float PercentualST() {
		return percentualST;
	}

	/**
	 * The IPI at the table price; EditPedI scales it by the ratio of the line's unit price to
	 * Provisorio and then by the quantity.
	 */
	public float ProvisorioIPI() {
		return provisorioIPI;
	}
}
