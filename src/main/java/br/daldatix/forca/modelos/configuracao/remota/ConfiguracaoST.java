package br.daldatix.forca.modelos.configuracao.remota;

/**
 * How the tax substitution (ST) is applied (conf_modo_st).
 */
public class ConfiguracaoST {

	private int modoST;

	public ConfiguracaoST(int modoST) {
		this.modoST = modoST;
	}

	public int ModoST() {
		return modoST;
	}

}
