/*
 * Mutable holder of one client record, split into value objects for personal data, address,
 * locality, line of business, geolocation, billing, management terms and last purchase, plus a
 * free-text reference point. Each part has a getter named after it and a setter. No setter checks
 * its argument, so any part may be null until it is set.
 */
package br.daldatix.forca.modelos.cliente;

import br.daldatix.forca.modelos.GeoLocalizacao;

/**
 * A client of the seller, as table cliente holds it.
 */
public class Cliente {

	/**
	 * Held as long here, while NaoVendaCliente and ClientePedido hold the client code as int.
	 */
	private long codigo;
	private DadosPessoais dadosPessoais;
	private ClienteEndereco endereco;
	private String pontoDeReferencia;
	private ClienteLocalidade localidade;
	private ClienteRamoAtividade ramoAtividade;
	private GeoLocalizacao geoLocalizacao;
	private ClienteCobranca cobranca;
	private DadosGerenciais dadosGerenciais;
	private ClienteUltimaCompra ultimaCompra;

	public long Codigo() {
		return codigo;
	}

	public void setCodigo(long codigo) {
		this.codigo = codigo;
	}

	public DadosPessoais DadosPessoais() {
		return dadosPessoais;
	}

	public void setDadosPessoais(DadosPessoais dadosPessoais) {
		this.dadosPessoais = dadosPessoais;
	}

	public ClienteEndereco Endereco() {
		return endereco;
	}

	public void setEndereco(ClienteEndereco endereco) {
		this.endereco = endereco;
	}

	public String PontoDeReferencia() {
		return pontoDeReferencia;
	}

	public void setPontoDeReferencia(String pontoDeReferencia) {
		this.pontoDeReferencia = pontoDeReferencia;
	}

	public ClienteLocalidade Localidade() {
		return localidade;
	}

	public void setLocalidade(ClienteLocalidade localidade) {
		this.localidade = localidade;
	}

	public ClienteRamoAtividade RamoAtividade() {
		return ramoAtividade;
	}

	public void setRamoAtividade(ClienteRamoAtividade ramoAtividade) {
		this.ramoAtividade = ramoAtividade;
	}

	public GeoLocalizacao GeoLocalizacao() {
		return geoLocalizacao;
	}

	public void setGeoLocalizacao(GeoLocalizacao geoLocalizacao) {
		this.geoLocalizacao = geoLocalizacao;
	}

	public ClienteCobranca Cobranca() {
		return cobranca;
	}

	public void setCobranca(ClienteCobranca cobranca) {
		this.cobranca = cobranca;
	}

	public DadosGerenciais DadosGerenciais() {
		return dadosGerenciais;
	}

	public void setDadosGerenciais(DadosGerenciais dadosGerenciais) {
		this.dadosGerenciais = dadosGerenciais;
	}

	public ClienteUltimaCompra UltimaCompra() {
		return ultimaCompra;
	}

	public void setUltimaCompra(ClienteUltimaCompra ultimaCompra) {
		this.ultimaCompra = ultimaCompra;
	}

	/**
	 * The state registration is valid when it is given and the client is not exempt ("ISENTO").
	 */
	public boolean IEValida() {
		// Missing personal data counts as no registration, so the result is false rather than an
		// exception.
		String ie = dadosPessoais == null ? null : dadosPessoais.Ierg();
		// Trimmed before both tests, so " isento " is rejected and "   " counts as missing, while
		// "123" gives true.
		return ie != null && ie.trim().length() > 0 && !ie.trim().equalsIgnoreCase("ISENTO");
	}
}
