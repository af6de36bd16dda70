/*
 * Immutable record of a no-sale visit. It holds its own client and reason objects rather than the
 * full client model, so it keeps the values it was built with.
 */
package br.daldatix.forca.modelos.naovenda;

import br.daldatix.forca.modelos.GeoLocalizacao;

/**
 * A visit with no sale (a row of table nv in dbl). Code 0 is a non-sale not yet saved.
 */
public class NaoVenda {

	private int codigo;
	private NaoVendaCliente cliente;
	private NaoVendaMotivoNaoVenda motivo;
	/**
	 * A free string, not an enum, so any value the caller passes is kept.
	 */
	private String status;
	private String obs;
	/**
	 * The launch date is kept as text in whatever format the caller gives and is not parsed here.
	 */
	private String dataLancamento;
	private GeoLocalizacao geolocalizacao;

	public NaoVenda(int codigo, NaoVendaCliente cliente, NaoVendaMotivoNaoVenda motivo, String status, String obs,
			String dataLancamento, GeoLocalizacao geolocalizacao) {
		this.codigo = codigo;
		this.cliente = cliente;
		this.motivo = motivo;
		this.status = status;
		this.obs = obs;
		this.dataLancamento = dataLancamento;
		this.geolocalizacao = geolocalizacao;
	}

	public int Codigo() {
		return codigo;
	}

	public NaoVendaCliente Cliente() {
		return cliente;
	}

	public NaoVendaMotivoNaoVenda Motivo() {
		return motivo;
	}

	public GeoLocalizacao Geolocalizacao() {
		return geolocalizacao;
	}

	public String getObs() {
		return obs;
	}
}
