/*
 * Maps Pedido objects to rows of the ped table and back, through a SQLiteDatabase handed in by the
 * caller. salvar chooses between insert and update by the order's id, and both paths build the
 * same column set in alimentarColunas. buscarPedido reads a row back with preencherPedido, then
 * adds totals computed from the order's pedi item rows and pedcomboitem combo rows. Booleans are
 * stored as the strings S and N. The static methods ignore the shared handle: each opens the dbl
 * database itself, runs one count or a cascade delete, and closes it before returning.
 */
package br.daldatix.forca.repositorio;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import br.daldatix.forca.modelos.pedido.Pedido;
import br.daldatix.forca.modelos.pedido.StatusPedido;
import br.daldatix.forca.modelos.pedido.TipoFrete;
import br.daldatix.forca.transmissao.StatusPedidoERP;

/**
 * Responsável por salvar, alterar, excluir ou buscar
 * dados de pedidos no banco.
 */
public class RepositorioPedido {

	/**
	 * Also concatenated into the SQL of the static counting and delete methods, so renaming it
	 * changes those queries too.
	 */
	private static final String NOME_TABELA = "ped";
	
	/**
	 * Owned by the caller; no instance method opens or closes it.
	 */
	private SQLiteDatabase db;

	public RepositorioPedido(SQLiteDatabase db) {
		this.db = db;
	}
	
	/**
	 * An id of 0 means the order is not stored yet, so it is inserted and the new row id from
	 * insert is returned (-1 if SQLite rejects the row). Any other id updates that row and returns
	 * the same id, even when no row matched.
	 */
	public long salvar(Pedido pedido) {
		long id = pedido.Id();
		
		if (id != 0) {
			atualizar(pedido);
			return id;
		}
		
		return inserir(pedido);
	}
	
	/**
	 * The new id is not set on the Pedido; the caller gets it only through salvar's return value.
	 */
	private long inserir(Pedido pedido) {
		ContentValues valoresIniciais = alimentarColunas(pedido);		
		return db.insert(NOME_TABELA, "", valoresIniciais);		
	}

	/**
	 * Rewrites every mapped column of the row whose _id equals the order's id and returns the
	 * number of rows changed, 0 when that id is absent.
	 */
	public int atualizar(Pedido pedido) {
		ContentValues valoresIniciais = alimentarColunas(pedido);	
		
		String where = BaseColumns._ID  + "=?";
		String[] whereArgs = {String.valueOf(pedido.Id())};
		
		int retorno = db.update(NOME_TABELA, valoresIniciais, where, whereArgs);
		Log.i("forca","Atualizou [" + retorno +"] registros");
		
		return retorno;
		
	}
	
	/**
	 * Reads an S/N flag: S in any letter case gives true, and any other text gives false. A NULL
	 * column gives padrao, so a row with no value there still loads.
	 */
	private boolean getValorBoolean(Cursor c, String descricaoColuna, boolean padrao) {
		boolean retorno;
		if (c.getString(c.getColumnIndex(descricaoColuna)) == null) {
			retorno = padrao;
		} else {
			retorno = c.getString(c.getColumnIndex(descricaoColuna)).equalsIgnoreCase("S");
		}
		return retorno;
	}
	
