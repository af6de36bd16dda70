/*
 * Stores and loads order items in the pedi table through a SQLiteDatabase supplied by the caller.
 * salvar first calls validar, which throws when the value or the quantity is not positive. It then
 * updates the row whose _id equals the item's id, or inserts a new row when that id is 0. Both
 * write paths take their column map from alimentarColunas, and every read maps a cursor row
 * through preencherPedidoItem, so a new column has to be added in both places. Items can be
 * fetched by row id, by product within an order, or as the full list of one order.
 */
package br.daldatix.forca.repositorio;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.modelos.pedido.PedidoItem;

import java.util.ArrayList;
import java.util.List;

public class RepositorioPedidoItem {

	public static final String NOME_TABELA = "pedi";

	/**
	 * Handle shared by all methods; the class never opens or closes it, so the caller owns its
	 * lifetime.
	 */
	protected SQLiteDatabase db;

	// construtor da classe
	public RepositorioPedidoItem(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * Reports failure by throwing an exception with a user-facing message, so true is the only
	 * value it ever returns; a value of 0 or a quantity of -1 stops salvar before any write.
	 */
	public boolean validar(PedidoItem pedi) throws Exception {

		if (pedi.Valor() <= 0) {
			throw new Exception("Valor do item deve ser maior que zero");
		}
		if (pedi.Quantidade() <= 0) {
			throw new Exception("Quantidade do item deve ser maior que zero");
		}

		return true;
	}

	public long salvar(PedidoItem pedi) throws Exception {

		long id = pedi.Id();
		boolean valido = validar(pedi);
		if (valido) {
			// An id of 0 marks an item that has never been stored; any other id takes the update
			// path.
			if (id != 0) {
				atualizar(pedi);
			} else {
				// The new rowid reaches the caller only through this return value, and insert
				// reports -1 when the row could not be written.
				id = inserir(pedi);
			}
		}

		return id;

	}

	public long inserir(PedidoItem pedi) {
		ContentValues values = alimentarColunas(pedi);
		return db.insert(NOME_TABELA, "", values);
	}

	public int atualizar(PedidoItem pedi) {

		ContentValues values = alimentarColunas(pedi);
		String[] argumentos = new String[] { String.valueOf(pedi.Id()) };
		// Rewrites every mapped column of the matching row, so fields left unset on the object
		// replace the stored values; with no row for that id, i is 0.
		int i = db.update(NOME_TABELA, values, "_id=?", argumentos);
		Log.i("forca", "Atualizou [" + i + "] registros");
		return i;

	}

	public int deletar(long id) {
		String[] argumentos = new String[] { String.valueOf(id) };
		int i = db.delete(NOME_TABELA, "_id=?", argumentos);
		Log.i("forca", "Deletou [" + i + "] registros");
		return i;
	}

	// procura item do pedido
	public PedidoItem buscarPedI(long id) {

		// Distinct query on the numeric id; when no row matches, the result is null rather than an
		// empty item.
		Cursor cursor = db.query(true, NOME_TABELA, PedidoItemColunas.colunas,
				"_id=" + id, null, null, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			PedidoItem pedi = preencherPedidoItem(cursor);
			cursor.close();
			return pedi;
		} else {
			cursor.close();
			return null;
		}

	}
	
	/**
	 * Finds one product inside one order: product 15 of order 3 gives the selection "pediprocod=15
	 * and pedipedcod = 3". If several rows match, only the first one the cursor yields is
	 * returned.
	 */
	public PedidoItem buscarProcod(long pProcod, long pIDPed) {

		Cursor cursor = db.query(true, NOME_TABELA, PedidoItemColunas.colunas,
				"pediprocod=" + pProcod + " and pedipedcod = " + pIDPed, null, null, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			PedidoItem pedi = preencherPedidoItem(cursor);
			cursor.close();
			return pedi;
		} else {
			cursor.close();
			return null;
		}

	}

	/**
	 * Returns all items of one order in whatever order the database yields them, since no sorting
	 * is requested; an order with no items gives an empty list, never null.
	 */
	public List<PedidoItem> buscarItensDoPedido(Long pPedidoCod) {
		List<PedidoItem> itens = new ArrayList<PedidoItem>();

		Cursor cursor = db.query(NOME_TABELA, PedidoItemColunas.colunas,
				"pedipedcod=" + pPedidoCod, null, null, null, null, null);

		// moveToFirst is false on an empty cursor, which keeps the do-while from mapping a row
		// that does not exist.
		if (cursor.moveToFirst()) {
			do {
				PedidoItem pedi = preencherPedidoItem(cursor);
				itens.add(pedi);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return itens;
	}

	// preenche com dados da query
	private PedidoItem preencherPedidoItem(Cursor c) {

		// Columns are located by name, so the order of PedidoItemColunas.colunas does not matter,
		// but each name read here must be among the selected columns.
		PedidoItem pedi = new PedidoItem();

		pedi.setId(c.getLong(c.getColumnIndex("_id")));
		pedi.setCodigoPedido(c.getInt(c.getColumnIndex("pedipedcod")));
		pedi.setCodigoProduto(c.getInt(c.getColumnIndex("pediprocod")));
		pedi.setDescricao(c.getString(c.getColumnIndex("pediprodes")));
		pedi.setEmbalagem(c.getString(c.getColumnIndex("pediproemb")));
		pedi.setDescontoPermitido(c.getFloat(c.getColumnIndex("pediprodesc")));
		pedi.setAumentoPermitido(c.getFloat(c.getColumnIndex("pediproaum")));
		pedi.setDivisorUnitario(c.getFloat(c
				.getColumnIndex("pediprodivunit")));
		pedi.setValor(c.getFloat(c.getColumnIndex("pedivl")));
		pedi.setQuantidade(c.getInt(c.getColumnIndex("pediqt")));
		pedi.setMarca(c.getString(c.getColumnIndex("pedipromarca")));
		pedi.setCodigoGrupo1(c.getInt(c.getColumnIndex("pediprogrupo1cod")));
		pedi.setCodigoGrupo2(c.getInt(c.getColumnIndex("pediprogrupo2cod")));
		pedi.setCodigoCor(c.getInt(c.getColumnIndex("pediproprocorcod")));
		pedi.setReferencia(c.getString(c.getColumnIndex("pediproref")));
		pedi.setPercDesconto(c.getFloat(c.getColumnIndex("pedipercdesc")));
		pedi.setCodigoPromocao(c.getInt(c.getColumnIndex("pedipromcod")));
		pedi.setCodigoDescQtde(c.getInt(c.getColumnIndex("pedidescqtdecod")));
		pedi.setNcm(c.getString(c.getColumnIndex("pediproncm")));
		pedi.setCodigoDeBarras(c.getString(c.getColumnIndex("pediprocodbar")));
		pedi.setPercST(c.getFloat(c.getColumnIndex("pedistproperc")));
		pedi.setValorTabela(c.getFloat(c.getColumnIndex("pedivltab")));
		pedi.setValorIPI(c.getFloat(c.getColumnIndex("pedivlipi")));
		
		return pedi;
	}

	/**
	 * Shared by inserir and atualizar; because _id is left out, an update never changes the key
	 * and SQLite assigns it on insert.
	 */
	private ContentValues alimentarColunas(PedidoItem pedi) {
		ContentValues values = new ContentValues();

		values.put("pedipedcod", pedi.CodigoPedido());
		values.put("pediprocod", pedi.CodigoProduto());
		values.put("pediprodes", pedi.Descricao());
		values.put("pediproemb", pedi.Embalagem());
		values.put("pediprodesc", pedi.DescontoPermitido());
		values.put("pediproaum", pedi.AumentoPermitido());
		values.put("pediprodivunit", pedi.DivisorUnitario());
		values.put("pedivl", pedi.Valor());
		values.put("pediqt", pedi.Quantidade());
		values.put("pedipromarca", pedi.Marca());
		values.put("pediproref", pedi.Referencia());
		values.put("pediprogrupo1cod", pedi.CodigoGrupo1());
		values.put("pediprogrupo2cod", pedi.CodigoGrupo2());
		values.put("pediproprocorcod", pedi.CodigoCor());
		values.put("pedipercdesc", pedi.PercDesconto());
		values.put("pedipromcod", pedi.CodigoPromocao());
		values.put("pedidescqtdecod", pedi.CodigoDescQtde());
		values.put("pediproncm", pedi.Ncm());
		values.put("pediprocodbar", pedi.CodigoDeBarras());
		values.put("pedistproperc", pedi.PercST());
		values.put("pedistprovl", pedi.ValorST());
		values.put("pedivltab", pedi.ValorTabela());
		values.put("pedivlipi", pedi.getValorIPI());
		

		return values;

	}
}
