/*
 * Mutable holder of the device's settings. Every field starts with a usable default, so a fresh
 * instance can be read before anything is loaded. Two connection profiles are kept side by side,
 * and the current connection type picks which one UrlHttp uses.
 */
package br.daldatix.forca.modelos.configuracao.local;

/**
 * The device's own configuration (table conf of dbl).
 */
public class ConfiguracaoLocal {

	private int codRca;
	private String nome = "";
	/**
	 * The connection defaults are empty objects rather than null, so UrlHttp and the getters do
	 * not hit null on a fresh instance.
	 */
	private ConfiguracaoConexao confConexaoExterna = new ConfiguracaoConexao("", 0, "");
	private ConfiguracaoConexao confConexaoInterna = new ConfiguracaoConexao("", 0, "");
	private ConfiguracaoAtualizacao confAtualizacao = new ConfiguracaoAtualizacao("", "", null);
	private int numPedido;
	private int qtdeDiasMaxEntrega;
	private String urlImagem = "";
	/**
	 * Shared by both connections: UrlHttp joins this port to either profile's IP and ignores the
	 * profile's own ports.
	 */
	private int portaHTTP = 80;
	private TipoConexao tipoConexaoAtual = TipoConexao.EXTERNA;

	public int getCodRca() {
		return codRca;
	}

	public void setCodRca(int codRca) {
		this.codRca = codRca;
	}

	public String Nome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public ConfiguracaoConexao ConfConexaoExterna() {
		return confConexaoExterna;
	}

	public void setConfConexaoExterna(ConfiguracaoConexao confConexaoExterna) {
		this.confConexaoExterna = confConexaoExterna;
	}

	public ConfiguracaoConexao ConfConexaoInterna() {
		return confConexaoInterna;
	}

	public void setConfConexaoInterna(ConfiguracaoConexao confConexaoInterna) {
		this.confConexaoInterna = confConexaoInterna;
	}

	public ConfiguracaoAtualizacao ConfAtualizacao() {
		return confAtualizacao;
	}

	public void setConfAtualizacao(ConfiguracaoAtualizacao confAtualizacao) {
		this.confAtualizacao = confAtualizacao;
	}

	public int NumPedido() {
		return numPedido;
	}

	public void setNumPedido(int numPedido) {
		this.numPedido = numPedido;
	}

	public int QtdeDiasMaxEntrega() {
		return qtdeDiasMaxEntrega;
	}

	public void setQtdeDiasMaxEntrega(int qtdeDiasMaxEntrega) {
		this.qtdeDiasMaxEntrega = qtdeDiasMaxEntrega;
	}

	public String UrlImagem() {
		return urlImagem;
	}

	public void setUrlImagem(String urlImagem) {
		this.urlImagem = urlImagem;
	}

	public int PortaHTTP() {
		return portaHTTP;
	}

	public void setPortaHTTP(int portaHTTP) {
		this.portaHTTP = portaHTTP;
	}

	public TipoConexao TipoConexaoAtual() {
		return tipoConexaoAtual;
	}

	public void setTipoConexaoAtual(TipoConexao tipoConexaoAtual) {
		this.tipoConexaoAtual = tipoConexaoAtual;
	}

	/** http://IP:port of the connection in use, with no trailing slash. */
	public String UrlHttp() {
		// Any type other than INTERNA, including null after setTipoConexaoAtual(null), falls back
		// to the external profile.
		ConfiguracaoConexao conexao = tipoConexaoAtual == TipoConexao.INTERNA ? confConexaoInterna : confConexaoExterna;
		return "http://" + conexao.Ip() + ":" + portaHTTP;
	}

	public boolean possuiURLImagemValida() {
		// A null or whitespace-only value counts as no image URL.
		return urlImagem != null && urlImagem.trim().length() > 0;
	}
}
