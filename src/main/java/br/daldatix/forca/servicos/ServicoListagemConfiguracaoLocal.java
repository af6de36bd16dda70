/*
 * Builds the rows of the local settings screen from the stored local configuration, plus a final
 * row with the SQLite library version. The configuration is read once and its repository released
 * before any row is made. Every row uses the same settings icon, with the label as title, the
 * prompt as detail and the current value as description.
 */
package br.daldatix.forca.servicos;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaConfLocalBean;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoConexao;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;

import java.util.ArrayList;
import java.util.List;

/**
 * As linhas da tela de configuracoes locais, na ordem das posicoes de ListaConfLocal, com os valores
 * da configuracao local (dbl conf).
 */
public class ServicoListagemConfiguracaoLocal {

	private Activity ctx;

	public ServicoListagemConfiguracaoLocal(Activity ctx) {
		this.ctx = ctx;
	}

	public List<ListaConfLocalBean> getLista() {
		RepositorioConfiguracaoLocal repositorio = new RepositorioConfiguracaoLocal(ctx);
		ConfiguracaoLocal conf = repositorio.buscarConf();
		repositorio.fechar();

		List<ListaConfLocalBean> lista = new ArrayList<ListaConfLocalBean>();
		// The rows are added in a fixed order, so adding, removing or moving one shifts the
		// position of every row after it.
		lista.add(item("Código do RCA", "Informe o código do RCA", String.valueOf(conf.getCodRca())));
		lista.add(item("Nome do RCA", "", conf.Nome()));
		lista.add(item("Conexão Externa", "", conexao(conf.ConfConexaoExterna())));
		lista.add(item("Conexão Interna", "", conexao(conf.ConfConexaoInterna())));
		lista.add(item("URL de Atualização", "Informe a URL de atualização", conf.ConfAtualizacao().Url()));
		lista.add(item("Próximo Número de Pedido", "Informe o próximo número de pedido", String.valueOf(conf.NumPedido())));
		lista.add(item("Senha de Atualização", "Informe a senha de atualização", conf.ConfAtualizacao().Senha()));
		lista.add(item("Porta HTTP", "Informe a porta HTTP", String.valueOf(conf.PortaHTTP())));
		// An in-memory database is created only to query sqlite_version() and is closed right
		// after.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		lista.add(item("SQLite", "", "Versão " + db.compileStatement("select sqlite_version()").simpleQueryForString()));
		db.close();
		return lista;
	}

	/**
	 * Joins the IP, port and update port with " - ", giving for example "host - 80 - 8081".
	 */
	private static String conexao(ConfiguracaoConexao conexao) {
		return conexao.Ip() + " - " + conexao.Porta() + " - " + conexao.PortaAtualizacao();
	}

	private static ListaConfLocalBean item(String titulo, String detalhe, String descricao) {
		return new ListaConfLocalBean(R.drawable.ic_configuracao, titulo, detalhe, descricao);
	}
}
