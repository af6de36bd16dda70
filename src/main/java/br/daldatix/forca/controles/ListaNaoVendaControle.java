/*
 * Reads every row of table nv in dbl into beans for the ListaNaoVenda screen and deletes single
 * rows through RepositorioNaoVenda. filtrar builds the whole list and hands it to the view in one
 * call. excluir deletes first and then calls filtrar, so the screen is rebuilt from the table
 * whether or not the delete worked.
 */
package br.daldatix.forca.controles;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaNaoVendaBean;
import br.daldatix.forca.repositorio.RepositorioNaoVenda;
import br.daldatix.forca.visual.ListaNaoVenda;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the non-sales of dbl (newest first) into the list and deletes them.
 */
public class ListaNaoVendaControle {

	private ListaNaoVenda view;

	public ListaNaoVendaControle(ListaNaoVenda view) {
		this.view = view;
	}

	public void filtrar() {
		List<ListaNaoVendaBean> itens = new ArrayList<ListaNaoVendaBean>();
		SQLiteDatabase db = view.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
		try {
			// A null nvdtlan becomes an empty string rather than null in the bean, and rows with
			// the same date put the higher id first.
			Cursor c = db.rawQuery("select id, nvclides, nvsta, coalesce(strftime('%d/%m/%Y %H:%M:%S', nvdtlan),''), nvmotdes "
					+ "from nv order by nvdtlan desc, id desc", null);
			while (c.moveToNext()) {
				ListaNaoVendaBean bean = new ListaNaoVendaBean();
				bean.setCodigo(c.getInt(0));
				bean.setNvclides(c.getString(1));
				bean.setNvsta(c.getString(2));
				bean.setNvdtlan(c.getString(3));
				bean.setMotivo(c.getString(4));
				// L: waiting to be sent; A and R: accepted or refused by the ERP
				bean.setImage("A".equals(bean.getNvsta()) ? R.drawable.ic_menu_positivo
						: "R".equals(bean.getNvsta()) ? R.drawable.ic_bloq : R.drawable.ic_info);
				itens.add(bean);
			}
			c.close();
		} finally {
			db.close();
		}
		view.filtrar(itens);
	}

	public void excluir(int id) {
		RepositorioNaoVenda repositorio = new RepositorioNaoVenda(view);
		try {
			// The row is fetched by id and that object is what excluir receives; an exception from
			// either call is shown as an error message.
			repositorio.excluir(repositorio.buscar(id));
		} catch (Exception e) {
			view.mostrarMensagemErro("Erro ao excluir a não venda: " + e.getMessage());
		} finally {
			repositorio.fechar();
		}
		// This runs after the finally block, so the list is reloaded even when the delete failed
		// and the error was shown.
		filtrar();
	}
}
