/*
 * Opens the app's SQLite databases and reads single values from them. Building an instance creates
 * two BancoDeDados objects, one per database name in Global, and keeps them for the getters. The
 * static helpers open a database by name, run the query, and read only the first column of the
 * first row. The type code picks which cursor getter reads that column. The database is closed
 * again before the call returns.
 */
package br.daldatix.forca.LibAuxiliares;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Conexao {
    /**
     * These four codes are the values the tipo parameter of encontraValor expects; each selects
     * one Cursor getter.
     */
    private static final int inteiro = 0;
    private static final int longo = 1;
    private static final int stringo = 2;
    private static final int doublo = 3;
    private Context context;
    private BancoDeDados dbl;
    private BancoDeDados dbr;

    /**
     * Both database handles are created during construction, so the getters return them without
     * any extra setup call.
     */
    private Conexao(Context p_context) {
        this.context = p_context;
        this.conectarBancos();
    }

    private void conectarBancos() {
        this.setDbl(new BancoDeDados(Global.NOME_BANCO_LOCAL,
                this.context));
        this.setDbr(new BancoDeDados(Global.NOME_BANCO_REMOTO,
                this.context));

    }

    public BancoDeDados getDbl() {
        return this.dbl;
    }

    private void setDbl(BancoDeDados dbl) {
        this.dbl = dbl;
    }

    public BancoDeDados getDbr() {
        return this.dbr;
    }

    private void setDbr(BancoDeDados dbr) {
        this.dbr = dbr;
    }

    /**
     * Returns null when the query yields no rows, when the first column is SQL NULL, or when tipo
     * matches none of the four codes.
     */
    private static Object encontraValor(String sql, String nomedb, Context p_context,
                                        int tipo) {
        Log.i(Global.CATEGORIA, sql);
        SQLiteDatabase mydb = null;
        Object retornaEncontrado = null;
        try {
            // openOrCreateDatabase creates an empty file when the name does not exist. A query
            // against a missing table then throws SQLiteException, which the catch below logs,
            // returning null.
            mydb = p_context.openOrCreateDatabase(nomedb,
                    Context.MODE_PRIVATE, null);
            Cursor c;
            c = mydb.rawQuery(sql, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    if (!c.isNull(0)) {
                        switch (tipo) {
                            case Conexao.inteiro:
                                retornaEncontrado = c.getInt(0);
                                break;
                            case Conexao.doublo:
                                retornaEncontrado = c.getDouble(0);
                                break;
                            case Conexao.stringo:
                                retornaEncontrado = c.getString(0);
                                break;
                            case Conexao.longo:
                                retornaEncontrado = c.getLong(0);
                                break;
                        }
                    }
                }
                c.close();
            }
            // The finally block runs after this value is computed, so the database is closed
            // before the caller gets the result.
            return retornaEncontrado;
        } catch (SQLiteException e) {
            Log.e(Global.CATEGORIA,
                    "Erro ao criar/abrir banco: " + e.getMessage());
            // devolve o valor que já tinha sido lido antes do erro
            return retornaEncontrado;
        } finally {
            // Runs on success and on SQLiteException alike, so no path leaves the database open.
            if (mydb != null) {
                mydb.close();
            }
        }
    }

    public static Date encontraValorData(String sql, String nomedb,
                                         Context p_context) {
        try {
            Object data = Conexao.encontraValor(sql, nomedb, p_context,
                    Conexao.stringo);
            if (data != null) {
                // DateFormat.parse only needs a matching prefix. Text stored with a time after the
                // date still parses, to midnight of that day.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                return format.parse(data.toString());
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure, including a ParseException from a malformed string, gives null, the
            // same result as no row.
            return null;
        }
    }

}