	/**
	 * _id is left out, so update never changes the key and insert lets SQLite assign it. Nested
	 * objects are flattened into code and description columns, so the stored order keeps its own
	 * copy of those texts as they were at save time. Each nested object must be non-null.
	 */
	private ContentValues alimentarColunas(Pedido pedido) {
		ContentValues valores = new ContentValues();
		valores.put("pedcod", pedido.Codigo());
		valores.put("pedvalido", pedido.isValido() ? "S" : "N");
		valores.put("pedsta", pedido.Status().getSigla());
		valores.put("pedclicod", pedido.Cliente().Codigo()); 
		valores.put("pedclides", pedido.Cliente().Razao());
		valores.put("pedclifan", pedido.Cliente().Fantasia());
		valores.put("pedclicnpj", pedido.Cliente().Cnpjcpf()); 
		valores.put("pedfilcod", pedido.Filial().Codigo()); 
		valores.put("pedfildes", pedido.Filial().Descricao());
		valores.put("pedtvcod", pedido.TipoVenda().Codigo()); 
		valores.put("pedtvdes", pedido.TipoVenda().Descricao());
		valores.put("pedplpgcod", pedido.PlanoPagamento().Codigo());
		valores.put("pedplpgdes", pedido.PlanoPagamento().Descricao());
		valores.put("pedplpgnegociado", pedido.PlanoPagamento().Negociado() ? "S" : "N");
		valores.put("pedcobcod", pedido.Cobranca().Codigo()); 
		valores.put("pedcobdes", pedido.Cobranca().Descricao());
		valores.put("pedcobtipo", pedido.Cobranca().Sigla());
		valores.put("pedpedcli", pedido.PedidoCliente()); 
		valores.put("pedobs", pedido.Observacao()); 
		valores.put("peddtlan", pedido.DataLancamento()); 
		valores.put("pedpercmarj", pedido.PercMajoracao()); 
		valores.put("pedindice", pedido.Indice()); 
		valores.put("pedobsnota", pedido.ObservacaoNota());
		valores.put("peddtpreventrega", pedido.DataPrevisaoEntrega());
		valores.put("pedendentregacod",pedido.EnderecoDeEntrega().Codigo());
		valores.put("pedendentregades",pedido.EnderecoDeEntrega().Rua());
		valores.put("pedendentregabairro",pedido.EnderecoDeEntrega().Bairro());
		valores.put("pedendentregamunicipio",pedido.EnderecoDeEntrega().Municipio());
		valores.put("pedendentregacep",pedido.EnderecoDeEntrega().Cep());
		valores.put("ped_resposta_visualizada", pedido.isRespostaVisualizada() ? "S" : "N");
		// The read side parses these texts with TipoFrete.fromValor and StatusPedidoERP.from, so
		// what toString writes here must be what those accept.
		valores.put("pedtipofrete", pedido.TipoFrete().toString());
		valores.put("pedreferenciaerp", pedido.PedidoReferenciaERP());
		valores.put("pedstaerp", pedido.StatusERP().toString());
		valores.put("pedpossuicorte", pedido.PossuiCorte() ? "S" : "N");
		valores.put("pedemailpedido", pedido.EnviarPedidoPorEmail() ? "S" : "N");
		valores.put("ped_lista_email", pedido.ListaEmails());

		return valores;
	}
	
	/**
	 * With distinct and an _id filter at most one row comes back; no match returns null, and a
	 * found order also gets its totals from its lines.
	 */
	public Pedido buscarPedido(long id) {
		final Cursor c = db.query(true, NOME_TABELA, PedidoColunas.colunas,
				BaseColumns._ID + "=" + id, null, null, null, null, null);
		
		Pedido retorno = null;
		if (c.getCount() > 0) {
			c.moveToFirst();
			retorno = preencherPedido(c);
			
			retorno = preencherTotais(retorno);
		}
		c.close();
		
		return retorno;
	}

