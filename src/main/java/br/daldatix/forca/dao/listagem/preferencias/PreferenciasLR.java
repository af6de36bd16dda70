/*
 * Keeps a list's searchable fields and the advanced-search flag in memory. Their stored values are
 * loaded at construction and written back only in salvarPreferencias. Subclass constructors
 * register their fields through adicionar after this constructor has opened the store, and the
 * fields keep that registration order.
 */
package br.daldatix.forca.dao.listagem.preferencias;

import android.content.Context;
import android.content.SharedPreferences;

import br.daldatix.forca.dao.listagem.ordenadores.OrdenadorListagem;
import br.daldatix.forca.visual.buscaRapida.IPreferenciaBuscaRapida;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared base of the listing preferences (PreferenciasLR*): the searchable fields, the sort
 * order and the advanced-search flag, kept in the SharedPreferences named after the subclass.
 * Every field starts enabled with an exact (prefix) search.
 */
public abstract class PreferenciasLR implements IPreferenciaBuscaRapida {

	private SharedPreferences dados;
	/**
	 * Insertion order is kept, so getItens returns the fields in the order adicionar registered
	 * them. Adding the same key again replaces its item but keeps its place.
	 */
	private Map<String, ItemPreferencia> itens = new LinkedHashMap<String, ItemPreferencia>();
	private OrdenadorListagem ordenacao = new OrdenadorListagem();
	private boolean usaBuscaAvancada;

	protected PreferenciasLR(Context p_context) {
		// The file name comes from the runtime class, so subclasses with the same fields, such as
		// PreferenciasLRMix and PreferenciasLRProdutoPreco, keep separate settings.
		dados = p_context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
		usaBuscaAvancada = dados.getBoolean("buscaAvancada", false);
	}

	protected void adicionar(String p_chave, String p_descricao) {
		// A key that was never saved starts enabled with exata. A stored type name that is not a
		// TipoBusca constant makes valueOf throw IllegalArgumentException.
		itens.put(p_chave, new ItemPreferencia(p_chave, p_descricao, dados.getBoolean(p_chave, true),
				TipoBusca.valueOf(dados.getString(p_chave + ".tipo", TipoBusca.exata.name()))));
	}

	public ItemPreferencia getPreferencia(String p_chave) {
		return itens.get(p_chave);
	}

	public List<ItemPreferencia> getItens() {
		// The list is new but its items are the live ones, so changing an item changes what
		// salvarPreferencias writes.
		return new ArrayList<ItemPreferencia>(itens.values());
	}

	public OrdenadorListagem getOrdenacao() {
		return ordenacao;
	}

	@Override
	public boolean isUsaBuscaAvancada() {
		return usaBuscaAvancada;
	}

	@Override
	public void setUsaBuscaAvancada(boolean p_usaBuscaAvancada) {
		// The new value is only held in memory until salvarPreferencias runs.
		usaBuscaAvancada = p_usaBuscaAvancada;
	}

	@Override
	public void salvarPreferencias() {
		// The sort order is not written here; only the flag and each item's two settings are
		// stored.
		SharedPreferences.Editor editor = dados.edit().putBoolean("buscaAvancada", usaBuscaAvancada);
		for (ItemPreferencia item : itens.values()) {
			editor.putBoolean(item.getChave(), item.isHabilitado()).putString(item.getChave() + ".tipo", item.getTipo().name());
		}
		// apply writes asynchronously, while the in-memory values are already updated.
		editor.apply();
	}
}
