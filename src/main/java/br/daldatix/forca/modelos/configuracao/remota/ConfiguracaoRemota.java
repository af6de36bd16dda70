/*
 * Immutable view of the remote settings. It groups the RCA, connection, order, client and ST parts
 * with passwords, listing size, image URL and catalogue layout. Either constructor leaves both
 * password fields non-null, so the possui checks can trim them directly.
 */
package br.daldatix.forca.modelos.configuracao.remota;

import br.daldatix.forca.modelos.configuracao.ConfiguracaoRCA;

/**
 * The configuration the ERP delivers (table conf of dbr). The no-arg form holds the defaults used
 * while there is no dbr: no passwords, every part present.
 */
public class ConfiguracaoRemota {

	private ConfiguracaoRCA rca = new ConfiguracaoRCA(0, "");
	private ConfiguracaoConexaoRemota confConexao = new ConfiguracaoConexaoRemota("", 0, "");
	/**
	 * By position, these defaults turn observation, delivery forecast and index on, turn FOB
	 * freight and order e-mail off, and set both limits to 0.
	 */
	private ConfiguracaoPedido confPedido = new ConfiguracaoPedido(false, true, true, true, true, true, true, false, 0, "0", 0, false, false, false);
	private ConfiguracaoCliente confCliente = new ConfiguracaoCliente(true, false, false, false, 0);
	private ConfiguracaoST confST = new ConfiguracaoST(0);
	private String senhaAcesso = "";
	private String senhaSeguranca = "";
	private String versaoApp = "";
	/**
	 * A listing size of 50 applies while no remote configuration exists. The full constructor
	 * overwrites it with no range check.
	 */
	private int qtdeItensListagem = 50;
	private int qtdDiasMaxSemAtualizar;
	private String urlImagens = "";
	private boolean exibeEstoque = true;
	private LayoutCatalogoProduto layoutCatalogo = LayoutCatalogoProduto.LISTAGEM;

	public ConfiguracaoRemota() {
	}

	public ConfiguracaoRemota(ConfiguracaoRCA rca, ConfiguracaoConexaoRemota confConexao, ConfiguracaoPedido confPedido,
			ConfiguracaoCliente confCliente, ConfiguracaoST confST, String senhaAcesso, String senhaSeguranca, String versaoApp,
			int qtdeItensListagem, int qtdDiasMaxSemAtualizar, String urlImagens, boolean exibeEstoque,
			LayoutCatalogoProduto layoutCatalogo) {
		this.rca = rca;
		this.confConexao = confConexao;
		this.confPedido = confPedido;
		this.confCliente = confCliente;
		this.confST = confST;
		// Null becomes "" to keep the non-null rule the possui checks depend on. Other strings,
		// such as versaoApp and urlImagens, are stored as given.
		this.senhaAcesso = senhaAcesso == null ? "" : senhaAcesso;
		this.senhaSeguranca = senhaSeguranca == null ? "" : senhaSeguranca;
		this.versaoApp = versaoApp;
		this.qtdeItensListagem = qtdeItensListagem;
		this.qtdDiasMaxSemAtualizar = qtdDiasMaxSemAtualizar;
		this.urlImagens = urlImagens;
		this.exibeEstoque = exibeEstoque;
		// A null layout passed here is kept; only the no-arg form guarantees LISTAGEM.
		this.layoutCatalogo = layoutCatalogo;
	}

	public ConfiguracaoRCA Rca() {
		return rca;
	}

	public ConfiguracaoPedido ConfPedido() {
		return confPedido;
	}

	public ConfiguracaoCliente ConfCliente() {
		return confCliente;
	}

	public ConfiguracaoST ConfST() {
		return confST;
	}

	public String SenhaAcesso() {
		return senhaAcesso;
	}

	public boolean possuiSenhaDeAcessoConfigurada() {
		// Whitespace-only counts as no password: "  " gives false, "1234" gives true.
		return senhaAcesso.trim().length() > 0;
	}

	public String SenhaSeguranca() {
		return senhaSeguranca;
	}

	public boolean possuiSenhaDeSegurancaConfigurada() {
		return senhaSeguranca.trim().length() > 0;
	}

	public int QtdeItensListagem() {
		return qtdeItensListagem;
	}

	public boolean ExibeEstoque() {
		return exibeEstoque;
	}

	public LayoutCatalogoProduto LayoutCatalogo() {
		return layoutCatalogo;
	}
}
