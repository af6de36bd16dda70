/*
 * Opens dbr on each call and attaches dbl under that name. It then hands the order code, the
 * filter and the preferences to DAOListagemFiltradaCombo, and closes the database in finally once
 * the list has been built.
 */
package br.daldatix.forca.servicos;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.LibAuxiliares.Global;
import br.daldatix.forca.beans.ListaPedComboBean;
import br.daldatix.forca.dao.listagem.DAOListagemFiltradaCombo;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemCombo;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCombo;

import java.util.List;

/**
 * The combos of the ERP (dbr's combo2) with what the order holds of each (dbl's pedcombo).
 */
public class ServicoListagemCombo {

	private Activity tela;
	/**
	 * Passed unchanged to the DAO; it is null if setPreferencias was never called.
	 */
	private PreferenciasLRCombo preferencias;

	public ServicoListagemCombo(Activity tela) {
		this.tela = tela;
	}

	public void setPreferencias(PreferenciasLRCombo preferencias) {
		this.preferencias = preferencias;
	}

	public List<ListaPedComboBean> getListaPedCombo(int idped, IFiltroListagemCombo filtro) {
		SQLiteDatabase dbr = tela.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
		try {
			Global.anexarBanco(dbr, tela.getDatabasePath("dbl").getPath(), "dbl");
			return new DAOListagemFiltradaCombo().getLista(dbr, idped, filtro, preferencias);
		} finally {
			dbr.close();
		}
	}
}
