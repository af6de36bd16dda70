/*
 * Reads and writes clients in the cliente table of SQLite. salvar chooses between update and
 * insert by the client code, and both paths go through alimentarColunas, which flattens the
 * Cliente and its nested objects into one row. The two lookups run a query and hand the first row
 * to preencherCliente, which rebuilds the nested objects. Flags are written as "S" or "N" and read
 * back through getValorBoolean, which supplies a default for NULL columns. getCountClientes is
 * static and opens its own database instead of using the instance's handle.
 */
package br.daldatix.forca.repositorio;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.Data;
import br.daldatix.forca.modelos.GeoLocalizacao;
import br.daldatix.forca.modelos.Municipio;
import br.daldatix.forca.modelos.cliente.Cliente;
import br.daldatix.forca.modelos.cliente.ClienteCobranca;
import br.daldatix.forca.modelos.cliente.ClienteEndereco;
import br.daldatix.forca.modelos.cliente.ClienteGrupo;
import br.daldatix.forca.modelos.cliente.ClienteLocalidade;
import br.daldatix.forca.modelos.cliente.ClienteRamoAtividade;
import br.daldatix.forca.modelos.cliente.ClienteUltimaCompra;
import br.daldatix.forca.modelos.cliente.DadosGerenciais;
import br.daldatix.forca.modelos.cliente.DadosPessoais;
import br.daldatix.forca.modelos.cliente.LimiteDeCredito;

public class RepositorioCliente {
	private static final String NOME_TABELA = "cliente";
	
	private SQLiteDatabase db;
	
	public RepositorioCliente(SQLiteDatabase db) {
		this.db = db;
	}

	protected RepositorioCliente() {
	}
	
	/**
	 * Persiste ou atualiza um cliente.
	 * 
	 * @param cliente
	 * @return long
	 */
	public long salvar(Cliente cliente) {
		// A nonzero code means an existing client: it is updated by clicod and the code itself is
		// returned, not the affected row count; a zero code means a new row, and the result is
		// what db.insert returns, the new row id or -1 on error.
		long persistido = cliente.Codigo();
		
		if (persistido != 0)
			atualizar(cliente);
		else
			persistido = inserir(cliente);            
		
		return persistido;
	}
		
	/**
	 * Persiste um Cliente.
	 * 
	 * @param cliente
	 * @return long
	 */
	private long inserir(Cliente cliente) {
		ContentValues valores = alimentarColunas(cliente);
		
		// The empty nullColumnHack only matters for an empty ContentValues, which alimentarColunas
		// does not produce because it puts a value for every column.
		return db.insert(NOME_TABELA, "", valores);
	}
	
	/**
	 * Atualiza um Cliente existente.
	 * 
	 * @param cliente
	 * @return linhas
	 */
	private int atualizar(Cliente cliente) {
		ContentValues valores = alimentarColunas(cliente);
		String[] whereArgs = new String[] { String.valueOf(cliente.Codigo()) };
		
		// Matches on clicod, and because the values also carry clicod with the same code, the
		// row's key stays as it was; the affected row count is logged here, and salvar does not
		// use it.
		int linhas = db.update(NOME_TABELA, valores, "clicod=?", whereArgs);
		Log.i("forca", "Atualizou [" + linhas + "] registros");
		
		return linhas;
	}
	
	/**
	 * Apaga um ou mais Clientes pelo ID
	 * 
	 * @param idCliente
	 * @return linhas deletadas
	 */
	public int deletar(long idCliente) {
		String[] whereArgs = {String.valueOf(idCliente)};
		// Removes every row whose clicod equals the given code and returns how many were removed,
		// 0 when none matched.
		int linhas = db.delete(NOME_TABELA, "clicod=?", whereArgs);
		
		Log.i("forca", "Deletou [" + linhas + "] registros");
		
		return linhas;
	}
	
