package br.daldatix.forca.modelos.configuracao.remota;

/**
 * The ERP connection as the ERP states it in dbr (confipped, confportaped, conf_urlatualiza).
 */
public class ConfiguracaoConexaoRemota {

	private String ip;
	private int porta;
	private String urlAtualiza;

	public ConfiguracaoConexaoRemota(String ip, int porta, String urlAtualiza) {
		this.ip = ip;
		this.porta = porta;
		this.urlAtualiza = urlAtualiza;
	}
}
