/*
 * Screen listing the price columns of one product within one price book. onCreate reads the remote
 * configuration and the product and book extras, fills the header texts, and hides the stock text
 * when the configuration says so. It then calls filtrar, which asks ServicoColunasPrecoListagem
 * for the rows and binds them to the list. The options menu always offers an image entry, and a
 * combo entry only for combo products. Both entries open another screen through abrirTela, which
 * passes on the product code and description.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.daldatix.forca.FotoProdutoEstatica;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListagemColunasAdapter;
import br.daldatix.forca.beans.ListagemColunasBean;
import br.daldatix.forca.modelos.ModeloProduto;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.servicos.ServicoColunasPrecoListagem;

import java.util.List;

/*
 * Classe que mostra as colunas de preço do produto 
 * no livro de preço informado.
 */
public class ListagemColunas extends Activity {
	
	public static int selected_prod_position;
	protected ListagemColunasAdapter adapter;
	protected ListView lv;
	
	protected ServicoColunasPrecoListagem servicoLista;
	protected String prodes, lpdes, estoque;
	protected int lpcod;
	protected long procod;
	/**
	 * Menu item ids assigned in onCreateOptionsMenu and matched in onMenuItemSelected.
	 */
	private final static int FOTO = 0;
	private final static int COMBO = 1;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Recuperando conf ...
		RepositorioConfiguracaoRemota repositorioConf = new RepositorioConfiguracaoRemota(ListagemColunas.this); 
		ConfiguracaoRemota conf = repositorioConf.buscarConf();
		// The configuration is read once per creation and is used only for the stock visibility
		// below.
		repositorioConf.fechar();

		
		Intent intent = getIntent();
				
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Bundle.getLong and getInt return 0 when a key is absent, and getString returns
				// null. Without extras, procod and lpcod stay 0 and the texts stay null.
				procod = bundle.getLong("procod");
				lpcod = bundle.getInt("lpcod");
				lpdes = bundle.getString("lpdes");
				prodes = bundle.getString("prodes");
				estoque = bundle.getString("estoque");
				
				Log.i("forca", "Lista de colunas - Produto : " + procod);
				Log.i("forca", "Lista de colunas - Livro: " + lpcod);
			}
		}

		// The layout must be set before findViewById, or the lookups below return null.
		setContentView(R.layout.listagem_colunas_main);
		
		
		
		TextView textViewLivro = (TextView) findViewById(R.id.txtLivro);	
		TextView textViewProduto = (TextView) findViewById(R.id.txtProduto);
		TextView textViewEstoque = (TextView) findViewById(R.id.txtEstoque);
		
		textViewLivro.setText(lpdes);
		textViewProduto.setText(prodes);
		textViewEstoque.setText(estoque);
		
		// Ocultando os textview de estoque se não exibe estoque
		textViewEstoque.setVisibility(conf.ExibeEstoque() ? View.VISIBLE : View.GONE);
		
		
		// lv must be assigned before filtrar, which sets its adapter.
		lv = (ListView) findViewById(R.id.listView1);
		lv.setFastScrollEnabled(true);
		
		servicoLista = new ServicoColunasPrecoListagem(this);
		
		filtrar();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		MenuItem item_foto = menu.add(0, FOTO, 0, "Imagem");
		item_foto.setIcon(R.drawable.foto_48);
		
		//Exibe menu "kit" no caso do produto ser um KIT ou um Combo
		ModeloProduto modProd = ModeloProduto.buscar(this, procod);
		if (modProd.ehCombo()) {
			MenuItem item_combo = menu.add(0, COMBO, 0, "Combo");
			item_combo.setIcon(R.drawable.kit);
		}
		
		return true;
	}
	
	
	@Override
	public void onBackPressed() {
		this.finish();
		// Called after finish so that the back slide animation replaces the default transition.
		overridePendingTransition(R.anim.slide_voltar_in, R.anim.slide_voltar_out);
	}

	/**
	 * Sends only prodes and procod to the target screen. It returns true so that the menu
	 * selection counts as handled.
	 */
	private boolean abrirTela(Class<?> tela){
		
		Intent intent = new Intent(this, tela);
		
		Bundle bundle = new Bundle();
		bundle.putString("prodes", prodes);
		bundle.putLong("procod", procod);
		intent.putExtras(bundle);
		
		startActivity(intent);
		
		overridePendingTransition(R.anim.slide_ir_in, R.anim.slide_ir_out);
		
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The parent's result is ignored; the switch alone decides the return value, which is
		// false for ids other than FOTO and COMBO.
		super.onMenuItemSelected(featureId, item);
		
		switch (item.getItemId()) {
			case FOTO:
				// Abrindo tela da foto
				return this.abrirTela(FotoProdutoEstatica.class);
			case COMBO:
				return this.abrirTela(ListaKit.class);
			default:
				return false;
		}		
	}
	
	/**
	 * Each call builds a new adapter from a fresh query for the current procod and lpcod,
	 * replacing the previous rows.
	 */
	public void filtrar() {
		List<ListagemColunasBean> lista = servicoLista.getLista(procod, lpcod);
		adapter = new ListagemColunasAdapter(this, lista);
		lv.setAdapter(adapter);
	}
}
