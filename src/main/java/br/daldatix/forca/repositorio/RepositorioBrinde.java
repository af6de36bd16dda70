/*
 * Loads a gift from SQLite together with its components and prizes. buscarBrinde reads the brinde
 * row and builds a Brinde from its code, description and validity dates. It then calls
 * adicionarComponentes and adicionarPremios, which query brindecomp and brindepremio by that code
 * and append one model object per row. The repository only reads, using the database handle given
 * to its constructor.
 */
package br.daldatix.forca.repositorio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.modelos.brinde.Brinde;
import br.daldatix.forca.modelos.brinde.Componente;
import br.daldatix.forca.modelos.brinde.Embalagem;
import br.daldatix.forca.modelos.brinde.Premio;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RepositorioBrinde {
	private SQLiteDatabase db;
	
	private static final String NOME_TABELA = "brinde";
	
	public RepositorioBrinde(SQLiteDatabase db) {
		this.db = db;
	}
	
	/**
	 * Returns the empty Brinde made at the start when no row matches or when a step throws before
	 * the Brinde is rebuilt, such as a date not in yyyy-MM-dd form; if the failure comes later,
	 * for example while loading prizes, the built object is returned with whatever was added
	 * before the error.
	 */
	public Brinde buscarBrinde(int pCodBrinde) {
		Brinde brinde = new Brinde();
		
		try {
			Cursor c = db.query(true, NOME_TABELA, BrindeColunas.colunas, 
					"brindecod = " + pCodBrinde, null, null, null, null, null);
			
			if (c.getCount() > 0) {
				c.moveToFirst();
				
				// Validity dates are stored as text in year-month-day form and are parsed here
				// before the Brinde is built.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String sDataInicioVigencia = c.getString(c.getColumnIndex("brindedtini"));
				String sDataFimVigencia = c.getString(c.getColumnIndex("brindedtfim"));
				
				Date dataInicioVigencia = sdf.parse(sDataInicioVigencia);
				Date dataFimVigencia = sdf.parse(sDataFimVigencia);
				
				brinde = new Brinde(
						c.getInt(c.getColumnIndex("brindecod")), 
						c.getString(c.getColumnIndex("brindedes")),
						dataInicioVigencia,
						dataFimVigencia
				);
				
				adicionarComponentes(brinde);
				adicionarPremios(brinde);
			}
		} catch (Exception e) {
			Log.i("RepositorioBrinde", e.getMessage());
		}
		
		return brinde;
	}

	private void adicionarComponentes(Brinde pBrinde) {
		String[] whereArgs = {String.valueOf(pBrinde.Codigo())};
		
		Cursor c = db.query(true, "brindecomp", ComponenteColunas.colunas,
				" brindecompbrindecod = ? ", whereArgs, null, null, null, null);
		
		if (c.getCount() > 0) {
			c.moveToFirst();
			
			// The count check above ensures at least one row, so the do-while reads the first row
			// before moveToNext advances; each row becomes one Componente whose Embalagem pairs
			// brindecompproemb with brindecomppround.
			do {
				Componente componente = new Componente(
					c.getLong(c.getColumnIndex("brindecompprocod")),
					c.getString(c.getColumnIndex("brindecompprodes")),
					new Embalagem(
						c.getString(c.getColumnIndex("brindecompproemb")), 
						c.getString(c.getColumnIndex("brindecomppround"))),
					c.getDouble(c.getColumnIndex("brindecompqt"))
				);
				
				pBrinde.addComponente(componente);
			}
			while (c.moveToNext());
		}
	}
	
	private void adicionarPremios(Brinde pBrinde) {
		String[] whereArgs = {String.valueOf(pBrinde.Codigo())};
		
		Cursor c = db.query(true, "brindepremio", PremioColunas.colunas,
				" brindepremiobrindecod = ? ", whereArgs, null, null, null, null);
		
		if (c.getCount() > 0) {
			c.moveToFirst();
			
			do {
				Premio premio = new Premio(
					c.getLong(c.getColumnIndex(PremioColunas.BRINDEPREMIOPROCOD)),
					c.getString(c.getColumnIndex(PremioColunas.BRINDEPREMIOPRODES)),
					new Embalagem(
						c.getString(c.getColumnIndex(PremioColunas.BRINDEPREMIOPPROEMB)), 
						c.getString(c.getColumnIndex(PremioColunas.BRINDEPREMIOPROUND))),
					c.getDouble(c.getColumnIndex(PremioColunas.BRINDEPREMIOQT))
				);

				pBrinde.addPremio(premio);				
			}
			while (c.moveToNext());
		}
	}
}
