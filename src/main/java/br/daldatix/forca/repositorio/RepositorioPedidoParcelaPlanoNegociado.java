/*
 * Keeps the due dates of the installments of a negotiated payment plan for an order in the pedplpg
 * table. salvar updates when the installment has an id and otherwise inserts it, storing the new
 * rowid in the object. validar accepts every installment, so validation never blocks a save. Reads
 * map rows through preencherPedidoParcela, turning the stored date text back into a Data.
 * reorganizarNumeracaoDasParcelas reloads an order's installments sorted by due date and saves
 * each one with its position as its new number.
 */
package br.daldatix.forca.repositorio;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.Data;
import br.daldatix.forca.modelos.pedido.PedidoParcelaPlanoNegociado;

import java.util.ArrayList;
import java.util.List;

public class RepositorioPedidoParcelaPlanoNegociado {

	public static final String NOME_TABELA = "pedplpg";

	private SQLiteDatabase db;

	public RepositorioPedidoParcelaPlanoNegociado(SQLiteDatabase db) {
		this.db = db;
	}

	public long salvar(PedidoParcelaPlanoNegociado pParcela) throws Exception {

		long id = pParcela.Id();
		boolean isValido = validar(pParcela);
		if (isValido) {
			if (id != 0) {
				atualizar(pParcela);
			} else {
				id = inserir(pParcela);
			}
		}

		return id;

	}

	/**
	 * Private, so new rows go through salvar; the rowid, or -1 when insert fails, is stored in the
	 * object.
	 */
	private long inserir(PedidoParcelaPlanoNegociado pParcela) {
		ContentValues values = alimentarColunas(pParcela);
		long idParcela = db.insert(NOME_TABELA, "", values);
		pParcela.setId(idParcela);
		return idParcela;
	}

	/**
	 * Date and order id are bound as parameters, so pData must equal the stored text exactly, in
	 * the form Data.toString writes; returns the first match or null.
	 */
	public PedidoParcelaPlanoNegociado buscarParcelaPorData(long pIdPedido,
			String pData) {
		
		PedidoParcelaPlanoNegociado parcela;

		Cursor cursor = db.query(true, NOME_TABELA,
				PedidoParcelaPlanoNegociadoColunas.colunas,
				"pedplpgdtvenc = ? and pedplpgpvcod = ?", new String[]{pData,String.valueOf(pIdPedido)}, null,
				null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			parcela = preencherPedidoParcela(cursor);

		} else {
			parcela = null;
		}
		cursor.close();

		return parcela;
	}

	private int atualizar(PedidoParcelaPlanoNegociado pParcela) {
		ContentValues values = alimentarColunas(pParcela);
		String[] argumentos = new String[] { String.valueOf(pParcela.Id()) };
		int i = db.update(NOME_TABELA, values, "_id=?", argumentos);
		Log.i("forca", "Atualizou [" + i + "] registros");
		return i;
	}

	/**
	 * Unlike deletar, it neither logs nor reports how many rows were removed.
	 */
	public void remover(PedidoParcelaPlanoNegociado pParcela) {
		String[] argumentos = new String[] { String.valueOf(pParcela.Id()) };
		db.delete(NOME_TABELA, "_id=?", argumentos);
	}

	public int deletar(long id) {
		String[] argumentos = new String[] { String.valueOf(id) };
		int i = db.delete(NOME_TABELA, "_id=?", argumentos);
		Log.i("forca", "Deletou [" + i + "] registros");
		return i;
	}

	public PedidoParcelaPlanoNegociado buscarParcela(long id) {
		PedidoParcelaPlanoNegociado parcela;

		Cursor cursor = db.query(true, NOME_TABELA,
				PedidoParcelaPlanoNegociadoColunas.colunas, "_id=" + id, null, null,
				null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			parcela = preencherPedidoParcela(cursor);

		} else {
			parcela = null;
		}
		cursor.close();

		return parcela;
	}
	
	/**
	 * Sorted by the stored text of pedplpgdtvenc; an order with no installments gives an empty
	 * list.
	 */
	public List<PedidoParcelaPlanoNegociado> buscarParcelasDoPedido(long pIdPedido) {
		List<PedidoParcelaPlanoNegociado> parcelas = new ArrayList<PedidoParcelaPlanoNegociado>();

		Cursor cursor = db.query(NOME_TABELA, PedidoParcelaPlanoNegociadoColunas.colunas,
				"pedplpgpvcod = "+pIdPedido, null, null, null, "pedplpgdtvenc ");

		if (cursor.moveToFirst()) {
			do {
				PedidoParcelaPlanoNegociado parcela = preencherPedidoParcela(cursor);
				parcelas.add(parcela);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return parcelas;
	}

	private PedidoParcelaPlanoNegociado preencherPedidoParcela(Cursor c) {

		PedidoParcelaPlanoNegociado parcela = new PedidoParcelaPlanoNegociado();

		parcela.setId(c.getLong(c.getColumnIndex("_id")));
		parcela.setCodigoPedido(c.getLong(c.getColumnIndex("pedplpgpvcod")));
		parcela.setNumeroDaParcela(c.getInt(c.getColumnIndex("pedplpgparc")));
		parcela.setDataVencimento(new Data(c.getString(c.getColumnIndex("pedplpgdtvenc"))));
	
		return parcela;
	}

	private ContentValues alimentarColunas(PedidoParcelaPlanoNegociado pParcela) {
		ContentValues values = new ContentValues();

		values.put("pedplpgpvcod", pParcela.CodigoPedido());
		values.put("pedplpgparc", pParcela.NumeroDaParcela());
		// The due date is stored as text from Data.toString and parsed back with new Data(String)
		// in preencherPedidoParcela.
		values.put("pedplpgdtvenc", pParcela.DataVencimento().toString());

		return values;
	}
	
	/**
	 * Numbers follow due-date order starting at 1: three rows whose stored numbers are 3, 1 and 2
	 * in that date order become 1, 2 and 3. Rows read back carry their _id, so salvar updates them
	 * in place instead of inserting.
	 */
	public void reorganizarNumeracaoDasParcelas(long pIdPedido) throws Exception {
		
		Cursor cursor = db.query(NOME_TABELA, PedidoParcelaPlanoNegociadoColunas.colunas,
				"pedplpgpvcod = "+pIdPedido, null, null, null, "pedplpgdtvenc");

		if (cursor.moveToFirst()) {
			int i=1;
			do {
				PedidoParcelaPlanoNegociado parcela = preencherPedidoParcela(cursor);
				parcela.setNumeroDaParcela(i);
				salvar(parcela);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	/**
	 * Always returns true, so salvar never rejects an installment.
	 */
	public boolean validar(PedidoParcelaPlanoNegociado pParcela) throws Exception {
		return true;
	}
}
