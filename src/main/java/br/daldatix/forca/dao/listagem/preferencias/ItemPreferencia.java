/*
 * Pairs a field key and its label, both fixed at construction, with two settings that can be
 * changed: whether the field is enabled and its search type. PreferenciasLR stores these two
 * settings under the key.
 */
package br.daldatix.forca.dao.listagem.preferencias;

/**
 * One field of a list: whether quick search looks into it, and how.
 */
public class ItemPreferencia {

	/**
	 * The key is also the SharedPreferences name for habilitado, and key + ".tipo" is the name for
	 * tipo.
	 */
	private String chave;
	private String descricao;
	private boolean habilitado;
	private TipoBusca tipo;

	public ItemPreferencia(String p_chave, String p_descricao, boolean p_habilitado, TipoBusca p_tipo) {
		chave = p_chave;
		descricao = p_descricao;
		habilitado = p_habilitado;
		tipo = p_tipo;
	}

	public String getChave() {
		return chave;
	}

	public String getDescricao() {
		return descricao;
	}

	public boolean isHabilitado() {
		return habilitado;
	}

	public void setHabilitado(boolean habilitado) {
		this.habilitado = habilitado;
	}

	public TipoBusca getTipo() {
		return tipo;
	}

	public void setTipo(TipoBusca tipo) {
		this.tipo = tipo;
	}
}
