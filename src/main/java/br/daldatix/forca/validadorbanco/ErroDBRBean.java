package br.daldatix.forca.validadorbanco;

/**
 * A table, or a column of a table, that dbr lacks.
 */
public class ErroDBRBean {

	private String tabela;
	private String campo;
	private String descricao;

	public ErroDBRBean(String tabela, String campo, String descricao) {
		this.tabela = tabela;
		this.campo = campo;
		this.descricao = descricao;
	}

	public boolean ehCampo() {
		return campo != null;
	}

	public String getTabela() {
		return tabela;
	}

	public String getCampo() {
		return campo;
	}

	public String getDescricao() {
		return descricao;
	}
}
