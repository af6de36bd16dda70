package br.daldatix.forca.modelos.configuracao.local;

import br.daldatix.forca.modelos.DataHora;

/**
 * The data update: URL, password and the date of the last update (conf_dt_ua, null on a new dbl).
 */
public class ConfiguracaoAtualizacao {

	private String url;
	private String senha;
	private DataHora dataUltimaAtualizacao;

	public ConfiguracaoAtualizacao(String url, String senha, String dataUltimaAtualizacao) {
		this.url = url;
		this.senha = senha;
		this.dataUltimaAtualizacao = dataUltimaAtualizacao == null ? null : new DataHora(dataUltimaAtualizacao);
	}

	public String Url() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String Senha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public DataHora DataUltimaAtualizacao() {
		return dataUltimaAtualizacao;
	}
}
