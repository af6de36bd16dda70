/*
 * Drives the main menu screen. filtrar builds the fixed Menu array and shows it, and
 * abrirItemLista maps a tapped position back through that array to the screen to open, so filtrar
 * must run before any tap. abrirItemMenu handles the options menu, and atualizarBanco constructs
 * DBScript with the screen. The data update copies a downloaded dbr file on a background thread
 * and reports back on the UI thread.
 */
package br.daldatix.forca.controles;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;

import br.daldatix.forca.AtualizarVersao;
import br.daldatix.forca.BackupDados;
import br.daldatix.forca.DBScript;
import br.daldatix.forca.LibAuxiliares.DownloaderBancoDeDados;
import br.daldatix.forca.ListaImportar;
import br.daldatix.forca.Menu;
import br.daldatix.forca.R;
import br.daldatix.forca.mensagem.ListaMensagemTabHost;
import br.daldatix.forca.modelos.DataHora;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoAtualizacao;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.modelos.configuracao.remota.LayoutCatalogoProduto;
import br.daldatix.forca.relatorios.ListaRDevol;
import br.daldatix.forca.relatorios.entregas.RelatorioEntregas;
import br.daldatix.forca.relatorios.listaPedido.RelFiltroPedido;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.visual.ListaCliente;
import br.daldatix.forca.visual.ListaConfLocal;
import br.daldatix.forca.visual.ListaHistPed;
import br.daldatix.forca.visual.ListaMenu;
import br.daldatix.forca.visual.ListaNaoVenda;
import br.daldatix.forca.visual.ListagemProduto;
import br.daldatix.forca.visual.ListagemProduto2;
import br.daldatix.forca.visual.ListagemProduto3;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Controller of the main menu: keeps dbl up to date, lists the screens and opens the one chosen.
 */
public class ListaMenuControle {

	private ListaMenu tela;
	/**
	 * Set by filtrar. abrirItemLista indexes it by list position, so positions follow this array's
	 * order.
	 */
	private Menu[] menu;

	public ListaMenuControle(ListaMenu tela) {
		this.tela = tela;
	}

	public void atualizarBanco() {
		// The new DBScript instance is not kept.
		new DBScript(tela);
	}

	/**
	 * One row for each top-level screen. Row ids, in the menu's order: 1 Clientes, 2 Pedidos,
	 * 3 Catálogo, 4 Não Vendas, 5 Mensagens, 6 Relação de Pedidos, 7 Entregas, 8 Devoluções,
	 * 9 Importar Dados, 10 Atualização de Dados, 11 Atualizar Versão; abrirItemLista opens each by
	 * its id.
	 */
	public void filtrar() {
		menu = new Menu[] {
			new Menu(1, R.drawable.edit_cliente_32_x_32, "Clientes", "Lista de clientes, não venda"),
			new Menu(2, R.drawable.ic_ped_32_x_32, "Pedidos", "Histórico de Pedidos"),
			new Menu(3, R.drawable.foto_48, "Catálogo", "Produtos, preços e estoque"),
			new Menu(4, R.drawable.ic_info, "Não Vendas", "Visitas sem venda registradas"),
			new Menu(5, R.drawable.caixa_entrada_2, "Mensagens", "Caixa de Entrada e Caixa de Saída"),
			new Menu(6, R.drawable.ic_info, "Relação de Pedidos", "Pedidos por cliente, período e posição"),
			new Menu(7, R.drawable.ic_info, "Entregas", "Carregamentos e suas notas fiscais"),
			new Menu(8, R.drawable.ic_info, "Devoluções", "Notas de devolução, com total e quantidade"),
			new Menu(9, R.drawable.ic_menu_atualizacao, "Importar Dados", "Atualização completa das tabelas"),
			new Menu(10, R.drawable.ic_menu_atualizacao, "Atualização de Dados", "Banco de dados do ERP"),
			new Menu(11, R.drawable.downloa_versao, "Atualizar Versão", "Nova versão do aplicativo"),
		};
		tela.exibirMenu(menu);
	}

	public void validarDBR() {
		tela.mostrarErrosDBR();
	}

