/*
 * Loads the order history from ped and pedi into ListaHistPedBean rows and hands them to the
 * ListaHistPed view, which it also uses to show errors. modificarStatus and excluirPedido change
 * the database and then call filtrar, so the view gets a fresh list after each change. The view
 * and the open database come from the constructor, and this class never closes db.
 */
package br.daldatix.forca.controles;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.beans.ListaHistPedBean;
import br.daldatix.forca.modelos.pedido.StatusPedido;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.transmissao.StatusPedidoERP;
import br.daldatix.forca.visual.ListaHistPed;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller of the order history: loads the orders with their totals, changes an order's status
 * and deletes an order, reloading the list after each change.
 */
public class ListaHistPedControle {

	private ListaHistPed view;
	private SQLiteDatabase db;

	public ListaHistPedControle(ListaHistPed view, SQLiteDatabase db) {
		this.view = view;
		this.db = db;
	}

	public void filtrar() {
		List<ListaHistPedBean> dados = new ArrayList<ListaHistPedBean>();
		// The left join keeps orders without items, where count(i._id) gives 0 and coalesce turns
		// the null sum into 0. Each item adds pedivl*pediqt rounded to 2 places, e.g. two items of
		// 3.333 × 3 give 10.00 each, total 20.00. Newest _id comes first.
		Cursor c = db.rawQuery("select p._id, pedcod, pedclicod, pedclides, pedclifan, pedsta, pedstaerp, pedpossuicorte,"
				+ " ped_resposta_visualizada, strftime('%d/%m/%Y %H:%M', peddtlan) as dtlan, count(i._id) as qtitens,"
				+ " coalesce(sum(round(pedivl*pediqt,2)),0) as vltotal"
				+ " from ped p left join pedi i on p._id = pedipedcod group by p._id order by p._id desc", null);
		try {
			while (c.moveToNext()) {
				ListaHistPedBean bean = new ListaHistPedBean();
				bean.setCodigo(c.getInt(0));
				bean.setTitulo("Pedido " + c.getInt(1) + " - " + c.getString(9));
				bean.setCliCod(c.getInt(2));
				bean.setDescricao(c.getString(3));
				bean.setFantasia(c.getString(4));
				bean.setPedSta(c.getString(5));
				bean.setStatusERP(StatusPedidoERP.from(c.getString(6)));
				bean.setPossuiCorte("S".equals(c.getString(7)));
				// Only "N" counts as not viewed, and null or any other value reads as viewed.
				bean.setRespostaVisualizada(!"N".equals(c.getString(8)));
				// String.format uses the device's default locale, so the decimal separator follows
				// it.
				bean.setDetalhe("Itens: " + c.getInt(10) + "   Total: " + String.format("%.2f", c.getDouble(11)));
				dados.add(bean);
			}
		} finally {
			c.close();
		}
		view.filtrar(dados);
	}

	/**
	 * Liberado goes back to pendente; pendente and recusado are liberado to be sent again.
	 */
	public void modificarStatus(int idPed, String pedSta) {
		StatusPedido novo = StatusPedido.fromSigla(pedSta) == StatusPedido.LIBERADO ? StatusPedido.PENDENTE
				: StatusPedido.LIBERADO;
		db.execSQL("update ped set pedsta = ? where _id = ?", new Object[] { novo.getSigla(), idPed });
		filtrar();
	}

	public void excluirPedido(int idPed) {
		// On failure the error is shown, and the list is reloaded either way.
		if (!RepositorioPedido.excluirPedido(view, idPed)) {
			view.mostrarMensagem("Erro", "Não foi possível excluir o pedido.");
		}
		filtrar();
	}
}
