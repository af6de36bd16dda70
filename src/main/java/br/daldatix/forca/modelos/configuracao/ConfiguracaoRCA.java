package br.daldatix.forca.modelos.configuracao;

/**
 * The seller (RCA) of the remote configuration.
 */
public class ConfiguracaoRCA {

	private int codigo;
	private String nome;

	public ConfiguracaoRCA(int codigo, String nome) {
		this.codigo = codigo;
		this.nome = nome;
	}

	public int Codigo() {
		return codigo;
	}
}
