/*
 * Reads the configuration kept in table conf of the database opened as dbr. It groups the columns
 * into RCA, connection, order, client and ST setting objects plus loose values, which are all
 * passed to one ConfiguracaoRemota. Each flag column goes through getValorBoolean with its own
 * default for a null column. Nothing is written here, and fechar closes the handle.
 */
package br.daldatix.forca.repositorio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.modelos.configuracao.ConfiguracaoRCA;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoCliente;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoConexaoRemota;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoPedido;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoST;
import br.daldatix.forca.modelos.configuracao.remota.LayoutCatalogoProduto;

public class RepositorioConfiguracaoRemota  {
    private final String NOME_TABELA = "conf";

    private SQLiteDatabase db;

	public RepositorioConfiguracaoRemota(Context ctx) {
		db = ctx.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);
	}
	
	// "S" means true; a null column gives the default
	private boolean getValorBoolean(Cursor cursor, String nomeColuna, boolean valorDefault) {
		// Any other non-null text, such as "N", gives false. Case is ignored, so "s" counts as
		// true.
		if(cursor.getString(cursor.getColumnIndex(nomeColuna)) == null) {
			return valorDefault;
		}
		return cursor.getString(cursor.getColumnIndex(nomeColuna)).equalsIgnoreCase("S");		
	}
	public ConfiguracaoRemota buscarConf() {
    	// An empty table or a failed read returns this default object.
    	ConfiguracaoRemota conf = new ConfiguracaoRemota();
    	Cursor c = null;
    	try {
 
			// Only the first row of the distinct query is read.
			c = db.query(true, NOME_TABELA,
					ConfiguracaoRemotaColunas.colunas, null, null, null,
					null, null, null);
			
			if (c.getCount() > 0) {				
				c.moveToFirst();
				ConfiguracaoRCA confRCA = new ConfiguracaoRCA(c.getInt(c.getColumnIndex("confrcacod")),
						c.getString(c.getColumnIndex("confrcanome")));
				
				ConfiguracaoConexaoRemota confConexao = new ConfiguracaoConexaoRemota(c.getString(c
						.getColumnIndex("confipped")), c.getInt(c
						.getColumnIndex("confportaped")), c.getString(c
								.getColumnIndex("conf_urlatualiza")));				
				
				// The arguments must match the constructor order. The null defaults differ per
				// flag: for example, a null conf_desconto_positivo gives true, while a null
				// confpvusafretefob gives false.
				ConfiguracaoPedido confPedido = new ConfiguracaoPedido(
						getValorBoolean(c, "conf_usa_pp_padrao_cli", false),
						getValorBoolean(c, "conf_desconto_positivo", true),
						getValorBoolean(c, "confpvusaobsnf", true),
						getValorBoolean(c, "confpvusapreventrega", true),
						getValorBoolean(c, "confpvsugerepreventrega", true),						
						getValorBoolean(c, "confpvusaindice", true),
						getValorBoolean(c, "confpvexibevalorunit", true),
						getValorBoolean(c, "confpvusafretefob", false),						
						c.getInt(c.getColumnIndex("conf_limiteobs")),
				    	c.getString(c.getColumnIndex("confnumped")),
				    	c.getInt(c.getColumnIndex("confqtdiasmaxentrega")),
				    	getValorBoolean(c, "confvincularboniftroca", false),
				    	getValorBoolean(c, "confmaj_ie_invalida", false),
				    	getValorBoolean(c, "confemailpedido", false)
				);
				
				// confusacadcliente defaults to true when null, and the other three client flags
				// default to false.
				ConfiguracaoCliente confCliente = new ConfiguracaoCliente(
						getValorBoolean(c, "confusacadcliente", true),
						getValorBoolean(c, "conf_permite_alterar_cli", false),
						getValorBoolean(c, "conf_trata_cli_lat_long", false),						
						getValorBoolean(c, "confclisugpontorefobs", false),
						c.getInt(c.getColumnIndex("confcliplanopadrao"))
				);
				
				ConfiguracaoST confST = new ConfiguracaoST(c.getInt(c.getColumnIndex("conf_modo_st")));
				
				String senha = c.getString(c.getColumnIndex("conf_senha_login"));
				
				String SenhaAtualizacao =  c.getString(c.getColumnIndex("conf_senha"));
				
				String versaoAPP = c.getString(c.getColumnIndex("conf_versaoatual"));
				
				int qtdeItensCarrinho = c.getInt(c.getColumnIndex("conf_qtde_itens"));
				
				int QtdDiasMaxSemAtualizar = c.getInt(c.getColumnIndex("confqtdiasmaxsematualizar"));

				String UrlImagens =  c.getString(c.getColumnIndex("confurlimagem"));				
				
				boolean ExibeEstoque =  getValorBoolean(c, "confexibeestoque", true);

				// The layout is stored as an integer code and mapped back to LayoutCatalogoProduto
				// with fromValor.
				LayoutCatalogoProduto layoutCatalogo = LayoutCatalogoProduto.fromValor(c.getInt(c.getColumnIndex("conflayoutcatalogo")));
				
				// conf is reassigned only here, after every column has been read. A failure
				// partway through therefore leaves the default object in place rather than a
				// partly built one.
				conf = new ConfiguracaoRemota(confRCA, 
						confConexao, 
						confPedido, 
						confCliente,
						confST,
						senha, 
						SenhaAtualizacao, 
						versaoAPP, 
						qtdeItensCarrinho, 
						QtdDiasMaxSemAtualizar, 
						UrlImagens,
						ExibeEstoque,
						layoutCatalogo);
			}
		} catch (Exception e) {
			// The exception is logged, and the default ConfiguracaoRemota is returned.
			Log.i("Rep Configura\u00e7\u00e3o Remota", e.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return conf;
	}

    /**
     * Closes the handle that the constructor opened.
     */
    public void fechar() {
        if (db != null) {
            db.close();
        }
    }

}
