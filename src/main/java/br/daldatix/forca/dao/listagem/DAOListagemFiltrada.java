package br.daldatix.forca.dao.listagem;

import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.dao.listagem.filtros.IFiltroListagem;

import java.util.List;
import java.util.Map;

/**
 * One page of a filtered list: B is the row bean, F the filter and P the listing preferences.
 */
public abstract class DAOListagemFiltrada<B, F extends IFiltroListagem, P> {

	public abstract List<B> getLista(SQLiteDatabase pDB, F pFiltro, P pPreferencia, Map<String, Object> p_parametros);
}
