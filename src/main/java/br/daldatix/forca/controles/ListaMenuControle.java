package br.daldatix.forca.controles;

import android.content.Intent;
import android.view.MenuItem;

import br.daldatix.forca.DBScript;
import br.daldatix.forca.Menu;
import br.daldatix.forca.R;
import br.daldatix.forca.mensagem.ListaMensagemTabHost;
import br.daldatix.forca.validadorbanco.DBRValidadorGeral;
import br.daldatix.forca.visual.ListaMenu;

/**
 * Controller of the main menu: keeps dbl up to date, lists the screens and opens the one chosen.
 */
public class ListaMenuControle {

	private ListaMenu tela;
	private Menu[] menu;

	public ListaMenuControle(ListaMenu tela) {
		this.tela = tela;
	}

	public void atualizarBanco() {
		new DBScript(tela);
	}

	/**
	 * One row for each top-level screen, added as its screen comes into the build. Row ids, in the
	 * menu's order: 1 Clientes, 2 Pedidos, 3 Catálogo, 4 Não Vendas, 5 Mensagens, 6 Relação de
	 * Pedidos, 7 Entregas, 8 Devoluções, 9 Importar Dados, 10 Atualização de Dados, 11 Atualizar
	 * Versão; abrirItemLista opens each by its id.
	 */
	public void filtrar() {
		menu = new Menu[] {
			new Menu(5, R.drawable.caixa_entrada_2, "Mensagens", "Caixa de Entrada e Caixa de Saída"),
		};
		tela.exibirMenu(menu);
	}

	public void validarDBR() {
		if (!new DBRValidadorGeral(tela).getCamposFaltando().isEmpty())
			tela.mostrarErrosDBR();
	}

	public void abrirItemLista(int position) {
		Class<?> destino = null;
		switch (menu[position].getId()) {
		case 5:
			destino = ListaMensagemTabHost.class;
			break;
		}
		if (destino != null)
			tela.startActivity(new Intent(tela, destino));
	}

	public void abrirItemMenu(MenuItem item) {
		switch (item.getItemId()) {
		case 5:
			tela.sairDoIpedi();
			break;
		}
	}
}
