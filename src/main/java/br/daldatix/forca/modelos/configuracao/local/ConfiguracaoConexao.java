package br.daldatix.forca.modelos.configuracao.local;

/**
 * A connection to the ERP: address, order port and update port.
 */
public class ConfiguracaoConexao {

	private String ip;
	private int porta;
	private String portaAtualizacao;

	public ConfiguracaoConexao(String ip, int porta, String portaAtualizacao) {
		this.ip = ip;
		this.porta = porta;
		this.portaAtualizacao = portaAtualizacao;
	}

	public String Ip() {
		return ip;
	}

	public int Porta() {
		return porta;
	}

	public String PortaAtualizacao() {
		return portaAtualizacao;
	}
}
