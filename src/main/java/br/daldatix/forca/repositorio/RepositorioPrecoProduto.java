/*
 * Loads the price data of one product from the pm table and gathers every column into a single
 * PrecoProduto, returning null when the product has no row. Flags stored as "S" text become
 * booleans through getValorBoolean, and the promotion type is parsed from its text by
 * TipoValorPromocao.fromString.
 */
package br.daldatix.forca.repositorio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.pedido.PrecoProduto;
import br.daldatix.forca.modelos.promocao.TipoValorPromocao;

public class RepositorioPrecoProduto {

	   // nome da tabela
	   public static final String NOME_TABELA = "pm";

	   /**
	    * Caller-owned handle; the class never opens or closes it.
	    */
	   protected SQLiteDatabase db;

	   // construtor da classe
	   public RepositorioPrecoProduto(SQLiteDatabase db) {
	      this.db = db;
	   }
	   
	   public PrecoProduto buscar(long pCodigoProduto) {
			PrecoProduto preco;
		
			// Distinct query by product code; if several rows match, only the first is used.
			Cursor cursor = db.query(true, NOME_TABELA, PrecoProdutoColunas.colunas,
					"pmprocod=" + pCodigoProduto, null, null, null, null, null);
		
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				long codigo = cursor.getLong(cursor.getColumnIndex("pmprocod"));
				// A null pmclicontricms counts as true; only stored text other than "S" makes it
				// false.
				boolean pmclicontricms = getValorBoolean(cursor, "pmclicontricms", true);
				double percentualMajoracaoCpf = cursor.getDouble(cursor.getColumnIndex("pmpercmajcpf"));
				float desconto = cursor.getFloat(cursor.getColumnIndex("pmdesc"));
				float aumento = cursor.getFloat(cursor.getColumnIndex("pmaum"));
				float  provisorio = cursor.getFloat(cursor.getColumnIndex("pmprovl"));
				double provisorioSemMajoracao = cursor.getDouble(cursor.getColumnIndex("pmprovlsemmaj"));
				int promocao = cursor.getInt(cursor.getColumnIndex("pmpromcod"));
				double valorPromocao = cursor.getDouble(cursor.getColumnIndex("pmpromvalor"));
				TipoValorPromocao tipoPromocao = TipoValorPromocao.fromString(cursor.getString(cursor.getColumnIndex("pmpromtipovalor")));
				float percentualST = cursor.getFloat(cursor.getColumnIndex("pmstproperc"));
				int codigoListaPreco = cursor.getInt(cursor.getColumnIndex("pmlpcod"));
				int prazoMedio = cursor.getInt(cursor.getColumnIndex("pmpzmed"));
				double descontoFob = cursor.getDouble(cursor.getColumnIndex("pmdescfob"));
				float provisorioIPI = cursor.getFloat(cursor.getColumnIndex("pmprovlipi"));

				// Argument order must match the PrecoProduto constructor exactly, since
				// neighbouring parameters share the types float and double and a swap would still
				// compile.
				preco = new PrecoProduto(codigo, pmclicontricms, percentualMajoracaoCpf, desconto, aumento, provisorio, provisorioSemMajoracao, promocao, valorPromocao,  tipoPromocao, percentualST, codigoListaPreco, prazoMedio, descontoFob, provisorioIPI);
		

			} else {
				preco = null;
			}
			cursor.close();
		
			return preco;
		}

	   /**
	    * Null gives valorPadrao, "S" in any case gives true, and anything else gives false.
	    */
	   private boolean getValorBoolean(Cursor c, String descricaoColuna, boolean valorPadrao) {
		   String valor = c.getString(c.getColumnIndex(descricaoColuna));
		   if(valor==null) {
			   return valorPadrao;
		   } else {
			   return c.getString(c.getColumnIndex(descricaoColuna)).equalsIgnoreCase("S");
		   }
		}

}
