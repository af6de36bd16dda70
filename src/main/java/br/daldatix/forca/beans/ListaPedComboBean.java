package br.daldatix.forca.beans;

/**
 * A combo row of an order's combo list: Codigo is the order's pedcombo._id (0 when the combo is not
 * in the order), CodigoCombo the combo's code, the period as dd/MM/yyyy.
 */
public class ListaPedComboBean {
	private long codigo;
	private long codigoCombo;
	private String descricao;
	private String inicio;
	private String fim;
	private int quantidade;

	public ListaPedComboBean(long codigo, long codigoCombo, String descricao, String inicio, String fim, int quantidade) {
		this.codigo = codigo;
		this.codigoCombo = codigoCombo;
		this.descricao = descricao;
		this.inicio = inicio;
		this.fim = fim;
		this.quantidade = quantidade;
	}

	public long Codigo() {
		return codigo;
	}

	public void setCodigo(long value) {
		codigo = value;
	}

	public long CodigoCombo() {
		return codigoCombo;
	}

	public String Descricao() {
		return descricao;
	}

	public String DtInicio() {
		return inicio;
	}

	public String DtFim() {
		return fim;
	}

	public int Quantidade() {
		return quantidade;
	}

	public void setQuantidade(int value) {
		quantidade = value;
	}

	public boolean isPresente() {
		return codigo > 0;
	}
}
