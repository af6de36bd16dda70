/*
 * Immutable client rules from the remote configuration, taken by position by the constructor.
 * ConfiguracaoRemota's default instance passes true only for the first flag, so
 * GeolocalizacaoAtivada is false in the defaults.
 */
package br.daldatix.forca.modelos.configuracao.remota;

/**
 * The ERP's client rules.
 */
public class ConfiguracaoCliente {

	private boolean usaCadCliente;
	private boolean permiteAlterarCli;
	private boolean geolocalizacaoAtivada;
	private boolean sugPontoRefObs;
	private int cliPlanoPadrao;

	public ConfiguracaoCliente(boolean usaCadCliente, boolean permiteAlterarCli, boolean geolocalizacaoAtivada, boolean sugPontoRefObs, int cliPlanoPadrao) {
		this.usaCadCliente = usaCadCliente;
		this.permiteAlterarCli = permiteAlterarCli;
		this.geolocalizacaoAtivada = geolocalizacaoAtivada;
		this.sugPontoRefObs = sugPontoRefObs;
		this.cliPlanoPadrao = cliPlanoPadrao;
	}

	public boolean GeolocalizacaoAtivada() {
		return geolocalizacaoAtivada;
	}
}
