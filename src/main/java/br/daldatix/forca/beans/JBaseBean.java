package br.daldatix.forca.beans;

/**
 * Base of the list beans: a code, a description and the image shown beside it.
 */
public class JBaseBean {

	private int codigo;
	private String descricao = "";
	private int image;

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}
}
