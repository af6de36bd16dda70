/*
 * Stores the combos attached to an order in the pedcombo table, through a SQLiteDatabase supplied
 * by the caller. salvar validates quantity and table value, inserts or updates by id, and writes
 * the resulting id back onto the PedidoCombo. Lookups by row id, by combo code within an order, or
 * for all combos of an order go through preencherPedidoCombo, which reads the columns
 * alimentarColunas writes.
 */
package br.daldatix.forca.repositorio;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import br.daldatix.forca.modelos.pedido.PedidoCombo;

import java.util.ArrayList;
import java.util.List;

public class RepositorioPedidoCombo {
		
	public static final String NOME_TABELA = "pedcombo";
	
	protected SQLiteDatabase db;
	
	public RepositorioPedidoCombo(SQLiteDatabase db) {
		this.db = db;
	}
	
	/**
	 * Signals failure by throwing, never by returning false, so a normal return always means
	 * quantity and table value are both above zero.
	 */
	public boolean validar(PedidoCombo pedcombo) throws Exception {
		if (pedcombo.Quantidade() <= 0) {
			throw new Exception("Quantidade do Combo deve ser maior que zero");
		}
		if (pedcombo.ValorTab() <= 0) {
			throw new Exception("Valor do Combo deve ser maior que zero");
		}
		return true;
	}

	/**
	 * Id 0 means new: the insert's row id (-1 on failure) replaces it; otherwise the row is
	 * updated and the id kept. A validation exception propagates before anything is written.
	 */
	public long salvar(PedidoCombo pedcombo) throws Exception {
		long retorno = pedcombo.Id();
		
		if (validar(pedcombo)) {
			if (retorno != 0) {
				atualizar(pedcombo);
			} else {
				retorno = inserir(pedcombo);
			}
		}
		pedcombo.setId(retorno);
		return retorno;
	}
	
	public long inserir(PedidoCombo pedcombo) {
		ContentValues valoresIniciais = alimentarColunas(pedcombo);		
		return db.insert(NOME_TABELA, "", valoresIniciais);		
	}

	public int atualizar(PedidoCombo pedcombo) {
		ContentValues valoresIniciais = alimentarColunas(pedcombo);	
		
		String where = BaseColumns._ID  + "=?";
		String[] whereArgs = {String.valueOf(pedcombo.Id())};
		
		int retorno = db.update(NOME_TABELA, valoresIniciais, where, whereArgs);
		Log.i("forca","Atualizou [" + retorno +"] registros");
		
		return retorno;
		
	}
	
	/**
	 * Removes only the pedcombo row; its pedcomboitem rows are not deleted here.
	 */
	public int deletar(long id) {
		String where = BaseColumns._ID  + "=?";
		String[] whereArgs = {String.valueOf(id)};
		
		int retorno = db.delete(NOME_TABELA, where, whereArgs);
		Log.i("forca","Deletou [" + retorno +"] registros");
		
		return retorno;
	}
	
	public PedidoCombo buscarPedCombo(long id) {
		final Cursor c = db.query(true, NOME_TABELA, PedidoComboColunas.colunas,
				BaseColumns._ID + "=" + id, null, null, null, null, null);
		
		PedidoCombo retorno = null;
		if (c.getCount() > 0) {
			c.moveToFirst();
			retorno = preencherPedidoCombo(c);
		}
		c.close();
		
		return retorno;
	}
	
	/**
	 * If several rows share this combo code in the order, only the first one the query returns is
	 * used; null when none match.
	 */
	public PedidoCombo buscarPorCodigoDoCombo(long pComboCod, long pIDPed) {
		final Cursor c = db.query(true, NOME_TABELA, PedidoComboColunas.colunas,
				"pedcombocombocod=" + pComboCod+" and pedcombopedcod = "+pIDPed, null, null, null, null, null);
		
		PedidoCombo retorno = null;
		if (c.getCount() > 0) {
			c.moveToFirst();
			retorno = preencherPedidoCombo(c);
		}
		c.close();
		
		return retorno;
	}
	
	/**
	 * Returns every combo of the order in query order, or an empty list when it has none.
	 */
	public List<PedidoCombo> buscarCombosDoPedido(Long pPedidoCod) {
		List<PedidoCombo> retorno = new ArrayList<PedidoCombo>();
		Cursor c = db.query(NOME_TABELA, PedidoComboColunas.colunas, "pedcombopedcod=" + pPedidoCod, null, null, null, null, null);
		if (c.moveToFirst()) {
			do {
				PedidoCombo pedcombo = preencherPedidoCombo(c);
				retorno.add(pedcombo);					
			} while (c.moveToNext());
		}
		c.close();
		return retorno;
	}

	/**
	 * The cursor must already be on the wanted row.
	 */
	private PedidoCombo preencherPedidoCombo(Cursor c) {
		PedidoCombo retorno = new PedidoCombo();
		retorno.setId(c.getLong(c.getColumnIndex(BaseColumns._ID)));
		retorno.setCodigoPedido(c.getInt(c.getColumnIndex("pedcombopedcod")));
		retorno.setCodigoCombo(c.getLong(c.getColumnIndex("pedcombocombocod")));
		retorno.setDescricaoCombo(c.getString(c.getColumnIndex("pedcombocombodes")));
		retorno.setQuantidade(c.getInt(c.getColumnIndex("pedcomboqtde")));
		retorno.setValorTab(c.getFloat(c.getColumnIndex("pedcombovalortab")));
		retorno.setValorComponentes(c.getFloat(c.getColumnIndex("pedcombovalorcomp")));
		retorno.setSistematica(c.getString(c.getColumnIndex("pedcombosistematica")));
		return retorno;
	}

	/**
	 * _id is left out so update keeps the key and insert lets SQLite assign it.
	 */
	private ContentValues alimentarColunas(PedidoCombo pedcombo) {
		ContentValues valores = new ContentValues();
		valores.put("pedcombopedcod", pedcombo.CodigoPedido()); 
		valores.put("pedcombocombocod", pedcombo.CodigoCombo()); 
		valores.put("pedcombocombodes", pedcombo.DescricaoCombo());
		valores.put("pedcomboqtde", pedcombo.Quantidade());
		valores.put("pedcombovalortab", pedcombo.ValorTab());
		valores.put("pedcombovalorcomp", pedcombo.ValorComponentes());
		valores.put("pedcombosistematica", pedcombo.Sistematica());
		return valores;
	}
	
}
