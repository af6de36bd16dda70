/*
 * Reads and writes outgoing messages in the SQLite table mens_sai, using a database handle that
 * the caller supplies; this class never opens or closes it. salvar updates by menscod when the
 * message already has a nonzero code and inserts otherwise, and both paths build their columns in
 * alimentarValores. get and getAll turn cursor rows back into Mensagem objects through preenche,
 * so the date and status text written here must be what DataETempo and Status.from can read back.
 */
package br.daldatix.forca.repositorio;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.DataETempo;
import br.daldatix.forca.modelos.mensagem.saida.Mensagem;
import br.daldatix.forca.modelos.mensagem.saida.Status;

import java.util.ArrayList;
import java.util.List;

public class RepositorioMensagemSaida {
    protected SQLiteDatabase db;
    public static final String NOME_TABELA = "mens_sai";

    public RepositorioMensagemSaida(SQLiteDatabase pDB) {
        this.db = pDB;
    }

    /**
     * Salva uma mensagem de saida. Insere se for nova, atualiza caso exista
     */
    public long salvar(Mensagem pMensagem) {
        // A nonzero code marks a stored message, so the result depends on the path: the count of
        // rows updated, or the row id that SQLiteDatabase.insert returns (-1 on failure).
        if (pMensagem.Codigo() != 0) {
            return atualizar(pMensagem);
        }

        return inserir(pMensagem);
    }

    /**
     * Insere uma nova mensagem
     */
    private long inserir(Mensagem pMensagem) {
        ContentValues valores = alimentarValores(pMensagem);
        return db.insert(NOME_TABELA, "", valores);
    }

    /**
     * Atualiza uma mensagem
     */
    private int atualizar(Mensagem pMensagem) {
        ContentValues valores = alimentarValores(pMensagem);
        // The code is bound to menscod=?, so an update that matches no row returns 0 and inserts
        // nothing.
        String[] argumentos = {String.valueOf(pMensagem.Codigo())};

        int qtdRegistros = db.update(NOME_TABELA, valores, "menscod=?", argumentos);

        Log.i("forca", "Atualizou [" + qtdRegistros + "] registros");

        return qtdRegistros;
    }

    /**
     * Monta os dados para ser enviados ao SQLite
     */
    private ContentValues alimentarValores(Mensagem pMensagem) {
        ContentValues valores = new ContentValues();

        valores.put("menscod", pMensagem.Codigo());
        valores.put("mensdest", pMensagem.CodDestinatario());
        valores.put("mensdestnome", pMensagem.DescricaoDestinatario());
        // The date and status are stored as text, and preenche reverses both conversions.
        valores.put("mensDtLanc", new DataETempo(pMensagem.DataLancamento()).toString());
        valores.put("mensSta", pMensagem.Status().toString());
        valores.put("mensTexto", pMensagem.Texto());
        valores.put("mensTitulo", pMensagem.Titulo());

        return valores;
    }

    /**
     * Deleta uma mensagem
     */
    public int deletar(long pID) {
        String[] argumentos = {String.valueOf(pID)};

        int qtdRegistros = db.delete(NOME_TABELA, "menscod=?", argumentos);

        Log.i("forca", "Deletou [" + qtdRegistros + "] registros");

        return qtdRegistros;
    }

    /**
     * Retorna uma mensagem do banco de dados
     */
    public Mensagem get(long pID) {
        Cursor c;

        try {
            // Only the first row is used; with no match, or when the query throws, the method logs
            // and returns null.
            c = db.query(true, NOME_TABELA, MensagemSaidaColunas.colunas, "menscod = " + pID, null, null, null, null, null);
            if (c.moveToFirst()) {
                return preenche(c);
            }
        } catch (Exception e) {
            Log.i("RepositorioMensagemEntr", e.getMessage());
        }

        return null;
    }

    /**
     * Retorna todas as mensagens do banco de dados
     */
    public List<Mensagem> getAll(String pFiltroTitulo, String pFiltroTexto) {
        List<Mensagem> retorno = new ArrayList<>();
        Cursor c;

        try {
            // Each filter is wrapped as %filter%, so an empty string matches any non-null title or
            // text, while a null filter becomes the text null through Java string concatenation.
            // Rows are sorted descending by the stored mensDtLanc text.
            c = db.query(true, NOME_TABELA,
                    MensagemSaidaColunas.colunas,
                    "mensTitulo like ? and " +
                            "mensTexto like ?",
                    new String[]{"%" + pFiltroTitulo + "%", "%" + pFiltroTexto + "%"},
                    null, null, "mensDtLanc desc", null);

            if (c.getCount() > 0) {
                c.moveToFirst();

                do {
                    retorno.add(preenche(c));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // A failure partway through keeps the rows already added, so the list may be partial
            // but is never null.
            Log.i("RepositorioMensagemEntr", e.getMessage());
        }

        return retorno;
    }

    /**
     * Preenche um objeto Mensagem com os dados do cursor
     */
    private Mensagem preenche(Cursor c) {
        // Columns are looked up by name, so every name read here must appear in
        // MensagemSaidaColunas.colunas.
        return new Mensagem(c.getLong(c.getColumnIndex("menscod")),
                c.getInt(c.getColumnIndex("mensdest")),
                c.getString(c.getColumnIndex("mensdestnome")),
                c.getString(c.getColumnIndex("mensTitulo")),
                new DataETempo(c.getString(c.getColumnIndex("mensDtLanc"))).toDate(),
                Status.from(c.getString(c.getColumnIndex("mensSta"))),
                c.getString(c.getColumnIndex("mensTexto")));
    }
}
