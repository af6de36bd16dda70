package br.daldatix.forca.dao.listagem;

import br.daldatix.forca.dao.listagem.preferencias.ItemPreferencia;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLR;
import br.daldatix.forca.dao.listagem.preferencias.TipoBusca;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the quick-search condition " and ( e1 like '...' or e2 like '...' ) " over the fields
 * whose preference is enabled. The text goes in as an escaped literal, since the callers add the
 * condition to queries with their own positional arguments.
 */
public class DAOListaFiltradaUtil {

	private PreferenciasLR preferencias;
	private String texto;
	private List<String> condicoes = new ArrayList<String>();

	private DAOListaFiltradaUtil(PreferenciasLR pPreferencias, String pTexto) {
		preferencias = pPreferencias;
		texto = pTexto.replace("'", "''");
	}

	public static DAOListaFiltradaUtil getSQLPreferencia(PreferenciasLR pPreferencias, String pTexto) {
		return new DAOListaFiltradaUtil(pPreferencias, pTexto);
	}

	/**
	 * The same key may be given for several expressions; each one is searched when that key is
	 * enabled.
	 */
	public DAOListaFiltradaUtil addCampo(String pChave, String pExpressao) {
		ItemPreferencia item = preferencias.getPreferencia(pChave);
		if (item != null && item.isHabilitado()) {
			String inicio = item.getTipo() == TipoBusca.parcial ? "'%" : "'";
			condicoes.add(pExpressao + " like " + inicio + texto + "%'");
		}
		return this;
	}

	public String toSQL() {
		if (condicoes.isEmpty()) {
			return "";
		}
		StringBuilder sql = new StringBuilder(" and ( ");
		for (int i = 0; i < condicoes.size(); i++) {
			sql.append(i > 0 ? " or " : "").append(condicoes.get(i));
		}
		return sql.append(" ) ").toString();
	}
}