	/**
	 * The cursor must already be on the wanted row. The S/N columns read with equalsIgnoreCase
	 * need a non-null value, while pedplpgnegociado goes through getValorBoolean and falls back to
	 * false.
	 */
	private Pedido preencherPedido(Cursor c) {
		Pedido retorno = new Pedido();
		retorno.setId(c.getLong(c.getColumnIndex(BaseColumns._ID)));
		retorno.setCodigo(c.getInt(c.getColumnIndex("pedcod")));
		retorno.setValido(c.getString(c.getColumnIndex("pedvalido")).equalsIgnoreCase("S"));
		retorno.setStatus(StatusPedido.fromSigla(c.getString(c.getColumnIndex("pedsta"))));
		retorno.Cliente().setCodigo(c.getInt(c.getColumnIndex("pedclicod")));
		retorno.Cliente().setRazao(c.getString(c.getColumnIndex("pedclides")));
		retorno.Cliente().setFantasia(c.getString(c.getColumnIndex("pedclifan")));
		retorno.Cliente().setCnpjcpf(c.getString(c.getColumnIndex("pedclicnpj")));
		retorno.Filial().setCodigo(c.getInt(c.getColumnIndex("pedfilcod")));
		retorno.Filial().setDescricao(c.getString(c.getColumnIndex("pedfildes")));
		retorno.TipoVenda().setCodigo(c.getInt(c.getColumnIndex("pedtvcod")));
		retorno.TipoVenda().setDescricao(c.getString(c.getColumnIndex("pedtvdes")));
		retorno.PlanoPagamento().setCodigo(c.getInt(c.getColumnIndex("pedplpgcod")));
		retorno.PlanoPagamento().setDescricao(c.getString(c.getColumnIndex("pedplpgdes")));
		retorno.PlanoPagamento().setNegociado(getValorBoolean(c, "pedplpgnegociado", false));
		retorno.Cobranca().setCodigo(c.getInt(c.getColumnIndex("pedcobcod")));
		retorno.Cobranca().setDescricao(c.getString(c.getColumnIndex("pedcobdes")));
		retorno.Cobranca().setSigla(c.getString(c.getColumnIndex("pedcobtipo")));
		retorno.setPedidoCliente(c.getString(c.getColumnIndex("pedpedcli")));
		retorno.setObservacao(c.getString(c.getColumnIndex("pedobs")));
		retorno.setDataLancamento(c.getString(c.getColumnIndex("peddtlan")));
		retorno.setPercMajoracao(c.getFloat(c.getColumnIndex("pedpercmarj")));
		retorno.setIndice(c.getFloat(c.getColumnIndex("pedindice")));
		retorno.setObservacaoNota(c.getString(c.getColumnIndex("pedobsnota")));
		retorno.setDataPrevisaoEntrega(c.getString(c.getColumnIndex("peddtpreventrega")));
		retorno.EnderecoDeEntrega().setCodigo(c.getInt(c.getColumnIndex("pedendentregacod")));
		retorno.EnderecoDeEntrega().setRua(c.getString(c.getColumnIndex("pedendentregades")));
		retorno.EnderecoDeEntrega().setBairro(c.getString(c.getColumnIndex("pedendentregabairro")));
		retorno.EnderecoDeEntrega().setMunicipio(c.getString(c.getColumnIndex("pedendentregamunicipio")));
		retorno.EnderecoDeEntrega().setCep(c.getString(c.getColumnIndex("pedendentregacep")));
		retorno.setRespostaVisualizada(c.getString(c.getColumnIndex("ped_resposta_visualizada")).equalsIgnoreCase("S"));
		retorno.setTipoFrete(TipoFrete.fromValor(c.getString(c.getColumnIndex("pedtipofrete"))));
		retorno.setPedidoReferenciaERP(c.getString(c.getColumnIndex("pedreferenciaerp")));
		retorno.setStatusERP(StatusPedidoERP.from(c.getString(c.getColumnIndex("pedstaerp"))));
		retorno.setPossuiCorte(c.getString(c.getColumnIndex("pedpossuicorte")).equalsIgnoreCase("S"));
		retorno.setEnviarPedidoPorEmail(c.getString(c.getColumnIndex("pedemailpedido")).equalsIgnoreCase("S"));
		retorno.setListaEmails(c.getString(c.getColumnIndex("ped_lista_email")));

		return retorno;
	}
	