	public void abrirItemLista(int position) {
		Class<?> destino = null;
		// Switches on the Menu id, not the position, so reordering the array keeps each id's
		// target. Id 10 leaves destino null and starts the data update instead.
		switch (menu[position].getId()) {
		case 1:
			destino = ListaCliente.class;
			break;
		case 2:
			destino = ListaHistPed.class;
			break;
		case 3:
			destino = catalogo();
			tela.finish();
			break;
		case 4:
			destino = ListaNaoVenda.class;
			break;
		case 5:
			destino = ListaMensagemTabHost.class;
			break;
		case 6:
			destino = RelFiltroPedido.class;
			break;
		case 7:
			destino = RelatorioEntregas.class;
			break;
		case 8:
			destino = ListaRDevol.class;
			break;
		case 9:
			destino = ListaImportar.class;
			break;
		case 10:
			atualizarDados();
			break;
		case 11:
			destino = AtualizarVersao.class;
			break;
		}
		// Id 10, and any id not listed, leave destino null, so no screen starts here.
		if (destino != null)
			tela.startActivity(new Intent(tela, destino));
	}

	/**
	 * The catalogue the ERP chose (conflayoutcatalogo). Its Back opens a new menu, so the caller
	 * closes this one.
	 */
	private Class<?> catalogo() {
		RepositorioConfiguracaoRemota repositorio = new RepositorioConfiguracaoRemota(tela);
		LayoutCatalogoProduto layout = repositorio.buscarConf().LayoutCatalogo();
		repositorio.fechar();
		// Any other layout, including null, opens ListagemProduto.
		if (layout == LayoutCatalogoProduto.LISTAGEM3)
			return ListagemProduto3.class;
		return layout == LayoutCatalogoProduto.LISTAGEM2 ? ListagemProduto2.class : ListagemProduto.class;
	}

	public void abrirItemMenu(MenuItem item) {
		// Only item ids 1, 5 and 6 act, and any other id is ignored.
		switch (item.getItemId()) {
		case 1:
			tela.startActivity(new Intent(tela, ListaConfLocal.class));
			break;
		case 6:
			tela.startActivity(new Intent(tela, BackupDados.class));
			break;
		case 5:
			tela.sairDoIpedi();
			break;
		}
	}

	/**
	 * Atualização de Dados, fora da thread principal: o link do ERP (a URL de atualização local)
	 * indica o seu dbr, que passa a ser o dbr do aparelho; a data da atualização é salva.
	 */
	private void atualizarDados() {
		// Shown before the worker starts, and dismissed only inside the runOnUiThread block, on
		// success and on error alike.
		final ProgressDialog aguarde = ProgressDialog.show(tela, "Atualização de Dados", "Atualizando. Aguarde...");
		new Thread() {
			public void run() {
				String erro = null;
				// Created outside the try so the finally block can close it even when buscarConf
				// or the download throws.
				RepositorioConfiguracaoLocal repositorio = new RepositorioConfiguracaoLocal(tela);
				try {
					ConfiguracaoLocal conf = repositorio.buscarConf();
					ConfiguracaoAtualizacao atualizacao = conf.ConfAtualizacao();
					DownloaderBancoDeDados downloader = new DownloaderBancoDeDados(tela, atualizacao.Url());
					// The address comes from the downloader, given the saved update URL and the
					// current connection type.
					InputStream entrada = new URL(downloader.Url(conf.TipoConexaoAtual())).openStream();
					// Writes directly over the file behind the dbr database.
					OutputStream saida = new FileOutputStream(tela.getDatabasePath("dbr"));
					byte[] dados = new byte[8192];
					// Copies in 8192-byte chunks until read returns -1. A read may fill less than
					// the buffer, so only n bytes are written each time.
					for (int n; (n = entrada.read(dados)) != -1;)
						saida.write(dados, 0, n);
					saida.close();
					entrada.close();
					// Keeps the same URL and password, replaces only the date with the current
					// DataHora, then saves.
					conf.setConfAtualizacao(new ConfiguracaoAtualizacao(atualizacao.Url(), atualizacao.Senha(), new DataHora().toString()));
					repositorio.salvar(conf);
				} catch (Exception e) {
					// Any exception, including one from the save, ends the work and is reported
					// through its message.
					erro = e.getMessage();
				} finally {
					repositorio.fechar();
				}
				// A final copy is needed because the anonymous Runnable may only capture final
				// locals.
				final String mensagemErro = erro;
				// The dialog and messages touch views, so they run on the UI thread.
				tela.runOnUiThread(new Runnable() {
					public void run() {
						aguarde.dismiss();
						if (mensagemErro != null)
							tela.mostrarErro(mensagemErro);
						else
							tela.mensagem("Dados atualizados.");
					}
				});
			}
		}.start();
	}
}
