package br.daldatix.forca;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database, running the creation script (one statement per element) when it is new and
 * the deletion script, then the creation one, when its version goes up.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

	private String[] scriptCriacao;
	private String scriptExclusao;

	public SQLiteHelper(Context ctx, String nomeBanco, int versaoBanco, String[] scriptCriacao, String scriptExclusao) {
		super(ctx, nomeBanco, null, versaoBanco);
		this.scriptCriacao = scriptCriacao;
		this.scriptExclusao = scriptExclusao;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : scriptCriacao)
			db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versaoAntiga, int novaVersao) {
		for (String sql : scriptExclusao.split(";"))
			db.execSQL(sql);
		onCreate(db);
	}
}