	/**
	 * Stacks pedi rows tagged item and pedcomboitem rows tagged combo with union all, then joins
	 * them to this order by pedipedcod. A combo line's quantity is component quantity times combo
	 * quantity, e.g. a combo ordered 2 times with 3 of a component gives 6. Example: an item line
	 * of 3 × 1.10 and a combo line of 6 × 5.00 give qtiped 2, vlTotalItem 3.30, vlTotalCombo 30.00
	 * and vltped 33.30.
	 */
	private Pedido preencherTotais(Pedido retorno) {
    	// Any exception leaves the totals as they were and still returns the order.
    	try {
	    	// Each line amount is rounded to 2 decimals before summing and the sum is rounded
	    	// again, so totals match the sum of the displayed line values.
	    	final String SQL = "select "
					+ "		round(sum(round(pedivl*pediqt,2)),2) as vltped, "//-- Total de itens
					+ "			"
					+ "			round(sum(round((pedivl - pedivltab)*pediqt,2)),2) as flexivel,"
					+ "			"
					+ "count(pedipedcod) as qtiped, "
					+ "			round(sum(round(coalesce(pedistprovl,0),2)),2) as vlimposto, "
					+ "			round(sum(round(case when tipo = 'item' then pedivl*pediqt else 0 end,2)),2) as vlTotalItem,"
					+ "		round(sum(round(case when tipo = 'combo' then pedivl*pediqt else 0 end,2)),2) as vlTotalCombo "
					+ "from ped p "
					+ "			"
					+ "									"//-- Junta pedi + ped combo
					+ "									"
					+ "			"
					+ "									"
					+ "			join ("
					+ "		select "
					+ "			pediprocod, "
					+ "			pediqt, "
					+ "			round(pedivl,2) as pedivl, "
					+ "			round(pedivltab,2) as pedivltab, "
					+ "			pedipromcod, "
					+ "			pedidescqtdecod, "
					+ "			pedipedcod, "
					+ "			pedistprovl as pedistprovl,      'item' as tipo "
					+ "		from pedi "
					+ "		"
					+ "		union all "
					+ "		"
					+ "		select "
					+ "			pedcomboitemcomboitemcod, "
					+ "			pedcomboitemcomboitemqtde * pedcomboitemqtde  as qtde, "
					+ "			pedcomboitemvalor, "
					+ "			pedcomboitemvalor, "
					+ "			0 as promcod, "
					+ "			0 as descqtdecod, "
					+ "			pedcomboitempedcod, "
					+ "			pedcomboitemvalorst,      'combo' as tipo "
					+ "		from pedcomboitem "
					+ "		) i"
					+ "			"
					+ "									"
					+ "			on p._id=pedipedcod "
					+ "			where p._id="+retorno.Id();
			
	    	Cursor cursor = db.rawQuery(SQL, null);
	    	if (cursor != null && cursor.moveToFirst()) {
	    		// qtiped counts lines, item and combo alike, not distinct products or units.
	    		retorno.setQtdeItens(cursor.getInt(cursor.getColumnIndex("qtiped")));
	    		retorno.setValorTotal(cursor.getFloat(cursor.getColumnIndex("vltped")));
	    		retorno.setValorTotalItems(cursor.getFloat(cursor.getColumnIndex("vlTotalItem")));
	    		retorno.setValorTotalCombo(cursor.getFloat(cursor.getColumnIndex("vlTotalCombo")));
	    		
	    		// flexivel sums (price − table price) × quantity. A combo line carries
	    		// pedcomboitemvalor in both columns, so it adds 0 here.
	    		retorno.setValorFlexivel(cursor.getFloat(cursor.getColumnIndex("flexivel")));
	    		// Sums pedistprovl for items and pedcomboitemvalorst for combos, with NULL counted
	    		// as 0.
	    		retorno.setValorImposto(cursor.getFloat(cursor.getColumnIndex("vlimposto")));
	    		cursor.close();
	    	}
    	} catch (Exception e) {
    	}
    	return retorno;
    }
	
