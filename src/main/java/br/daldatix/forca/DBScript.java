/*
 * Builds and migrates the app's local SQLite database "dbl". The constructor first hands the base
 * creation and drop scripts to SQLiteHelper. It then reopens the file and runs an ordered list of
 * steps that add any missing tables and columns and rebuild nv without two columns. criarTabela
 * and criarCampo check sqlite_master before running DDL, so each run applies only what is missing,
 * and apagarCampo rebuilds a table through a temporary copy. These helpers all act on the shared
 * db field, which is open only inside the constructor's second try block, while the static
 * garantirCodigoPedido opens the database on its own.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

public class DBScript  {

    /**
     * Passed only to SQLiteHelper; the column and table steps in the constructor run on every
     * construction whatever this value is.
     */
    private static final int VERSAO_BANCO = 1;
    /**
     * Shared by every private helper; it is opened and closed by the constructor, so the helpers
     * work only while the constructor runs.
     */
    private SQLiteDatabase db = null;
	private SQLiteHelper dbHelper;

	// Verifica a existência de um campo no banco de dados
	private boolean field_exists(String tabela, String campo) {
		// Matches the table's CREATE text with LIKE '%campo%', case-insensitively, so any column
		// whose name or type text contains campo counts: asking for "nvcli" on nv returns true
		// because of nvclicod. A missing table yields no row, so the result is false.
		String sql = "select * from sqlite_master where upper(name) = upper('"
				+ tabela + "') and upper(sql) like upper('%" + campo + "%')";
		Log.i("ipedi", sql);
		// The cursor is closed on each path that reaches a return after it opened.
		Cursor dados = db.rawQuery(sql, null);
		if (dados != null) {
			if (dados.moveToFirst()) {
				if (dados.getCount() > 0) {
					dados.close();
					return true;
				}
			}
			dados.close();
		}
		return false;
	}

	// Verifica a existência de uma tabela no banco de dados
	private boolean tabela_exists(String tabela) {
		// Only entries of type TABLE count, so an index or view with the same name gives false.
		String sql = "select * from sqlite_master where upper(name) = upper('"
				+ tabela + "') and upper(type) = 'TABLE' ";
		Log.i("ipedi", sql);
		Cursor dados = db.rawQuery(sql, null);
		if (dados != null) {
			if (dados.moveToFirst()) {
				dados.close();
				return true;
			}
			dados.close();
		}
		return false;

	}

	// Cria uma tabela
	private void criarTabela(String tabela, String script) {
		// The script runs only when the table is absent, so an existing table and its rows are
		// left as they are; its columns are not compared with the script, so later columns must
		// come through criarCampo.
		if (!tabela_exists(tabela)) {
			db.execSQL(script);
			Log.i("forca", "Tabela \"" + tabela + "\" criada com sucesso");
		}

	}
	
	// Cria um campo em tabela
	private void criarCampo(String tabela, String campo, String tipo,
			String scriptAdicional) {
		// tipo is pasted after the column name and can carry a default:
		// ("pedi","pediprogrupo1cod","integer default 0") runs "alter table pedi add
		// pediprogrupo1cod integer default 0". scriptAdicional runs only right after the column is
		// added, and it must not be null because length() is called on it.
		if (!field_exists(tabela, campo)) {
			db.execSQL("alter table " + tabela + " add " + campo + " " + tipo);
			if (scriptAdicional.length() > 0)
				db.execSQL(scriptAdicional);
			Log.i("forca", "Campo \"" + campo + "\" criado com sucesso");
		}
	}

	// Apagar um campo em tabela
	private void apagarCampo(String tabela, String campo_a_ser_deletado) {
		// Terão todas as colunas da tabela,
		// menos a q eu quero deletar
		if (field_exists(tabela, campo_a_ser_deletado)) {
			// Removes the column by creating tempMyTable with the other columns, copying the rows,
			// dropping the old table and renaming the copy, all inside one transaction.
			try {
				db.beginTransaction();
				String colunas = "";
				String temptablecreate = "CREATE TABLE tempMyTable (";
				// Each row of table_info describes one column: index 1 is the name, 2 the declared
				// type, 3 the notnull flag, 4 the default value and 5 the primary-key position.
				String pragma = "PRAGMA table_info('" + tabela + "')";
				Log.i("ipedi", pragma);
				// Isso deve exibir todas as colunas da tabela
				Cursor VerificaColunas = db.rawQuery(pragma, null);
				if (VerificaColunas != null) {
					if (VerificaColunas.moveToFirst()) {
						do {
							// mas vamos apagar aquela que eu passei
							// como parametro
							if (!VerificaColunas.getString(1).equals(
									campo_a_ser_deletado)) {
								// Se a lista já tiver colunas, separa com vírgula
								if (!colunas.equals("")) {
									colunas = colunas + ",";
									// Já a outra variável precisa de uma coisa a mais!
									temptablecreate = temptablecreate + ","; 
								}

								// colunas feeds both the INSERT column list and the SELECT list,
								// so every value lands in the column with the same name; dropping
								// nvcod from nv (id, nvcod, nvsta, ...) gives "id,nvsta,...".
								colunas = colunas + VerificaColunas.getString(1);
								// Aí nessa montaremos a estrutura da nova tabela
								temptablecreate = temptablecreate + VerificaColunas.getString(1) + " " + VerificaColunas.getString(2);
								
								// A primary-key column is rebuilt as "primary key autoincrement"
								// and skips the NOT NULL and DEFAULT handling; for nv this is id.
								if (VerificaColunas.getInt(5) == 1) {
									temptablecreate = temptablecreate + " primary key autoincrement";
								}
									else {
										if (VerificaColunas.getInt(3) == 1) {
											temptablecreate = temptablecreate + " NOT NULL";
	                        			}
	                        			if (VerificaColunas.getInt(4) == 1) {
											temptablecreate = temptablecreate + " DEFAULT(" + VerificaColunas.getInt(4) + ")";
	                        			}
	                        		}
								
							}
						} while (VerificaColunas.moveToNext());

						// Fecha a string do CREATE
						temptablecreate = temptablecreate + ");";
						// Executando a criação da tabela temporária
						db.execSQL(temptablecreate);
						// Agora copiaremos todos os dados da tabela atual
						// Para a temporária,
						// menos a coluna removida
						String insereTempTable = "INSERT INTO tempMyTable (" + colunas
								+ ")SELECT " + colunas + " FROM " + tabela + ";";
						// The copy runs before the drop, so the old rows still exist while the new
						// table is filled.
						db.execSQL(insereTempTable);

						// Aí deletaremos a tabela Antiga
						db.execSQL("drop table " + tabela);
						// E renomearemos a tabela temporária
						db.execSQL("alter table tempMyTable RENAME TO " + tabela);
						VerificaColunas.close();
					}
				}

				Log.i("forca", "Campo \"" + campo_a_ser_deletado
						+ "\" apagado com sucesso");
				// Reached only when no statement threw. Otherwise endTransaction in finally rolls
				// everything back, including tempMyTable, and the original table stays as it was.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				// The error is printed and swallowed, so the constructor goes on with its next
				// step.
				System.out.println(e.getMessage());
			} finally {
				db.endTransaction();
			}
		}
	}

	// Cria um campo em tabela
	private void criarCampo(String tabela, String campo, String tipo) {
		// Adds the column with no extra script; the empty string skips that step in the
		// four-argument overload.
		criarCampo(tabela, campo, tipo, "");
	}

	// Script para criar tabelas
	private static final String[] SCRIPT_DATABASE_CREATE = {
			"create table conf ( "
					+ "confrcacod integer,"
					+ "confrcanome varchar(80),"
					+ "confipped varchar(20),"
					+ "confportaped integer,"
					+ "confurlatualiz text,"
					+ "confnumped integer);",
			"insert into conf (confrcacod,confrcanome,confipped,confportaped,confurlatualiz,confnumped) values(10,'','10.1.1.1',55257,'obterDados',0);",
			"CREATE TABLE ped ( " +
					" 		_id integer primary key autoincrement, " +
					" 	    pedcod INTEGER, " +
					" 	    pedvalido TEXT, " +
					" 	    pedsta TEXT, " +
					" 	    pedclicod   INTEGER, " +
					" 	    pedclides   TEXT, " +
					" 	    pedclifan   TEXT, " +
					" 	    pedclicnpj   TEXT, " +
					" 	    pedfilcod   INTEGER, " +
					" 	    pedfildes   TEXT, " +
					" 	    pedtvcod  INTEGER, " +
					" 	    pedtvdes  TEXT, " +
					" 	    pedplpgcod INTEGER, " +
					" 	    pedplpgdes TEXT, " +
					" 	    pedcobcod   INTEGER, " +
					" 	    pedcobdes   TEXT, " +
					" 	    pedcobtipo   TEXT, " +
					" 	    pedpedcli   TEXT, " +
					" 	    pedobs	    TEXT, " +
					" 	    peddtlan    TIMESTAMP " +
					" 	  );",
			"create table pedi ( "
					+ " _id integer primary key autoincrement, "
					+ " pedipedcod integer, "
					+ " pediprocod integer, "
					+ " pediprodes text, "
					+ " pediproemb text, "
					+ " pediprodesc numeric(10,2), "
					+ " pediproaum numeric(10,2), "
					+ " pediprodivunit integer, "
					+ " pedivl numeric(10,2), "
					+ " pediqt integer, "
					+ " pedipromarca text, "
					+ " pedivltab numeric(10,2),"
					+ "CONSTRAINT uniq_pedi unique(pedipedcod,pediprocod) "
					+  " );",
			"create table pedr ( "
					+ " _id integer primary key autoincrement, "
					+ " pedrpedcod integer, "
					+ " pedrdt timestamp, "
					+ " pedrsta    VARCHAR(1), " + " pedrmens text " + " );"

	};

	// Script para deletar tabelas
	private static final String SCRIPT_DATABASE_DELETE = "DROP TABLE IF EXISTS conf;"
			+ "DROP TABLE IF EXISTS ped;"
			+ "DROP TABLE IF EXISTS pedi;"
			+ "DROP TABLE IF EXISTS pedr;"
			+ "DROP TABLE IF EXISTS mens_ent;";

	// Construtor
	public DBScript(Context ctx) {
		// First phase: the helper gets the name "dbl", VERSAO_BANCO, the create array and the drop
		// script, and a writable database is requested from it. The helper and db are then closed,
		// so db has to be reopened below.
		try {
			db = ctx.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
			this.dbHelper = new SQLiteHelper(ctx, "dbl", VERSAO_BANCO,
					SCRIPT_DATABASE_CREATE, SCRIPT_DATABASE_DELETE);
			db = this.dbHelper.getWritableDatabase();
			if (this.dbHelper != null) {
				this.dbHelper.close();
			}
		} catch (SQLiteException e) {
			// A failure here is only logged, and the second phase still runs.
			Log.e("forca", "Erro ao criar/abrir banco.");
		} finally {
			if (db != null) {
				db.close();
			}
		}
		// Second phase: every step below checks sqlite_master first, so the whole list can run on
		// each construction and only adds what is missing. An SQLiteException ends the list, and
		// the next construction resumes at the first step still missing.
		try {
			db = ctx.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
			// Garante a criação de colunas de acordo com a versão do banco
			criarCampo("ped", "peddtlan", "TIMESTAMP");
			criarCampo("pedi", "pedipromarca", "TEXT");
			criarCampo("pedi", "pedivltab", "numeric(10,2)");
			criarTabela(
					"nv",
						"CREATE TABLE nv ("
						+ "				 			id integer primary key autoincrement,"
		    			+ "		nvcod INTEGER,"
				    	+ "				 			nvvalido TEXT,"
						+ "				 			nvsta TEXT,"
						+ "				 			nvclicod   INTEGER,"
						+ "							nvclides   TEXT,"
						+ "							nvclifan   TEXT,"
						+ "							nvclicnpj   TEXT,"
						+ "							nvmotcod   INTEGER,"
						+ "							nvobs      TEXT,"
						+ "							nvdtlan    TIMESTAMP"
						+ "					)");
			// Order matters on a fresh database: nv is created with nvcod and nvvalido, nvmotdes
			// is added, and the two calls below then rebuild nv without them.
			criarCampo("nv", "nvmotdes", "text");
			// On later runs the rebuilt nv schema text has no "nvcod" substring (nvclicod does not
			// contain it), so field_exists returns false and no rebuild happens.
			apagarCampo("nv", "nvcod");
			apagarCampo("nv", "nvvalido");

			// These are added after the rebuilds, so on a fresh database they are appended to the
			// rebuilt nv.
			criarCampo("nv", "nvlat", "numeric(10,8)");
			criarCampo("nv", "nvlong", "numeric(10,8)");


			criarTabela(
					"mens_ent",
					"create table mens_ent ( "
							+ " 		menscod integer primary key autoincrement, "
							+ " mensTitulo text, "
							+ " mensDtLanc timestamp, "
							+ " mensSta varchar(1), "
							+ " mensTexto text " + " )");
			criarTabela(
					"mens_sai",
					"create table mens_sai ( "
							+ " 		menscod integer primary key autoincrement, "
							+ " mensdest integer, "
							+ " mensTitulo text, "
							+ " mensDtLanc timestamp, "
							+ " mensSta varchar(1), "
							+ " mensTexto text " + " )");
			criarCampo("mens_sai", "mensdestnome", "text");

			criarTabela(
					"nvr",
					"create table nvr ( "
							+ " _id integer primary key autoincrement, "
							+ " nvrnvid integer, "
							+ " nvrdt timestamp, "
							+ " nvrsta    VARCHAR(1), "
							+ " nvrmens text " + " );");
			criarTabela(
					"mens_sai_r",
					"create table mens_sai_r ( "
							+ " _id integer primary key autoincrement, "
							+ " msrmenscod integer, "
							+ " msrdt timestamp, "
							+ " msrsta    VARCHAR(1), "
							+ " msrmens text " + " );");

			criarTabela(
					"mens_ent_info",
					"create table mens_ent_info ( "
							+ " 		menscod integer primary key autoincrement, "
							+ " mensDtLanc timestamp, "
							+ " mensSta varchar(1) "
							+ " )");
			criarTabela(
					"clir",
					"create table clir ( "
							+ " _id integer primary key autoincrement, "
							+ " clircnpjcpf varchar(30), "
							+ " clirdt timestamp, "
							+ " clirsta    VARCHAR(1), "
							+ " clirmens text " + " );");
			// SQLite gives rows already stored the constant default of an added column, so
			// existing pedi rows read 0 here.
			criarCampo("pedi", "pediprogrupo1cod", "integer default 0");
			criarCampo("pedi", "pediprogrupo2cod", "integer default 0");
			criarCampo("pedi", "pediproprocorcod", "integer default 0");
		    criarCampo("pedi", "pediproref", "text default  ''");
			criarCampo("pedi", "pedipercdesc", "numeric(10,2) ");
			criarCampo("ped", "pedpercmarj", "numeric(10,2) ");
			// The defaults on conf fill its existing row in the same way, for example
			// confportaatualiz reads '8080'.
			criarCampo("conf", "confportaatualiz", "varchar(10) default '8080' ");
			criarCampo("pedi", "pedipromcod", "integer default 0");
			criarCampo("conf", "conf_dt_ua", "timestamp");
			criarCampo("pedi", "pedidescqtdecod", "integer default 0");
			criarCampo("pedi", "pediproncm", "text default  ''");
			criarCampo("pedi", "pediprocodbar", "text default  ''");
			criarCampo("pedi", "pedistproperc", "numeric(10,4) ");
			criarCampo("pedi", "pedistpropercaum", "numeric(10,4) ");
			criarCampo("pedi", "pedistprovl", "numeric(10,2) ");

			criarCampo("ped",  "pedindice", "numeric(10,4)");
			criarCampo("conf", "confsenhaatualiz", "varchar(80)");
			criarCampo("conf", "confipped2", "varchar(20) default '10.0.0.1' ");
			criarCampo("conf", "confportaped2", "varchar(10) default '55257'");
			criarCampo("conf", "confportaatualiz2", "varchar(10) default '8080'");
			criarCampo("ped",  "pedobsnota", "text");
			criarCampo("ped",  "peddtpreventrega", "timestamp");

			criarCampo("conf",  "confqtdiasmaxentrega", "integer default 0");
			criarCampo("ped", "pedendentregacod", "integer");
			criarCampo("ped", "pedendentregades", "varchar(100)");
			criarCampo("ped", "pedpossuicorte", "varchar(1) default 'N' ");

			criarCampo("ped", "pedstaerp", "varchar(4) default '' ");
			criarCampo("ped", "ped_resposta_visualizada", "varchar(1) default 'S' ");

			criarCampo("conf",  "confqtdiasmaxsematualizar", "integer default 2");
			criarCampo("conf", "confurlimagem", "varchar(254)");
			criarCampo("conf", "confportahttp", "integer default 80");
			criarCampo("conf", "conftipoconexao", "varchar(1) default 'E'");

			criarCampo("ped", "pedtipofrete", "varchar(3) default 'CIF' ");
			criarCampo("ped", "pedreferenciaerp", "varchar(30) ");
			criarCampo("ped", "pedplpgnegociado", "varchar(1) default 'N' ");

			criarTabela(
					"pedplpg",
					"create table pedplpg ( "
							+ " 		_id integer primary key autoincrement, "
							+ " pedplpgpvcod integer "
							+ " ,pedplpgparc integer "
							+ " ,pedplpgdtvenc TIMESTAMP "
							+ " )"
					);

			criarTabela(
					"pedcombo",
					"create table pedcombo( "
							+ " 		_id integer primary key autoincrement "
							+ " ,pedcombopedcod integer "
							+ " ,pedcombocombocod integer "
							+ " ,pedcombocombodes varchar(50) "
							+ " ,pedcomboqtde integer "
							+ " )"
					);

			criarTabela("pedcomboitem",
					"create table pedcomboitem( "
							+ " 		_id integer primary key autoincrement "
							+ " ,pedcomboitempedcod integer "
							+ " ,pedcomboitemcombocod integer "
							+ " ,pedcomboitemcomboitemcod integer "
							+ " ,pedcomboitemcomboitemdes varchar(50) "
							+ " ,pedcomboitemcomboitemmarca varchar(50) "
							+ " ,pedcomboitemcomboitemembalagem varchar(50) "
							+ " ,pedcomboitemcomboitemunidade varchar(10) "
							+ " ,pedcomboitemcomboitemqtde integer "
							+ " ,pedcomboitemqtde integer "
							+ " )"
					);

			criarCampo("pedcomboitem", "pedcomboitemvalor", "numeric(10,4)");
			criarCampo("pedcomboitem", "pedcomboitempercst", "numeric(10,4) default 0");
			criarCampo("pedcomboitem", "pedcomboitemvalorst", "numeric(10,4) default 0");

			criarCampo("pedcombo", "pedcombovalortab", "numeric(10,4) default 0");
			criarCampo("pedcombo", "pedcombovalorcomp", "numeric(10,4) default 0");
			criarCampo("pedcombo", "pedcombosistematica", "TEXT");
			criarCampo("pedcomboitem", "pedcomboitemtipopro", "varchar(2)");
			criarCampo("pedcomboitem", "pedcomboitemvalorbon", "numeric(10,4) default 0");


			criarCampo("ped",  "pedemailpedido",   "varchar(1) default 'N' ");
			criarCampo("ped",  "ped_lista_email", "TEXT");


			criarCampo("ped",  "pedendentregabairro", "varchar(50)");
			criarCampo("ped",  "pedendentregamunicipio",  "varchar(50)");
			criarCampo("ped",  "pedendentregacep",  "varchar(20)");

			criarCampo("pedi",    "pedivlipi", "numeric(10,2) ");
			// These three need a cliente table to exist already: for a missing table field_exists
			// returns false and the ALTER throws into the catch below.
			criarCampo("cliente",  "cliracod",  "integer");
			criarCampo("cliente",  "clirades",  "varchar(100)");
			criarCampo("cliente",  "clipontoreferencia", "varchar(40)");


		} catch (SQLiteException e) {
			// Any remaining steps are skipped, and the finally still closes db.
			Log.e("forca", "Erro ao criar/abrir banco.");
			Log.e("forca", e.getMessage());
			System.out.println(e.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Each call opens its own handle on banco and closes it, separate from the db field; errors
	 * are logged and not thrown to the caller.
	 */
	private static void executarSQL(Activity ctx, String banco, String script) {
		executarSQL(ctx, banco, script, null);
	}
	private static void executarSQL(Activity ctx, String banco, String script, Object[] argumentos) {
		SQLiteDatabase db = null;
		try {
			db = ctx.openOrCreateDatabase(banco, Context.MODE_PRIVATE, null);
			// With arguments, execSQL binds them to the ? placeholders in script.
			if (argumentos != null) {
				db.execSQL(script, argumentos);
			} else {
				db.execSQL(script);
			}

		} catch (SQLiteException e) {
			Log.e("forca", "Erro ao executar sql: " + script);
			Log.e("forca", e.getMessage());
			System.out.println(e.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/*
	 * Garante que confnumped nunca seja menor que o maior código de pedido
	 * já gravado em ped e em pedi
	 */
	public static void garantirCodigoPedido(Activity ctx) {
		// Raises confnumped to at least max(pedcod) in every conf row, since the UPDATE has no
		// WHERE. With confnumped 40 and max 57 it becomes 57, and with 60 it stays 60. With ped
		// empty, max is null and the inner CASE gives 1, so a confnumped of 0 becomes 1.
		executarSQL(ctx, "dbl", "update conf set confnumped 	= 	" +
				"case when (select case when max(pedcod) is null then 1 else max(pedcod) end from ped) " +
				" > confnumped" +
				"							then  (select case when max(pedcod) is null then 1 else max(pedcod) end from ped) " +
				"							else  confnumped			" +
				"						end"
		);



		// Same raise against pedi.pedipedcod, run second so confnumped ends at the largest of its
		// old value and both maxima. The two updates open the database separately and are not one
		// transaction.
		executarSQL(ctx,"dbl", "update conf set confnumped 	= 	" +
				"case when (select case when max(pedipedcod) is null then 1 else max(pedipedcod) end from pedi) " +
				" > confnumped" +
				"							then  (select case when max(pedipedcod) is null then 1 else max(pedipedcod) end from pedi) " +
				"							else  confnumped			" +
				"						end"
		);


	}



}
