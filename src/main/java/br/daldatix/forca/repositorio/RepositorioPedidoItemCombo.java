/*
 * Stores and loads the items of a combo within an order in the pedcomboitem table. validar always
 * requires a positive quantity, but it requires a positive value only for items of type
 * COMPONENTE, so other types may be saved with a value of 0. salvar chooses update or insert by
 * the id and then writes the resulting id back into the object. The item type is stored as the
 * text of Tipo().toString() and rebuilt with TipoItemCombo.from when read, so the two must
 * round-trip.
 */
package br.daldatix.forca.repositorio;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.modelos.combo.TipoItemCombo;
import br.daldatix.forca.modelos.pedido.PedidoItemCombo;

import java.util.ArrayList;
import java.util.List;

public class RepositorioPedidoItemCombo {

	public static final String NOME_TABELA = "pedcomboitem";

	/**
	 * Caller-owned handle shared by every method; the class never opens or closes it.
	 */
	protected SQLiteDatabase db;

	// construtor da classe
	public RepositorioPedidoItemCombo(SQLiteDatabase db) {
		this.db = db;
	}

	public boolean validar(PedidoItemCombo peditemcombo) throws Exception {

		// The message embeds the item description, so the user sees which combo item failed.
		if (peditemcombo.Quantidade() <= 0) {
			throw new Exception("Quantidade "
					+ peditemcombo.DescricaoItemCombo()
					+ " deve ser maior que zero");
		}
		
		// Only COMPONENTE items need a value; any other type passes even with a value of 0 or
		// less.
		if(peditemcombo.Tipo()==TipoItemCombo.COMPONENTE) {
			if(peditemcombo.Valor()<=0) {
				throw new Exception("Valor "
						+ peditemcombo.DescricaoItemCombo()
						+ " deve ser maior que zero");
			}
		}

		return true;
	}

	public long salvar(PedidoItemCombo peditemcombo) throws Exception {

		long id = peditemcombo.Id();
		boolean valido = validar(peditemcombo);
		if (valido) {
			if (id != 0) {
				atualizar(peditemcombo);
			} else {
				id = inserir(peditemcombo);
			}
		}
		// Writing the id back lets a second salvar of the same object take the update path instead
		// of inserting another row.
		peditemcombo.setId(id);
		return id;

	}

	public long inserir(PedidoItemCombo peditemcombo) {
		ContentValues values = alimentarColunas(peditemcombo);
		return db.insert(NOME_TABELA, "", values);
	}

	public int atualizar(PedidoItemCombo peditemcombo) {

		ContentValues values = alimentarColunas(peditemcombo);
		String[] argumentos = new String[] { String.valueOf(peditemcombo.Id()) };
		// Number of rows updated; 0 when no row has this _id.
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

	/**
	 * Lists every item stored for one combo in one order: order 7 and combo 2 give
	 * "pedcomboitempedcod=7 and pedcomboitemcombocod = 2". No match yields an empty list.
	 */
	public List<PedidoItemCombo> buscarItemsDoCombo(int pPedidoCod,
			Long pComboCod) {
		List<PedidoItemCombo> itens = new ArrayList<PedidoItemCombo>();

		Cursor cursor = db.query(NOME_TABELA, PedidoComboItemColunas.colunas,
				"pedcomboitempedcod=" + pPedidoCod	+ " and pedcomboitemcombocod = "+ pComboCod,
				null, null, null, null, null);

		if (cursor.moveToFirst()) {
			do {
				PedidoItemCombo pedi = preencherPedidoItemCombo(cursor);
				itens.add(pedi);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return itens;
	}

	// preenche com dados da query
	private PedidoItemCombo preencherPedidoItemCombo(Cursor c) {

		PedidoItemCombo peditemcombo = new PedidoItemCombo();

		// Columns are found by name, so each one read here must be in
		// PedidoComboItemColunas.colunas.
		peditemcombo.setId(c.getLong(c.getColumnIndex("_id")));
		peditemcombo.setCodigoPedido(c.getInt(c
				.getColumnIndex("pedcomboitempedcod")));
		peditemcombo.setCodigoCombo(c.getLong(c
				.getColumnIndex("pedcomboitemcombocod")));
		peditemcombo.setCodigoItemCombo(c.getLong(c
				.getColumnIndex("pedcomboitemcomboitemcod")));
		peditemcombo.setDescricaoItemCombo(c.getString(c
				.getColumnIndex("pedcomboitemcomboitemdes")));
		peditemcombo.setEmbalagemItemCombo(c.getString(c
				.getColumnIndex("pedcomboitemcomboitemembalagem")));
		peditemcombo.setMarcaItemCombo(c.getString(c
				.getColumnIndex("pedcomboitemcomboitemmarca")));
		peditemcombo.setUnidadeItemCombo(c.getString(c
				.getColumnIndex("pedcomboitemcomboitemunidade")));
		peditemcombo.setQuantidadeItemCombo(c.getInt(c
				.getColumnIndex("pedcomboitemcomboitemqtde")));
		
		
		// Two separate quantity columns exist: pedcomboitemqtde feeds Quantidade, which validar
		// checks, while pedcomboitemcomboitemqtde feeds QuantidadeItemCombo.
		peditemcombo.setQuantidade(c.getInt(c.getColumnIndex("pedcomboitemqtde")));
		peditemcombo.setPercST(c.getFloat(c.getColumnIndex("pedcomboitempercst")));
		peditemcombo.setTipo(TipoItemCombo.from(c.getString(c.getColumnIndex("pedcomboitemtipopro"))));
		peditemcombo.setValor(c.getFloat(c.getColumnIndex("pedcomboitemvalor")));
		peditemcombo.setValorBonificacao(c.getFloat(c.getColumnIndex("pedcomboitemvalorbon")));

		return peditemcombo;
	}

	private ContentValues alimentarColunas(PedidoItemCombo peditemcombo) {
		ContentValues values = new ContentValues();

		values.put("pedcomboitempedcod", peditemcombo.CodigoPedido());
		values.put("pedcomboitemcombocod", peditemcombo.CodigoCombo());
		values.put("pedcomboitemcomboitemcod", peditemcombo.CodigoItemCombo());
		values.put("pedcomboitemcomboitemdes", peditemcombo.DescricaoItemCombo());
		values.put("pedcomboitemcomboitemembalagem",
				peditemcombo.EmbalagemItemCombo());
		values.put("pedcomboitemcomboitemmarca", peditemcombo.MarcaItemCombo());
		values.put("pedcomboitemcomboitemunidade",
				peditemcombo.UnidadeItemCombo());
		values.put("pedcomboitemcomboitemqtde",
				peditemcombo.QuantidadeItemCombo());
		values.put("pedcomboitemqtde", peditemcombo.Quantidade());
		values.put("pedcomboitemvalor", peditemcombo.Valor());
		values.put("pedcomboitempercst", peditemcombo.PercST());
		values.put("pedcomboitemvalorst", peditemcombo.ValorST());
		// Tipo() must be non-null here, since toString is called on it.
		values.put("pedcomboitemtipopro", peditemcombo.Tipo().toString());
		values.put("pedcomboitemvalorbon", peditemcombo.ValorBonificacao());
		

		return values;

	}

}