	/**
	 * Counts distinct order codes with status L. The left joins only repeat an order once per
	 * line, and distinct pedcod collapses the repeats, so orders without items or combos are
	 * counted too. Returns 0 after logging when the query throws SQLException.
	 */
	public static int getCountPedidosLiberados(Activity ctx) {
		int retorno = 0;
		
		SQLiteDatabase db = null;
    	try {
    		// Opens its own connection instead of using an instance handle, and closes it in
    		// finally, so it can be called without a repository.
    		db = ctx.openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);
    		
    		String sql = "select count(distinct p.pedcod) from "+NOME_TABELA+" p"
    				 + "\tleft join pedi i on p._id=pedipedcod "
    				 + "\tleft join pedcomboitem c on p._id=pedcomboitempedcod "
    				 + "where pedsta='L' ";
    		
        	Cursor c = db.rawQuery(sql, null);
        	if (c != null && c.moveToFirst()) {
        		if (c.getCount() > 0) {
        			retorno = c.getInt(0);
        			c.close();
        		}
        	}
    	} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar pedidos liberados: " + e.toString());
    	} finally {
    		if (db != null) {
    			db.close();
    		}
    	}
		
		return retorno;
	}

	/**
	 * Counts distinct order codes with status L or P that have at least one pedi row; the inner
	 * join leaves out orders whose only lines are combos.
	 */
	public static int getCountPedidosLiberadosOuPendentes(Activity ctx) {
		int retorno = 0;

		SQLiteDatabase db = null;
		try {
			db = ctx.openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);

			String sql = "select count(distinct p.pedcod) from " + NOME_TABELA + " p"
					+ "\tjoin pedi i on p._id=pedipedcod "
					+ "where pedsta in ('L','P') ";

			Cursor c = db.rawQuery(sql, null);
			if (c != null && c.moveToFirst()) {
				if (c.getCount() > 0) {
					retorno = c.getInt(0);
					c.close();
				}
			}
		} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar pedidos liberados: " + e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return retorno;
	}

	/**
	 * Counts distinct order codes flagged N in ped_resposta_visualizada that have at least one
	 * pedi row; 0 on SQLException.
	 */
	public static int getQtdePedidosComRespostasNaoVisualizada(Activity ctx) {
		int retorno = 0;

		SQLiteDatabase db = null;
		try {
			db = ctx.openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);

			String sql = "select count(distinct p.pedcod) from " + NOME_TABELA + " p"
					+ "\tjoin pedi i on p._id=pedipedcod "
					+ "where ped_resposta_visualizada = 'N' ";

			Cursor c = db.rawQuery(sql, null);
			if (c != null && c.moveToFirst()) {
				if (c.getCount() > 0) {
					retorno = c.getInt(0);
					c.close();
				}
			}
		} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar pedidos com resposta nao visualizada: " + e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return retorno;
	}
	
	/**
	 * codPed is matched against pedipedcod, the column that links pedi rows to ped._id. Zero or a
	 * negative value returns 0 without opening the database, and a product on several lines counts
	 * once.
	 */
	public static int getCountItensNoPedidos(Activity ctx, int codPed) {
		if (codPed <= 0) { return 0; }
		int retorno = 0;
		
		SQLiteDatabase db = null;
    	try {
    		db = ctx.openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);
    		
    		String sql = "select count(distinct pediprocod) from pedi where pedipedcod = " + codPed;
    		
        	Cursor c = db.rawQuery(sql, null);
        	if (c != null && c.moveToFirst()) {
        		if (c.getCount() > 0) {
        			retorno = c.getInt(0);
        			c.close();
        		}
        	}
    	} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar itens do pedido: " + e.toString());
    	} finally {
    		if (db != null) {
    			db.close();
    		}
    	}
    	
		return retorno;
	}
	
	/**
	 * Deletes the order with _id idPedido after its dependent rows in pedi, pedcomboitem, pedcombo
	 * and pedr. Returns false only when a statement throws SQLException; deletes already executed
	 * are not undone. An id of 0 or less deletes nothing and returns true.
	 */
	public static boolean excluirPedido(Activity ctx, long idPedido) {
		if (idPedido > 0) {
			SQLiteDatabase db = null;
			try {
				db = ctx.openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE, null);
				String sql = "delete from pedi where pedipedcod=" + idPedido;
				db.execSQL(sql);
				// The order's combos go with it.
				db.execSQL("delete from pedcomboitem where pedcomboitempedcod=?", new Object[] { idPedido });
				db.execSQL("delete from pedcombo where pedcombopedcod=?", new Object[] { idPedido });
				sql = "delete from pedr where pedrpedcod=" + idPedido;
				db.execSQL(sql);
				// The ped row goes last, after every table that points to it.
				sql = "delete from " + NOME_TABELA + " where _id=" + idPedido;
				db.execSQL(sql);
			} catch (SQLException e) {
				Log.e("forca", "Erro ao excluir pedido: " + e.toString());
				return false;
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
		return true;
	}


}
