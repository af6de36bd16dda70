package br.daldatix.forca.pedido;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.daldatix.forca.FimDaListaListener;
import br.daldatix.forca.LibAuxiliares.Global;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaPedMixAdapter;
import br.daldatix.forca.beans.ListaPedMixBean;
import br.daldatix.forca.dao.listagem.DAOListagemFiltradaMix;
import br.daldatix.forca.dao.listagem.filtros.FiltroListagemProdutoPedido;
import br.daldatix.forca.dao.listagem.preferencias.PreferenciasLRMix;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tab of the products the client bought before, with the last purchase and the order's price;
 * a product opens EditPedI as in ListaProduto. The adapter is static so that ListaProduto can mark
 * a product put in the order.
 */
public class ListaPedMix extends Activity implements AdapterView.OnItemClickListener, FimDaListaListener.IFimDaLista {

	private static ListaPedMixAdapter adapter;
	// The next page, fetched in the background; added on the UI thread.
	private List<ListaPedMixBean> pagina;
	private Bundle extras;
	private FiltroListagemProdutoPedido filtro = new FiltroListagemProdutoPedido();
	private PreferenciasLRMix preferencias;
	private ListView lv;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.lista_produto_main);
		extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		preferencias = new PreferenciasLRMix(this);
		filtro.setLimite(new RepositorioConfiguracaoRemota(this).buscarConf().QtdeItensListagem());
		lv = (ListView) findViewById(R.id.listView1);
		lv.setOnItemClickListener(this);
		lv.setOnScrollListener(new FimDaListaListener(this));
		adapter = new ListaPedMixAdapter(this, buscar(), filtro.getBusca());
		adapter.setPreferencias(preferencias);
		lv.setAdapter(adapter);
	}

	/** One page of the mix: dbr's tables with the order's lines of dbl in one statement. */
	private List<ListaPedMixBean> buscar() {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("idped", (long) extras.getInt("_idped"));
		parametros.put("filcod", extras.getInt("filcod"));
		parametros.put("clicod", extras.getInt("clicod"));
		SQLiteDatabase dbr = openOrCreateDatabase("dbr", MODE_PRIVATE, null);
		try {
			Global.anexarBanco(dbr, getDatabasePath("dbl").getPath(), "dbl");
			return new DAOListagemFiltradaMix().getLista(dbr, filtro, preferencias, parametros);
		} finally {
			dbr.close();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(this, EditPedI.class).putExtras(extras);
		it.putExtra("procod", (long) ((ListaPedMixBean) adapter.getItem(position)).getCodigo());
		startActivityForResult(it, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode > 0) {
			long procod = data.getLongExtra("procod", 0);
			insercaoItemAvisarAdapter(procod, data.getStringExtra("detalhe"));
			ListaProduto.insercaoItemAvisarAdapter(procod, data.getStringExtra("detalhe"));
		}
	}

	/** Marks the product as in the order with its line's text; nothing while the tab was never opened. */
	public static void insercaoItemAvisarAdapter(long procod, String detalhe) {
		if (adapter == null)
			return;
		for (Object item : adapter.getItemList()) {
			ListaPedMixBean bean = (ListaPedMixBean) item;
			if (bean.getCodigo() == procod) {
				bean.setNoPedido(true);
				bean.setDetalhe(detalhe);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void FimdaListaOnPreExecute() {
	}

	@Override
	public String FimdaListaDoInBackground(String... aurl) {
		filtro.setOffset(adapter.getOffset());
		pagina = buscar();
		return null;
	}

	@Override
	public void FimdaListaOnPostExecute(String unused) {
		adapter.adicionarVarios(pagina);
		adapter.notifyDataSetChanged();
	}
}
