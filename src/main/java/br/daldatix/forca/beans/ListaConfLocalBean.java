package br.daldatix.forca.beans;

/**
 * Uma linha das configuracoes locais: imagem, titulo, detalhe (o texto do dialogo de edicao) e a
 * descricao (o valor).
 */
public class ListaConfLocalBean extends JBaseBean {

	private String titulo;
	private String detalhe;

	public ListaConfLocalBean(int image, String titulo, String detalhe, String descricao) {
		setImage(image);
		this.titulo = titulo;
		this.detalhe = detalhe;
		setDescricao(descricao);
	}

	public String getTitulo() {
		return titulo;
	}

	public String getDetalhe() {
		return detalhe;
	}
}
