/*
 * Holds app-wide constants: storage directories, database names, the log tag. Also holds static
 * helpers for numeric checks, network state, attaching SQLite databases and reading the version.
 */
package br.daldatix.forca.LibAuxiliares;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import br.daldatix.forca.R;

public class Global {
	
	public static final String dir_dos_database = "/data/data/br.daldatix.forca/databases/";
	/**
	 * Evaluated once, when the class loads, from the external storage root; the other folders
	 * derive from it.
	 */
	public static final String dir_ipedi = Environment.getExternalStorageDirectory().getPath() + "/forca/";
	public static final String dir_das_imagens = Global.dir_ipedi + "imagens/";
	public static final String dir_das_pdf = Global.dir_ipedi + "pdf/";
	public static final String dir_das_thumbs = Global.dir_das_imagens + "thumbs/";
	/**
	 * The names Conexao passes to BancoDeDados for the local and remote databases.
	 */
	public static final String NOME_BANCO_LOCAL = "dbl";
	public static final String NOME_BANCO_REMOTO = "dbr";
	public static final String CATEGORIA = "forca";

	public static boolean isNumerico(String valor) {
		try {
			// Trimming first means " 12 " counts as numeric. Anything Double.parseDouble accepts
			// passes, such as "1e3", while "1,5" fails because a comma is not accepted. Null input
			// throws, since only NumberFormatException is caught.
			valor = valor.trim();
			Log.i(CATEGORIA, "Convertendo: " + valor +  " para numerico");
			Double.parseDouble(valor);
			Log.i(CATEGORIA, "Conversão bem sucedida");
			return true;
		} catch (NumberFormatException nfe) {
			Log.e(CATEGORIA, "Erro ao converter ." + nfe.getMessage());
			
			return false;
		}
	}

    public static boolean isOnline (Context ctx) {

        System.out.println("Criando ConnectivityManager");
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, handled below as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // A network still connecting already counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()){

            System.out.println("OK: Conectado à internet");
            return true;

        }else{

            System.out.println("ERRO: Não há conexao com a internet");
            return false;
        }

    }

    public static void anexarBanco(SQLiteDatabase db1, String dirDb2, String apelido) {
        // The path goes inside single quotes and the alias is bare. Once attached, its tables are
        // reached as alias.table on db1.
        db1.execSQL("attach database '" + dirDb2 + "' as " + apelido);
    }

    public static void desanexarBanco(SQLiteDatabase db1, String apelido) {
        // The alias must match the one passed to anexarBanco on the same connection.
        db1.execSQL("detach database " + apelido);
    }

	public static String Versao(Context ctx) {
		// Keeps only digits, so a version text of "1.2.3" becomes "123".
		return ctx.getString(R.string.versao).replaceAll("[^0-9]", "");
	}
}
