/*
 * Stores and reads incoming messages in table mens_ent through a handle supplied by the caller.
 * salvar chooses update or insert by whether the message code is zero. getAll searches title and
 * text with LIKE patterns, leaves out messages with the deleted status and puts the newest launch
 * date first. Dates pass through DataETempo both ways: its text is written, and it is parsed back
 * with toDate.
 */
package br.daldatix.forca.repositorio;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.DataETempo;
import br.daldatix.forca.modelos.mensagem.entrada.Mensagem;
import br.daldatix.forca.modelos.mensagem.entrada.Status;

import java.util.ArrayList;
import java.util.List;

public class RepositorioMensagemEntrada {
    protected SQLiteDatabase db;

    public RepositorioMensagemEntrada(SQLiteDatabase db) {
		this.db = db;
	}

    /**
     * A code of 0 means a new message. The result is the new row id from insert (-1 if the insert
     * fails) or the number of rows the update changed, so the value means different things per
     * branch.
     */
    public long salvar(Mensagem pMensagem) {
        if (pMensagem.Codigo() != 0) {
        	return atualizar(pMensagem);
        } else {
        	return inserir(pMensagem);
        }    	
    }

	/**
	 * The values also carry menscod, so whatever code the message holds is written into the new
	 * row.
	 */
	public long inserir(Mensagem pMensagem) {
		ContentValues valores = alimentarValores(pMensagem);
        return db.insert(NOME_TABELA, "", valores);		
	}
	
	public int atualizar(Mensagem pMensagem) {
		ContentValues valores = alimentarValores(pMensagem);

        String[] selectionArgs = new String[1];
        // The code is bound as the argument for menscod=?, so at most the row with that code is
        // changed.
        selectionArgs[0] = String.valueOf(pMensagem.Codigo());
        
        int count = db.update(NOME_TABELA, valores, "menscod=?", selectionArgs);
        Log.i("forca", "Atualizou ["+count+"] registros");
        return count;		
	}

	

	public Mensagem get(long id) {
		Mensagem mensagem = null;
		try {
			Cursor c = db.query(true, NOME_TABELA,
					MensagemEntradaColunas.colunas, "menscod = " + id, null, null, null,
					null, null);
			// An unknown id, or a failure that is caught and logged, returns null.
			if (c.moveToFirst()) {
				mensagem = preenche(c);
			}
		} catch (Exception e) {
			Log.i("RepositorioMensagemEntr", e.getMessage());
		}
		return mensagem;
	}
		
	public List<Mensagem> getAll(String filtro_titulo,
			String filtro_texto) {
		List<Mensagem> mensagens = new ArrayList<Mensagem>();
		try {
			// Each filter is wrapped in % so it matches anywhere: "prom" becomes "%prom%".
			// String.valueOf(Status.EXCLUIDA) gives the same toString text that alimentarValores
			// stores in mensSta, which is what lets the <> filter exclude deleted messages.
			String[] filtros = { "%" + filtro_titulo + "%", "%" + filtro_texto + "%",
					String.valueOf(Status.EXCLUIDA) };
			Cursor c = db.query(true, NOME_TABELA,
					MensagemEntradaColunas.colunas, "mensTitulo like ?"
					+ " and mensTexto like ?"
					+ " and mensSta <> ?", filtros, null,
							null, "mensDtLanc desc", null);

			// No match gives an empty list. An exception partway through keeps the messages added
			// before it.
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
					mensagens.add(preenche(c));
				} while (c.moveToNext());
			}

		} catch (Exception e) {
			Log.i("RepositorioMensagemEntr", e.getMessage());
		}
		return mensagens;
	}

	/**
	 * mensDtLanc is parsed from the text DataETempo wrote, and Status.from turns mensSta back into
	 * its enum.
	 */
	private Mensagem preenche(Cursor c) {
		Mensagem mensagem = new Mensagem(
								c.getLong(c.getColumnIndex("menscod")),
									(new DataETempo(c.getString(
											c.getColumnIndex("mensDtLanc")))).toDate(), 
									c.getString(c.getColumnIndex("mensTitulo")),
									c.getString(c.getColumnIndex("mensTexto")), 
									Status.from(c.getString(c.getColumnIndex("mensSta"))));
		return mensagem;		 
	}

	private ContentValues alimentarValores(Mensagem pMensagem) {
		ContentValues values = new ContentValues();
        values.put("menscod", pMensagem.Codigo());
        // The date is stored as DataETempo text, which preenche reads back through the same class.
        values.put("mensDtLanc", (new DataETempo(pMensagem.DataLancamento())).toString());
        values.put("mensSta", pMensagem.Status().toString());
        values.put("mensTexto", pMensagem.Texto());
        values.put("mensTitulo", pMensagem.Titulo());
        return values;
	}
	
    /**
     * Deletes by menscod, the table's row id.
     */
    public int deletar(long rowId) {
        int count;
        String where = "menscod=?";
        String[] whereArgs = new String[1];
        whereArgs[0] = String.valueOf(rowId);
        count = deletar(where, whereArgs);
        return count;
    }

    /**
     * Shared by the public deletar. It logs the deleted count under the tag forca.
     */
    private int deletar(String where, String[] whereArgs) {
        int count = db.delete(NOME_TABELA, where, whereArgs);
        Log.i("forca", "Deletou ["+count+"] registros");
        return count;
    }
    
    /**
     * The table name is declared after its uses. As a static constant it is already available to
     * every method above.
     */
    public static final String NOME_TABELA = "mens_ent";

}
