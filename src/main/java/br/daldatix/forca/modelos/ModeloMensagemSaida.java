/*
 * Outgoing message model for the mens_sai table in "dbl". Status "N" means not sent and is the
 * only state that may be changed; "E" means sent. Before each insert or update, the recipient's
 * code and name are reloaded from the dest table in the separate "dbr" database. Inserts stamp the
 * current time with status 'N', buscar loads a message by code, and getCountMensNaoEnviadas counts
 * the pending ones.
 */
package br.daldatix.forca.modelos;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class ModeloMensagemSaida extends JBaseModelo {

	private int destcod;
	private String destnome;
	private String sta;
	private String dtlan;
	private String texto;
	private String titulo;

	public ModeloMensagemSaida(Activity ctx) {
		super(ctx);
	}

	public String getDtlan() {
		return dtlan;
	}

	public void setDtlan(String pDtLan) {
		this.dtlan = pDtLan;
	}

	public void setDestcod(int destcod) {
		this.destcod = destcod;
	}

	public int getDestcod() {
		return destcod;
	}

	public void setDestnome(String destnome) {
		this.destnome = destnome;
	}

	public String getDestnome() {
		return destnome;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public String getTexto() {
		return texto;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setSta(String sta) {
		this.sta = sta;
	}

	public String getSta() {
		return sta;
	}

	public boolean isEnviada() {
		return (this.sta != null) && this.sta.equals("E");
	}

	public boolean isNaoEnviada() {
		return (this.sta != null) && this.sta.equals("N");
	}

	public boolean podeAlterar() {
		return isNaoEnviada();
	}

	private void carregaDadosDoDestinatario() throws Exception {
		// Uses the shared db and cursor fields from the base class. The callers then reassign db
		// to "dbl", so this connection must be closed here first.
		db = this.ctx.openOrCreateDatabase("dbr", ctx.MODE_PRIVATE, null);
		cursor = db.rawQuery("select destcod,destnome from dest where destcod=" + this.destcod, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {

				// If no dest row matches, destcod and destnome keep their current values and the
				// save still goes ahead.
				this.destcod = cursor.getInt(0);
				this.destnome = cursor.getString(1);
			}
			cursor.close();
		}
		db.close();
	}

	protected boolean inserir() throws Exception {
		try {
			carregaDadosDoDestinatario();
			db = this.ctx.openOrCreateDatabase("dbl", ctx.MODE_PRIVATE, null);
			// The status is always 'N' and mensDtLanc is SQLite's current_timestamp, the UTC time
			// as "YYYY-MM-DD HH:MM:SS". The four placeholders take destcod, destnome, titulo and
			// texto in that order.
			String sql = "insert into mens_sai " +
					"(mensdest ,        mensdestnome,       mensTitulo,       " +
					"mensDtLanc,mensSta,    mensTexto) values " +
					"\t\t(?" +
					",?" +
					",?" +
					",current_timestamp,    'N'," +
					"?)";
			// The generated menscod is not read back, so this object's id stays 0 after the
			// insert.
			db.execSQL(sql, new Object[] { destcod, destnome, titulo, texto });
			db.close();
		} catch (Exception e) {
			throw new Exception("Inserindo mensagem Saida: " + e.getMessage());
		}
		return true;
	}

	protected boolean atualizar() throws Exception {
		try {
			carregaDadosDoDestinatario();
			db = this.ctx.openOrCreateDatabase("dbl", ctx.MODE_PRIVATE, null);
			// mensDtLanc is not in the set list, so an update keeps the original launch time. The
			// row is chosen by the current id.
			String sql = "update mens_sai set " +
					"\tmensdest \t\t= ?" +
					"\t\t,\tmensdestnome \t= ?" +
					"\t,\tmensTitulo\t\t= ?" +
					"\t\t,\tmensSta\t\t\t= ?" +
					"\t\t,\tmensTexto\t\t= ?" +
					"\t \t where menscod =  " + this.id;
			// Order of values must match the placeholders: destcod, destnome, titulo, sta, texto.
			db.execSQL(sql, new Object[] { destcod, destnome, titulo, sta, texto });
			db.close();
		} catch (Exception e) {
			throw new Exception("Inserindo mensagem Saida: " + e.getMessage());
		}
		return true;
	}

	public static ModeloMensagemSaida buscar(Activity p_ctx, int p_menscod) {
		SQLiteDatabase db = p_ctx.openOrCreateDatabase("dbl", p_ctx.MODE_PRIVATE, null);
		ModeloMensagemSaida ret = new ModeloMensagemSaida(p_ctx);

		// Column 4 is the launch date formatted as dd/MM/yyyy HH:mm:ss, or "" when null. If no row
		// matches, the result keeps id 0 and null fields.
		Cursor cursor = db.rawQuery("select menscod,mensdest ,mensdestnome,mensTitulo, " +
				"\t\tcoalesce(strftime('%d/%m/%Y %H:%M:%S', mensDtLanc),'') as mensDtLanc," +
				"\t\tmensSta,mensTexto from mens_sai where menscod =" + p_menscod, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				ret.setId(cursor.getInt(0));
				ret.setDestcod(cursor.getInt(1));
				ret.setDestnome(cursor.getString(2));
				ret.setTitulo(cursor.getString(3));
				ret.setDtlan(cursor.getString(4));
				ret.setSta(cursor.getString(5));
				ret.setTexto(cursor.getString(6));
			}
			cursor.close();
		}
		db.close();

		return ret;
	}

	@Override
	public boolean excluir() throws Exception {
		try {
			db = this.ctx.openOrCreateDatabase("dbl", ctx.MODE_PRIVATE, null);
			// Deletes by the current id; any failure is passed on to the caller unchanged.
			db.execSQL("delete from mens_sai where menscod= " + getId());
			db.close();
		} catch (Exception e) {
			throw e;
		}
		return true;
	}

	public static int getCountMensNaoEnviadas(Activity p_ctx) {
		int ret = 0;
		SQLiteDatabase db = null;
		try {
			db = p_ctx.openOrCreateDatabase("dbl", p_ctx.MODE_PRIVATE, null);
			Cursor cursor = db.rawQuery("select count(menscod) from mens_sai where menssta = 'N' ", null);
			if (cursor != null) {
				// Returns the number of rows with status 'N'. It returns 0 if the cursor is null
				// or an SQLException was logged.
				if ((cursor.moveToFirst()) && (cursor.getCount() > 0)) {
					ret = cursor.getInt(0);
				}
			}
		} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar mensagens nao enviadas: " + e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return ret;
	}

}
