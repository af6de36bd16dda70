/*
 * Writes and reads the device-local settings kept in table conf of the database opened as dbl.
 * salvar flattens a ConfiguracaoLocal into columns through alimentarColunas, then updates the
 * table with no where clause, so it rewrites every existing row and never inserts one. buscarConf
 * reads the first row back into a fresh ConfiguracaoLocal. The handle opened in the constructor
 * stays open until fechar is called.
 */
package br.daldatix.forca.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.modelos.DataHora;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoAtualizacao;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoConexao;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.modelos.configuracao.local.TipoConexao;

public class RepositorioConfiguracaoLocal  {
	public static final String NOME_TABELA = "conf";

    protected SQLiteDatabase db;

	
	public RepositorioConfiguracaoLocal(Context ctx) {
		// openOrCreateDatabase creates the file if it is absent. This object owns the handle,
		// which fechar closes.
		db = ctx.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
	}
	
    /**
     * Returns the object's RCA code, not the row count from atualizar. If conf holds no row,
     * nothing is written, yet the code is still returned.
     */
    public long salvar(ConfiguracaoLocal confLocal) {
    	atualizar(confLocal);
    	return confLocal.getCodRca();    	
    }


	/**
	 * The external and internal connections fill the same three columns, with a 2 suffix for the
	 * internal one. confrcanome is not written here, so an update leaves its stored value as it
	 * was.
	 */
	private ContentValues alimentarColunas(ConfiguracaoLocal confLocal) {
        ContentValues values = new ContentValues();
        values.put("confrcacod", confLocal.getCodRca());
        values.put("confipped", confLocal.ConfConexaoExterna().Ip());
        values.put("confportaped", confLocal.ConfConexaoExterna().Porta());
        values.put("confportaatualiz", confLocal.ConfConexaoExterna().PortaAtualizacao());
        values.put("confipped2", confLocal.ConfConexaoInterna().Ip());
        values.put("confportaped2", confLocal.ConfConexaoInterna().Porta());
        values.put("confportaatualiz2", confLocal.ConfConexaoInterna().PortaAtualizacao());        
        values.put("confurlatualiz", confLocal.ConfAtualizacao().Url());
        values.put("confsenhaatualiz", confLocal.ConfAtualizacao().Senha());
        // The date is stored as its toString text (null before the first data update), and
        // buscarConf hands that text back to ConfiguracaoAtualizacao.
        DataHora ultimaAtualizacao = confLocal.ConfAtualizacao().DataUltimaAtualizacao();
        values.put("conf_dt_ua", ultimaAtualizacao == null ? null : ultimaAtualizacao.toString());
        values.put("confnumped", confLocal.NumPedido());
        values.put("confqtdiasmaxentrega", confLocal.QtdeDiasMaxEntrega());
        values.put("confurlimagem", confLocal.UrlImagem());
        values.put("confportahttp", confLocal.PortaHTTP());
        // The connection type is stored as its toString text, which buscarConf turns back with
        // TipoConexao.fromValor.
        values.put("conftipoconexao", confLocal.TipoConexaoAtual().toString());
        return values;
	}
	
	private int atualizar(ConfiguracaoLocal confLocal) {
		return atualizar(alimentarColunas(confLocal), null, null);
	}	

    /**
     * A null where matches every row in the table. The count of changed rows is logged under the
     * tag forca.
     */
    private int atualizar(ContentValues valores, String where, String[] whereArgs) {
        int count = db.update(NOME_TABELA, valores, where, whereArgs);
        Log.i("forca", "Atualizou ["+count+"] registros");
        return count;
    }

    public ConfiguracaoLocal buscarConf() {
    	// This default object is what callers get when the table is empty.
    	ConfiguracaoLocal confLocal = new ConfiguracaoLocal();
    	Cursor c = null;
    	try {
 
			c = db.query(true, NOME_TABELA,
					ConfiguracaoLocalColunas.colunas, null, null, null,
					null, null, null);
			
			// With no row the default object is returned untouched. With several rows only the
			// first one is read.
			if (c.getCount() > 0) {
				c.moveToFirst();
				confLocal.setCodRca(c.getInt(c.getColumnIndex("confrcacod")));
				confLocal.setNome(c.getString(c.getColumnIndex("confrcanome")));
				// The update port column is read as text while the order port is read as an int.
				// This matches the ConfiguracaoConexao constructor.
				confLocal.setConfConexaoExterna(new ConfiguracaoConexao(c.getString(c
						.getColumnIndex("confipped")), c.getInt(c
						.getColumnIndex("confportaped")), c.getString(c
								.getColumnIndex("confportaatualiz"))));
				confLocal.setConfConexaoInterna(new ConfiguracaoConexao(c.getString(c
						.getColumnIndex("confipped2")), c.getInt(c
						.getColumnIndex("confportaped2")), c.getString(c
								.getColumnIndex("confportaatualiz2"))));				
				// conf_dt_ua comes back as the same text alimentarColunas stored, or null if no
				// update date was ever saved.
				confLocal.setConfAtualizacao(new ConfiguracaoAtualizacao(c.getString(c
						.getColumnIndex("confurlatualiz")), c.getString(c
						.getColumnIndex("confsenhaatualiz")), 
						c.getString(c.getColumnIndex("conf_dt_ua")))
							 );
				confLocal.setNumPedido(c.getInt(c.getColumnIndex("confnumped")));
				confLocal.setQtdeDiasMaxEntrega(c.getInt(c.getColumnIndex("confqtdiasmaxentrega")));
				confLocal.setUrlImagem(c.getString(c.getColumnIndex("confurlimagem")));
				confLocal.setPortaHTTP(c.getInt(c.getColumnIndex("confportahttp")));
				confLocal.setTipoConexaoAtual(TipoConexao.fromValor(c.getString(c.getColumnIndex("conftipoconexao"))));
			}
		} catch (Exception e) {
			// A failed read, such as a column missing from the cursor, is logged here. The object
			// is then returned with whatever setters already ran.
			Log.i("RepositorioConf", e.getMessage());
		} finally {
			// The cursor is closed whether the read succeeded or failed.
			if (c != null) {
				c.close();
			}
		}
		return confLocal;
	}


    /**
     * After this call, salvar and buscarConf can no longer use the handle.
     */
    public void fechar() {
        if (db != null) {
            db.close();
        }
    }

}
