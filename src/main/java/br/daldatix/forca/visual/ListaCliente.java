package br.daldatix.forca.visual;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.daldatix.forca.FimDaListaListener;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaClienteAdapter;
import br.daldatix.forca.beans.ListaClienteBean;
import br.daldatix.forca.dao.listagem.DAOListagemFiltradaCliente;
import br.daldatix.forca.dao.listagem.filtros.FiltroListagemCliente;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRCliente;
import br.daldatix.forca.pedido.ListaCabPed;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapida;
import br.daldatix.forca.visual.buscaRapida.JMenuBuscaRapidaListener;
import br.daldatix.forca.visual.filtros.FormFiltroCliente;
import br.daldatix.forca.visual.ordenacao.FormOrdenador;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The client list: pages of clients from dbl, quick search over the fields the preferences
 * enable, filter, clear filter and sort. A tap on a client opens its options.
 */
public class ListaCliente extends JBaseListaFiltrada<ListaClienteBean> implements FimDaListaListener.IFimDaLista,
		JMenuBuscaRapidaListener {

	private ListView lv;
	private ListaClienteAdapter adapter;
	// The next page, fetched in the background for adapterDaPagina (set after it); added on the UI thread.
	private List<ListaClienteBean> pagina;
	private ListaClienteAdapter adapterDaPagina;
	private FiltroListagemCliente filtro;
	private PreferenciasLRCliente preferencias;
	private JMenuBuscaRapida menuBuscaRapida;
	private FormFiltroCliente formFiltro;
	private FormOrdenador formOrdenador;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.lista_cliente_main);
		getActionBar().setTitle("Clientes");

		lv = (ListView) findViewById(R.id.listView1);
		lv.setFastScrollEnabled(true);
		lv.setOnItemClickListener(this);

		preferencias = new PreferenciasLRCliente(this);
		menuBuscaRapida = new JMenuBuscaRapida();
		menuBuscaRapida.setListener(this, preferencias);

		filtro = new FiltroListagemCliente();
		filtro.setLimite(new RepositorioConfiguracaoRemota(this).buscarConf().QtdeItensListagem());

		formFiltro = new FormFiltroCliente(this, filtro) {
			public void onClickFiltroPositive(DialogInterface dialog, int id) {
				ListaCliente.this.filtrar();
			}
		};
		formOrdenador = new FormOrdenador(this, preferencias.getOrdenacao(),
				new ArrayList<String>(Arrays.asList("clirazao", "clifantasia", "clicod", "clirank", "clidsv")),
				new ArrayList<String>(Arrays.asList("Razão Social", "Fantasia", "Código", "Rank", "DSV"))) {
			public void onClickOrdemPositive(DialogInterface dialog, int id) {
				ListaCliente.this.filtrar();
			}
		};

		filtrar();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lista_busca_rapida_menu, menu);
		menuBuscaRapida.criarMenu(menu, R.id.menu_search);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case FILTRO:
			formFiltro.show();
			return true;
		case LIMPARFILTRO:
			limparFiltros();
			filtrar();
			return true;
		case ORDENACAO:
			formOrdenador.show();
			return true;
		default:
			return menuBuscaRapida.aoClicarNoItemDoMenu(featureId, item);
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, ListaMenu.class));
		finish();
	}

	@Override
	public void limparFiltros() {
		formFiltro.limparFiltros();
	}

	/**
	 * Reloads from the first page with a new adapter and a new end-of-list listener, so the
	 * paging of the previous list is dropped.
	 */
	@Override
	public void filtrar() {
		filtro.setOffset(0);
		adapter = new ListaClienteAdapter(this, prepareArrayLits(), filtro.getBusca());
		adapter.setPreferencias(preferencias);
		lv.setOnScrollListener(new FimDaListaListener(this));
		lv.setAdapter(adapter);
	}

	/**
	 * One page of clients, from filtro's offset; none while dbl has no clients imported yet.
	 */
	@Override
	public List<ListaClienteBean> prepareArrayLits() {
		SQLiteDatabase db = openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
		try {
			return new DAOListagemFiltradaCliente().getLista(db, filtro, preferencias, null);
		} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar os clientes: " + e.toString());
			return new ArrayList<ListaClienteBean>();
		} finally {
			db.close();
		}
	}

	@Override
	public void aoPesquisar(String textoBusca) {
		filtro.setBusca(textoBusca);
		filtrar();
	}

	@Override
	public String FimdaListaDoInBackground(String... aurl) {
		ListaClienteAdapter lista = adapter;
		int offset = lista.getOffset();
		filtro.setOffset(offset);
		pagina = prepareArrayLits();
		adapterDaPagina = lista;
		return String.valueOf(offset);
	}

	@Override
	public void FimdaListaOnPreExecute() {
	}

	@Override
	public void FimdaListaOnPostExecute(String resultado) {
		// Not into a list that a new search, filter or sort replaced meanwhile, and only at the
		// offset it was fetched at (two loads may fetch the same page).
		if (adapterDaPagina == adapter && String.valueOf(adapter.getOffset()).equals(resultado))
			adapter.adicionarVarios(pagina);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The client's options; each one opens a screen with the client's code.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final ListaClienteBean bean = (ListaClienteBean) adapter.getItem(position);
		CharSequence[] opcoes = { "Não Venda", "Novo Pedido" };
		new AlertDialog.Builder(this).setTitle(bean.getTitulo()).setItems(opcoes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0:
					Intent intent = new Intent(ListaCliente.this, ManterNaoVenda.class);
					intent.putExtra("clicod", bean.getCodigo());
					startActivity(intent);
					break;
				case 1:
					startActivity(new Intent(ListaCliente.this, ListaCabPed.class).putExtra("clicod", bean.getCodigo()));
					break;
				}
			}
		}).show();
	}
}
