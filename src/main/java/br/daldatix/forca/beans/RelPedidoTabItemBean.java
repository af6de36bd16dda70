/*
 * Holds one item line of an order in the order report as six strings: produto, embalagem, desc,
 * vltabela, vlvenda and qtde. Values arrive already formatted, so no number handling happens here.
 */
package br.daldatix.forca.beans;

/**
 * Item row of an order in the order report; the values are already formatted text.
 */
public class RelPedidoTabItemBean {

	/**
	 * Each field starts as "", so an unset column reads as empty rather than null.
	 */
	private String produto = "";
	private String embalagem = "";
	private String desc = "";
	private String vltabela = "";
	private String vlvenda = "";
	private String qtde = "";

	public String getProduto() {
		return produto;
	}

	public void setProduto(String produto) {
		this.produto = produto;
	}

	public String getEmbalagem() {
		return embalagem;
	}

	public void setEmbalagem(String embalagem) {
		this.embalagem = embalagem;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getVltabela() {
		return vltabela;
	}

	public void setVltabela(String vltabela) {
		this.vltabela = vltabela;
	}

	public String getVlvenda() {
		return vlvenda;
	}

	public void setVlvenda(String vlvenda) {
		this.vlvenda = vlvenda;
	}

	public String getQtde() {
		return qtde;
	}

	public void setQtde(String qtde) {
		this.qtde = qtde;
	}
}
