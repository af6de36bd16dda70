/*
 * Incoming message model for the mens_ent table in the local "dbl" database. Status "L" means read
 * and "A" means unread, and only read messages may be deleted. buscar loads a message by code,
 * marcarComoLida saves status "L" through salvar and then adds a row to mens_ent_info.
 * getCountMensNaoLidas counts the unread rows.
 */
package br.daldatix.forca.modelos;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class ModeloMensagemEntrada extends JBaseModelo {

	private String sta;
	private String dtlan;
	/**
	 * The launch date as stored in the table, kept apart from dtlan, which buscar fills with the
	 * dd/MM/yyyy HH:mm:ss text or "" when the column is null.
	 */
	private String dtlan_bruto;
	private String texto;
	private String titulo;

	public ModeloMensagemEntrada(Activity ctx) {
		super(ctx);
	}

	public void setSta(String sta) {
		this.sta = sta;
	}

	public String getSta() {
		return sta;
	}

	public void setDtlan(String dtlan) {
		this.dtlan = dtlan;
	}

	public String getDtlan() {
		return dtlan;
	}

	public void setDtlan_bruto(String pDtLanBruto) {
		this.dtlan_bruto = pDtLanBruto;
	}

	public String getDtlan_bruto() {
		return dtlan_bruto;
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

	public boolean isLida() {
		return (this.sta != null) && this.sta.equals("L");
	}

	public boolean isNaoLida() {
		return (this.sta != null) && this.sta.equals("A");
	}

	public boolean podeExcluir() {
		return isLida();
	}

	/**
	 * Marca mensagem como lida
	 * @return false - caso nao tenha sucesso, true - caso contrario
	 */
	public boolean marcarComoLida() {
		// ret is never changed, so a run that throws nothing returns true.
		boolean ret = true;

		try {

			// The status must be set before salvar so that atualizar writes "L". This also changes
			// the in-memory status if a later step fails.
			this.setSta("L");
			// Goes to atualizar only when the id is non-zero, as after a successful buscar. With
			// id 0, inserir writes nothing and returns true.
			salvar();
			
		
			db = this.ctx.openOrCreateDatabase("dbl", ctx.MODE_PRIVATE, null);
			// The raw launch date is bound as a parameter; the new mens_ent_info row always gets
			// status 'A'.
			db.execSQL("insert into mens_ent_info "+
							"(mensDtLanc,mensSta) "+
							"values ( ?,'A');", new Object[] { this.getDtlan_bruto() });
			db.close();

			
			return ret;
		} catch (Exception e) {
			System.out.println("marcando como lida " + e.getMessage());
			return false;
		}
	}

	/**
	 * Returns true without touching the database.
	 */
	protected boolean inserir() throws Exception {
		return true;
	}

	protected boolean atualizar() throws Exception {
		try {
			db = this.ctx.openOrCreateDatabase("dbl", ctx.MODE_PRIVATE, null);
			// Only mensSta changes. The status is bound as a parameter, and the row is chosen by
			// the current id.
			String sql = "update mens_ent set \tmensSta\t\t\t= ?" + " where menscod =  " + this.id;
			db.execSQL(sql, new Object[] { this.sta });
			db.close();
		} catch (Exception e) {
			throw new Exception("atualizando mensagem de entrada " + e.getMessage());
		}
		return true;
	}

	@Override
	public boolean excluir() throws Exception {
		try {
			db = this.ctx.openOrCreateDatabase("dbl", ctx.MODE_PRIVATE, null);
			db.execSQL("delete from mens_ent where menscod= " + getId());
			db.close();
		} catch (Exception e) {
			throw e;
		}
		return true;
	}

	public static int getCountMensNaoLidas(Activity p_ctx) {
		int ret = 0;
		SQLiteDatabase db = null;
		try {
			db = p_ctx.openOrCreateDatabase("dbl", p_ctx.MODE_PRIVATE, null);
			Cursor cursor = db.rawQuery("select count(menscod) from mens_ent where menssta = 'A' ", null);
			if (cursor != null) {
				// A count query returns one row, so ret takes the count. It stays 0 if the cursor
				// is null or an SQLException is logged.
				if ((cursor.moveToFirst()) && (cursor.getCount() > 0)) {
					ret = cursor.getInt(0);
				}
			}
		} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar mensagens nao lidas: " + e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return ret;
	}

	public static ModeloMensagemEntrada buscar(Activity p_ctx, int p_menscod) {
		// When no row matches, the returned instance keeps id 0 and null fields, so callers can
		// check getId() to detect a missing message.
		SQLiteDatabase db = p_ctx.openOrCreateDatabase("dbl", p_ctx.MODE_PRIVATE, null);
		ModeloMensagemEntrada ret = new ModeloMensagemEntrada(p_ctx);

		// Column 2 is the formatted date, "" when mensDtLanc is null, and column 5 is the same
		// column unformatted; the setters below rely on this order.
		Cursor cursor = db.rawQuery("select menscod,mensTitulo, " +
				"\t\tcoalesce(strftime('%d/%m/%Y %H:%M:%S', mensDtLanc),'') as mensDtLanc," +
				"\t\tmensSta,mensTexto,mensDtLanc from mens_ent where menscod =" + p_menscod, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				ret.setId(cursor.getInt(0));
				ret.setTitulo(cursor.getString(1));
				ret.setDtlan(cursor.getString(2));
				ret.setSta(cursor.getString(3));
				ret.setTexto(cursor.getString(4));
				ret.setDtlan_bruto(cursor.getString(5));
			}
			cursor.close();
		}
		db.close();

		return ret;
	}

}