	/**
	 * Builds one ContentValues with every column of the row from the client's getters; each nested
	 * object, such as the address, municipality, locality or credit limit, is dereferenced without
	 * a check, so all of them must be set.
	 */
	private ContentValues alimentarColunas(Cliente cliente) {
		ContentValues valores = new ContentValues();
	
		// Dados pessoais
		valores.put("clicod", cliente.Codigo());
		valores.put("clirazao", cliente.DadosPessoais().Razao());
		valores.put("clifantasia", cliente.DadosPessoais().Fantasia());
		valores.put("clicnpjcpf", cliente.DadosPessoais().Cnpj());
		valores.put("cliierg", cliente.DadosPessoais().Ierg());
		valores.put("cliemail", cliente.DadosPessoais().Email());
		valores.put("clifoneent", cliente.DadosPessoais().Fone());
		valores.put("clifaxent", cliente.DadosPessoais().Fax());
		
		// Endereço
		valores.put("climuncod", cliente.Endereco().Municipio().Codigo());		
		valores.put("climun", cliente.Endereco().Municipio().Descricao());
		valores.put("cliuf", cliente.Endereco().Municipio().Uf());
		valores.put("clirua", cliente.Endereco().Rua());
		valores.put("clibairro", cliente.Endereco().Bairro());
		valores.put("clicep", cliente.Endereco().Cep());
		
		valores.put("clipontoreferencia", cliente.PontoDeReferencia());
		
		// Localidade
		valores.put("cliloccod", cliente.Localidade().Codigo());
		valores.put("clilocdes", cliente.Localidade().Descricao());
		
		// Ramo de atividades
		valores.put("cliracod", cliente.RamoAtividade().Codigo());
		valores.put("clirades", cliente.RamoAtividade().Descricao());
		
		// Geo-localização
		valores.put("clilatitude", cliente.GeoLocalizacao().Latitude());
		valores.put("clilongitude", cliente.GeoLocalizacao().Longitute());
		
		// Condição de cobrança
		valores.put("clicob", cliente.Cobranca().Descricao());
		valores.put("clitccod", cliente.Cobranca().Codigo());
		
		// Dados gerenciais
		valores.put("clibloq", cliente.DadosGerenciais().Bloqueado() ? "S" : "N");
		valores.put("clibloqobs", cliente.DadosGerenciais().ObservacaoBloqueio());
		valores.put("clilimcred", cliente.DadosGerenciais().LimiteCredito().ValorDoLimite());
		valores.put("clilimdisp", cliente.DadosGerenciais().LimiteCredito().ValorDisponivel());
		valores.put("clidsv", cliente.DadosGerenciais().Dsv());
		valores.put("clirank", cliente.DadosGerenciais().Rank());
		valores.put("clipzmax", cliente.DadosGerenciais().Pzmax());
		valores.put("cligrupo1cod", cliente.DadosGerenciais().Grupo().Codigo());
		valores.put("cligrupo1des", cliente.DadosGerenciais().Grupo().Descricao());
		valores.put("cli_plano_pagamento", cliente.DadosGerenciais().PlanoPagamento());
		valores.put("clircasupparcod", cliente.DadosGerenciais().CodigoSupervisor());
		valores.put("clipercaum", cliente.DadosGerenciais().PercAumento());
		
		valores.put("clisimplesnacional", cliente.DadosGerenciais().isSimplesNacional() ? "S" : "N");
		valores.put("clicontricms", cliente.DadosGerenciais().isContricms() ? "S" : "N");
		valores.put("clicalculast", cliente.DadosGerenciais().isCalculaST() ? "S" : "N");
		valores.put("clipermitetvbo", cliente.DadosGerenciais().isPermiteBonificacao() ? "S" : "N");
		
		// The purchase date is stored as the text of Data.toString(), and preencherCliente
		// rebuilds it with new Data(String) from this column.
		valores.put("cli_uc_data", cliente.UltimaCompra().Data().toString());
		valores.put("cli_uc_dias", cliente.UltimaCompra().Dias());
		valores.put("cli_uc_valor", cliente.UltimaCompra().Valor());
		
		return valores;
	}
	
	/**
	 * Busca um Cliente pelo ID
	 * 
	 * @param pCodigo
	 * @return o cliente caso encontre senão retorna null
	 */
	public Cliente buscarCliente(long pCodigo) {
		
		// Distinct query by code; only the first row is used, and the cursor is closed on both the
		// found and the not-found paths before returning.
		Cursor c = db.query(true, NOME_TABELA, ClienteColunas.colunas,
				"clicod=" + pCodigo, null, null, null, null, null);
		
		if (c.getCount() > 0) {
			c.moveToFirst();
			
			Cliente cliente = preencherCliente(c);
			c.close();
			return cliente;
		}
		c.close();
		
		return null;		
	}
	
	/**
	 * Busca um Cliente pelo CNPJ/CPF
	 * 
	 * @param pCNPJ
	 * @return o cliente caso encontre senão retorna null
	 */
	public Cliente buscarClientePeloCNPJ(String pCNPJ) {
		// Um CNPJ nulo nunca corresponde a um cliente
		if (pCNPJ == null)
			return null;
		
		// The CNPJ/CPF is passed as a bound argument; when several clients share it, only the
		// first row returned is built.
		Cursor c = db.query(true, NOME_TABELA, ClienteColunas.colunas,
				"clicnpjcpf=?", new String[] { pCNPJ }, null, null, null, null);
		
		if (c.getCount() > 0) {
			c.moveToFirst();
			
			Cliente cliente = preencherCliente(c);
			c.close();
			return cliente;
		}
		c.close();
		
		return null;		
	}
	
