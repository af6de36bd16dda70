package erp;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the company's ERP (not the real ERP): it makes the company's database "dbr" from the
 * SQL scripts in stubs/erp/dbr, run in name order, and iniciar() starts its servers (ServidorHttp,
 * ServidorFtp, ServidorPedidos). Tests and the start run it on this machine.
 */
public class ServidorErp {

	public static final File PASTA = new File("stubs/erp");

	/** Starts the servers on loopback: HTTP, FTP and the order socket. */
	public static void iniciar() throws Exception {
		ServidorHttp.iniciar();
		ServidorFtp.iniciar();
		ServidorPedidos.iniciar();
	}

	public static void parar() throws Exception {
		ServidorHttp.parar();
		ServidorFtp.parar();
		ServidorPedidos.parar();
	}

	/** Makes dbr at the given path, as the ERP delivers it. */
	public static File criarDbr(File destino) throws IOException {
		destino.getParentFile().mkdirs();
		destino.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(destino, null);
		try {
			for (String sql : comandos(new File(PASTA, "dbr")))
				db.execSQL(sql);
			// The ERP knows where it serves the app's update.
			if (ServidorHttp.porta() > 0)
				db.execSQL("update conf set conf_urlatualiza = ?", new Object[] { "http://127.0.0.1:" + ServidorHttp.porta() + "/ipedi/forca.apk" });
		} finally {
			db.close();
		}
		return destino;
	}

	/**
	 * The data import's statements: each dbr table named in importacao/tabelas-do-dbr.txt, its
	 * create and its rows as the ERP holds them, then the scripts of importacao (tables only the
	 * import carries).
	 */
	public static List<String> comandosImportacao() throws IOException {
		List<String> comandos = new ArrayList<String>();
		SQLiteDatabase dbr = SQLiteDatabase.create(null);
		try {
			for (String sql : comandos(new File(PASTA, "dbr")))
				dbr.execSQL(sql);
			for (String tabela : Files.readAllLines(new File(PASTA, "importacao/tabelas-do-dbr.txt").toPath(), StandardCharsets.UTF_8)) {
				if (tabela.trim().isEmpty() || tabela.startsWith("--"))
					continue;
				Cursor c = dbr.rawQuery("select sql from sqlite_master where type = 'table' and name = ?", new String[] { tabela.trim() });
				c.moveToFirst();
				comandos.add(c.getString(0));
				c.close();
				c = dbr.rawQuery("select * from " + tabela.trim(), null);
				while (c.moveToNext()) {
					StringBuilder valores = new StringBuilder();
					for (int i = 0; i < c.getColumnCount(); i++) {
						valores.append(i > 0 ? ", " : "");
						switch (c.getType(i)) {
						case Cursor.FIELD_TYPE_NULL: valores.append("null"); break;
						case Cursor.FIELD_TYPE_INTEGER: valores.append(c.getLong(i)); break;
						case Cursor.FIELD_TYPE_FLOAT: valores.append(c.getDouble(i)); break;
						default: valores.append('\'').append(c.getString(i).replace("'", "''")).append('\'');
						}
					}
					comandos.add("insert into " + tabela.trim() + " values (" + valores + ")");
				}
				c.close();
			}
		} finally {
			dbr.close();
		}
		comandos.addAll(comandos(new File(PASTA, "importacao")));
		return comandos;
	}

	/** The statements of every .sql file of the folder, in name order; a statement ends with ';' at the end of a line. */
	public static List<String> comandos(File pasta) throws IOException {
		List<String> comandos = new ArrayList<String>();
		File[] arquivos = pasta.listFiles((d, n) -> n.endsWith(".sql"));
		if (arquivos == null)
			return comandos;
		Arrays.sort(arquivos);
		for (File arquivo : arquivos) {
			StringBuilder atual = new StringBuilder();
			for (String linha : Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8)) {
				if (linha.trim().startsWith("--") || linha.trim().isEmpty())
					continue;
				atual.append(linha).append('\n');
				if (linha.trim().endsWith(";")) {
					comandos.add(atual.toString().trim());
					atual.setLength(0);
				}
			}
		}
		return comandos;
	}
}
