/*
 * Reads one row of the produto table by its procod and turns it into a Produto, using the database
 * handle given at construction. The caller owns that handle and closes it. The cursor opened here
 * is closed before returning, on every path.
 */
package br.daldatix.forca.repositorio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.produto.Produto;

/**
 * Reads products from table "produto" by code.
 */
public class RepositorioProduto {

	public static final String NOME_TABELA = "produto";

	protected SQLiteDatabase db;

	public RepositorioProduto(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * Returns null when no product has this code.
	 */
	public Produto buscar(long pCodigoProduto) {
		// procod is bound as a string argument. Only the first row the query returns is read, so
		// if a code were duplicated the other rows would be ignored.
		Cursor c = db.query(NOME_TABELA, ProdutoColunas.colunas, "procod=?",
				new String[] { String.valueOf(pCodigoProduto) }, null, null, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			// Each field is found by column name, so every column read below must be among
			// ProdutoColunas.colunas, the projection passed to the query.
			Produto produto = new Produto();
			produto.setCodigo(c.getLong(c.getColumnIndex(ProdutoColunas.PROCOD)));
			produto.setUnico(c.getString(c.getColumnIndex(ProdutoColunas.PROUNICO)));
			produto.setDescricao(c.getString(c.getColumnIndex(ProdutoColunas.PRODES)));
			produto.setMarca(c.getString(c.getColumnIndex(ProdutoColunas.PROMARCA)));
			produto.setEmbalagem(c.getString(c.getColumnIndex(ProdutoColunas.PROEMB)));
			produto.setDivisorUnitario(c.getFloat(c.getColumnIndex(ProdutoColunas.PRODIVUNIT)));
			produto.setNcm(c.getString(c.getColumnIndex(ProdutoColunas.PRONCM)));
			produto.setCodigoDeBarras(c.getString(c.getColumnIndex(ProdutoColunas.PROCODBAR)));
			produto.setReferencia(c.getString(c.getColumnIndex(ProdutoColunas.PROREF)));
			produto.setCodigoGrupo1(c.getInt(c.getColumnIndex(ProdutoColunas.PROGRUPO1COD)));
			produto.setCodigoGrupo2(c.getInt(c.getColumnIndex(ProdutoColunas.PROGRUPO2COD)));
			produto.setCodigoCor(c.getInt(c.getColumnIndex(ProdutoColunas.PROPROCORCOD)));
			produto.setUrlArquivoFoto(c.getString(c.getColumnIndex(ProdutoColunas.PROARQFOTO)));
			return produto;
		} finally {
			// The finally block closes the cursor on the null return, on the normal return and
			// when a read throws.
			c.close();
		}
	}
}