	/**
	 * Reads each column by name through getColumnIndex, so the order of ClienteColunas.colunas
	 * does not matter, but every name used here has to be in that projection. The cursor must
	 * already be on a row; this method neither moves nor closes it.
	 */
	private Cliente preencherCliente(Cursor c) {
		Cliente cliente = new Cliente();
		
		// Informacoes basicas
		cliente.setCodigo(c.getLong(c.getColumnIndex("clicod")));
		
		// Informacoes pessoais
		cliente.setDadosPessoais(new DadosPessoais(
				c.getString(c.getColumnIndex("clirazao")),
				c.getString(c.getColumnIndex("clifantasia")),
				c.getString(c.getColumnIndex("clicnpjcpf")),
				c.getString(c.getColumnIndex("cliierg")),
				c.getString(c.getColumnIndex("clifoneent")),
				c.getString(c.getColumnIndex("clifaxent")),
				c.getString(c.getColumnIndex("cliemail"))
		));

		//Endereço
		Municipio municipio = new Municipio(
				c.getInt(c.getColumnIndex("climuncod")),
				c.getString(c.getColumnIndex("climun")),
				c.getString(c.getColumnIndex("cliuf"))
		);
		
		cliente.setEndereco(new ClienteEndereco(
				c.getString(c.getColumnIndex("clirua")),
				c.getString(c.getColumnIndex("clibairro")),
				c.getString(c.getColumnIndex("clicep")),
				municipio
		));
		
		//Ponto de referência
		cliente.setPontoDeReferencia(
				c.getString(c.getColumnIndex("clipontoreferencia"))
		);

		//Localidade
		cliente.setLocalidade(new ClienteLocalidade(
				c.getInt(c.getColumnIndex("cliloccod")),
				c.getString(c.getColumnIndex("clilocdes"))
		));

		//Ramo de atividade
		cliente.setRamoAtividade(new ClienteRamoAtividade(
				c.getInt(c.getColumnIndex("cliracod")),
				c.getString(c.getColumnIndex("clirades"))
		));
		
		//Geo-localização
		cliente.setGeoLocalizacao(new GeoLocalizacao(
				c.getDouble(c.getColumnIndex("clilatitude")),
				c.getDouble(c.getColumnIndex("clilongitude"))
		));
		
		//Condição de cobrança
		cliente.setCobranca(new ClienteCobranca(
				c.getInt(c.getColumnIndex("clitccod")),
				c.getString(c.getColumnIndex("clicob"))
		));
		
		//Dados gerenciais
		cliente.setDadosGerenciais(new DadosGerenciais(
				getValorBoolean(c, "clibloq", false),
				c.getString(c.getColumnIndex("clibloqobs")),
				String.valueOf(c.getInt(c.getColumnIndex("clipzmax"))),
				c.getString(c.getColumnIndex("clirank")),
				String.valueOf(c.getInt(c.getColumnIndex("clidsv"))),
				getValorBoolean(c, "clicontricms", true),
				getValorBoolean(c, "clisimplesnacional", false),
				getValorBoolean(c, "clicalculast", true),
				new ClienteGrupo(c.getInt(c.getColumnIndex("cligrupo1cod")), 
						c.getString(c.getColumnIndex("cligrupo1des"))), 
				c.getInt(c.getColumnIndex("cli_plano_pagamento")), 
				new LimiteDeCredito(c.getDouble(c.getColumnIndex("clilimcred")),
						c.getDouble(c.getColumnIndex("clilimdisp"))),
				getValorBoolean(c, "clipermitetvbo", true),
				c.getDouble(c.getColumnIndex("clipercaum")),
				c.getLong(c.getColumnIndex("clircasupparcod"))
		));
		
		//Ultima compra
		cliente.setUltimaCompra(new ClienteUltimaCompra(
				new Data(c.getString(c.getColumnIndex("cli_uc_data"))),
				c.getInt(c.getColumnIndex("cli_uc_dias")),
				c.getDouble(c.getColumnIndex("cli_uc_valor"))
		));
		
		return cliente;
	}
	
	/**
	 * Counts clients with a non-null clicnpjcpf, since count(column) skips NULLs, using a database
	 * named dbl opened from the activity, which is closed in finally. Returns 0 when the query
	 * throws an SQLException or yields no row.
	 */
	public static int getCountClientes(Activity ctx) {
		SQLiteDatabase db  = null;
		int qtde = 0;
		
		try {
			db = ctx.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
			String sql = "select count(clicnpjcpf) "
					+ " from cliente ";

			Cursor cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				// moveToFirst succeeds only when there is a row; this aggregate query returns one
				// row, holding 0 for an empty table.
				if (cursor.moveToFirst() && cursor.getCount() > 0)
					qtde = cursor.getInt(0);
			}
		} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar clientes liberados: " + e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return qtde;
	}

	/**
	 * Returns pDefault only when the column is NULL; otherwise the result is true only for "S" in
	 * either case, so "s" gives true and "N" or "X" give false. In preencherCliente the NULL
	 * default is false for clibloq and clisimplesnacional, and true for clicontricms, clicalculast
	 * and clipermitetvbo.
	 */
	private boolean getValorBoolean(Cursor c, String pDescricaoColuna, boolean pDefault) {
		if (c.getString(c.getColumnIndex(pDescricaoColuna)) == null)
			return pDefault;
		
		return c.getString(c.getColumnIndex(pDescricaoColuna)).equalsIgnoreCase("S");
	}
}
