/*
 * Read-only product record loaded from table produto in database "dbr". buscar builds a where
 * clause on procod and buscarBase runs the select, copying the first matching row into a new
 * instance, which keeps its initial values when nothing matches. The save and delete overrides
 * change no rows and report success.
 */
package br.daldatix.forca.modelos;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ModeloProduto extends JBaseModelo {

	private String descricao;	
	private String ref;
	private String embalagem;
	private float estoque;
	private String marca;
	private String combo;
	
	public ModeloProduto(Activity p_ctx) {
		super(p_ctx);
	}
	
	public void setDescricao(String _descricao){
		descricao=_descricao;
	}
	
	public String getDescricao(){
		return descricao;
	}
	
	public void setRef(String _ref){
		ref=_ref;
	}
	
	public String getRef(){
		return ref;
	}
	
	public void setEmbalagem(String _embalagem){
		embalagem=_embalagem;
	}
	
	public String getEmbalagem(){
		return embalagem;
	}
	
	public void setEstoque(float _estoque){
		estoque=_estoque;
	}
	
	public float getEstoque(){
		return estoque;
	}
	
	public void setMarca(String _marca){
		marca=_marca;
	}
	
	public String getMarca(){
		return marca;
	}
	
	/**
	 * Compares case-insensitively, so "S" and "s" are both true; combo is only set by setCombo or
	 * buscarBase, and calling this while it is still null throws NullPointerException.
	 */
	public boolean ehCombo(){
		return combo.equalsIgnoreCase("S");
	}
	
	public void setCombo(String _combo){
		combo=_combo;
	}
	
	public static ModeloProduto buscar(Activity ctx, long p_procod) {
		return buscarBase(ctx, " where procod = " + p_procod);
	}
	
	/**
	 * condicao is appended verbatim after the table name, so it must start with a space, as
	 * buscar's " where procod = ..." does; only the first returned row is used.
	 */
	protected static ModeloProduto buscarBase(Activity ctx, String condicao) {
		SQLiteDatabase db = ctx.openOrCreateDatabase("dbr", SQLiteDatabase.OPEN_READWRITE, null);
		Cursor cursor = db.rawQuery("select procod,prodes,proref,promarca,proemb,proest,procombo from produto " + condicao, null);
		
		ModeloProduto prod = new ModeloProduto(ctx);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				prod.setId(cursor.getInt(0));
				prod.setDescricao(cursor.getString(1));
				prod.setRef(cursor.getString(2));
				prod.setMarca(cursor.getString(3));
				prod.setEmbalagem(cursor.getString(4));
				prod.setEstoque(cursor.getFloat(5));
				
				prod.setCombo(cursor.getString(6));
			}
			cursor.close();
		}
		
		db.close();
		return prod;
	}

	@Override
	protected boolean inserir() throws Exception {
		return true;
	}

	@Override
	protected boolean atualizar() throws Exception {
		return true;
	}

	@Override
	public boolean excluir() throws Exception {
		return true;
	}
}
