package br.daldatix.forca.modelos.combo;

/**
 * One product of a combo (a combo2 row): quantidade per combo, the combo's price range and the
 * table price (valor) and ST percentage of the order's price table pm.
 */
public class ItemCombo {
	private long codigo;
	private String descricao;
	private String marca;
	private String embalagem;
	private String unidade;
	private float valorMin;
	private float valorMax;
	private int quantidade;
	private float valor;
	private float percST;
	private TipoItemCombo tipo;

	public ItemCombo(long codigo, String descricao, String marca, String embalagem, String unidade, float valorMin,
			float valorMax, int quantidade, float valor, float percST, TipoItemCombo tipo) {
		this.codigo = codigo;
		this.descricao = descricao;
		this.marca = marca;
		this.embalagem = embalagem;
		this.unidade = unidade;
		this.valorMin = valorMin;
		this.valorMax = valorMax;
		this.quantidade = quantidade;
		this.valor = valor;
		this.percST = percST;
		this.tipo = tipo;
	}

	public long Codigo() {
		return codigo;
	}

	public String Descricao() {
		return descricao;
	}

	public String Marca() {
		return marca;
	}

	public String Embalagem() {
		return embalagem;
	}

	public String Unidade() {
		return unidade;
	}

	public float ValorMax() {
		return valorMax;
	}

	public int Quantidade() {
		return quantidade;
	}

	public float Valor() {
		return valor;
	}

	public float PercST() {
		return percST;
	}

	public TipoItemCombo Tipo() {
		return tipo;
	}
}
