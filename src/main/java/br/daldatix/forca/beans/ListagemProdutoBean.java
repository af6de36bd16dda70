package br.daldatix.forca.beans;

/**
 * One product row of the catalogue: the texts of each line, the stock text, the colour of the
 * title ("#RRGGBB" or empty) and whether the product sold this month (positivado).
 */
public class ListagemProdutoBean extends JBaseBean {

	private String titulo = "";
	private String subTitulo = "";
	private String descricao2 = "";
	private String detalhe = "";
	private String detalhe2 = "";
	private String estoque = "";
	private String corrgb = "";
	private boolean positivado;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getSubTitulo() {
		return subTitulo;
	}

	public void setSubTitulo(String subTitulo) {
		this.subTitulo = subTitulo;
	}

	public String getDescricao2() {
		return descricao2;
	}

	public void setDescricao2(String descricao2) {
		this.descricao2 = descricao2;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

	public String getDetalhe2() {
		return detalhe2;
	}

	public void setDetalhe2(String detalhe2) {
		this.detalhe2 = detalhe2;
	}

	public String getEstoque() {
		return estoque;
	}

	public void setEstoque(String estoque) {
		this.estoque = estoque;
	}

	public String getCorrgb() {
		return corrgb;
	}

	public void setCorrgb(String corrgb) {
		this.corrgb = corrgb;
	}

	public boolean isPositivado() {
		return positivado;
	}

	public void setPositivado(boolean positivado) {
		this.positivado = positivado;
	}
}
