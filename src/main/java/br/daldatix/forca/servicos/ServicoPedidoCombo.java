package br.daldatix.forca.servicos;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.combo.Combo;
import br.daldatix.forca.modelos.combo.ItemCombo;
import br.daldatix.forca.modelos.combo.TipoItemCombo;
import br.daldatix.forca.modelos.pedido.PedidoCombo;
import br.daldatix.forca.modelos.pedido.PedidoItemCombo;
import br.daldatix.forca.repositorio.RepositorioCombo;
import br.daldatix.forca.repositorio.RepositorioPedidoCombo;
import br.daldatix.forca.repositorio.RepositorioPedidoItemCombo;

import java.util.ArrayList;
import java.util.List;

/**
 * A combo in an order (dbl's pedcombo and pedcomboitem), made from the ERP's combo (dbr's combo2
 * with the order's prices in pm). A component is sold at the combo's price (COMBOVALORMAX), a gift
 * for nothing; the rest of the table price is the bonus.
 */
public class ServicoPedidoCombo {

	private Activity tela;

	public ServicoPedidoCombo(Activity tela) {
		this.tela = tela;
	}

	/** The order's combo (idPedCombo > 0) or a new one of combo comboCod; its items go into itens. */
	public PedidoCombo carregar(int idped, long comboCod, long idPedCombo, List<PedidoItemCombo> itens) {
		if (idPedCombo > 0) {
			SQLiteDatabase db = tela.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
			try {
				itens.addAll(new RepositorioPedidoItemCombo(db).buscarItemsDoCombo(idped, comboCod));
				return new RepositorioPedidoCombo(db).buscarPedCombo(idPedCombo);
			} finally {
				db.close();
			}
		}
		SQLiteDatabase dbr = tela.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
		Combo combo;
		try {
			combo = new RepositorioCombo(dbr).buscar(comboCod);
		} finally {
			dbr.close();
		}
		PedidoCombo pedidoCombo = new PedidoCombo();
		pedidoCombo.setCodigoPedido(idped);
		pedidoCombo.setCodigoCombo(combo.Codigo());
		pedidoCombo.setDescricaoCombo(combo.Descricao());
		pedidoCombo.setSistematica(combo.Sistematica());
		for (ItemCombo item : combo.Itens()) {
			PedidoItemCombo pedidoItem = new PedidoItemCombo();
			pedidoItem.setCodigoPedido(idped);
			pedidoItem.setCodigoCombo(combo.Codigo());
			pedidoItem.setCodigoItemCombo(item.Codigo());
			pedidoItem.setDescricaoItemCombo(item.Descricao());
			pedidoItem.setEmbalagemItemCombo(item.Embalagem());
			pedidoItem.setMarcaItemCombo(item.Marca());
			pedidoItem.setUnidadeItemCombo(item.Unidade());
			pedidoItem.setQuantidadeItemCombo(item.Quantidade());
			pedidoItem.setPercST(item.PercST());
			pedidoItem.setTipo(item.Tipo());
			pedidoItem.setValor(item.Tipo() == TipoItemCombo.COMPONENTE ? item.ValorMax() : 0);
			pedidoItem.setValorBonificacao(Math.max(0, item.Valor() - pedidoItem.Valor()));
			pedidoCombo.setValorTab(pedidoCombo.ValorTab() + item.Valor() * item.Quantidade());
			pedidoCombo.setValorComponentes(pedidoCombo.ValorComponentes() + pedidoItem.Valor() * item.Quantidade());
			itens.add(pedidoItem);
		}
		return pedidoCombo;
	}

	/** Saves the combo with its quantity on every item, all or nothing; returns its pedcombo._id. */
	public long salvar(PedidoCombo pedidoCombo, List<PedidoItemCombo> itens) throws Exception {
		SQLiteDatabase db = tela.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
		db.beginTransaction();
		try {
			// Everything is checked before the first write, so a refused combo keeps no new ids.
			RepositorioPedidoItemCombo repositorioItem = new RepositorioPedidoItemCombo(db);
			for (PedidoItemCombo item : itens) {
				item.setQuantidade(pedidoCombo.Quantidade());
				repositorioItem.validar(item);
			}
			new RepositorioPedidoCombo(db).salvar(pedidoCombo);
			for (PedidoItemCombo item : itens)
				repositorioItem.salvar(item);
			db.setTransactionSuccessful();
			return pedidoCombo.Id();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/** Takes combo codigoCombo (its row idPedCombo and its items) out of order idped. */
	public void remover(int idped, long codigoCombo, long idPedCombo) throws Exception {
		SQLiteDatabase db = tela.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
		db.beginTransaction();
		try {
			RepositorioPedidoItemCombo repositorioItem = new RepositorioPedidoItemCombo(db);
			for (PedidoItemCombo item : repositorioItem.buscarItemsDoCombo(idped, codigoCombo))
				repositorioItem.deletar(item.Id());
			new RepositorioPedidoCombo(db).deletar(idPedCombo);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}
}
