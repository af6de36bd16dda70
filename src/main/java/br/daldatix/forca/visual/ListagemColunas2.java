/*
 * Screen listing the price columns of one product for a given price book and freight type.
 * onCreate reads the remote configuration and the extras, including the freight type parsed with
 * TipoFrete.fromValor. It fills the header and hides the stock text according to the
 * configuration. It then calls filtrar, which queries ServicoColunasPrecoListagem2 with product,
 * book and freight type and binds the result. The menu works as in the screen without freight
 * type: an image entry, plus a combo entry for combo products, each opening a screen with the
 * product code and description.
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
import br.daldatix.forca.modelos.pedido.TipoFrete;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.servicos.ServicoColunasPrecoListagem2;

import java.util.List;

/*
 * Classe que mostra as colunas de preço do produto 
 * no livro de preço e tipo de frete informados.
 */
public class ListagemColunas2 extends Activity {
	
	public static int selected_prod_position;
	protected ListagemColunasAdapter adapter;
	protected ListView lv;
	
	protected ServicoColunasPrecoListagem2 servicoLista;
	protected String prodes, lpdes, estoque;
	protected int lpcod;
	protected long procod;
	private final static int FOTO = 0;
	/**
	 * Menu ids given to the items in onCreateOptionsMenu and matched in onMenuItemSelected.
	 */
	private final static int COMBO = 1;
	/**
	 * Stays null when the activity starts without extras, because it is assigned only inside the
	 * bundle check.
	 */
	private TipoFrete tipoFrete;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Recuperando conf ...
		RepositorioConfiguracaoRemota repositorioConf = new RepositorioConfiguracaoRemota(ListagemColunas2.this); 
		ConfiguracaoRemota conf = repositorioConf.buscarConf();
		// The configuration is fetched once and used only to show or hide the stock text.
		repositorioConf.fechar();

		
		Intent intent = getIntent();
				
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Absent numeric keys read as 0 and absent strings as null, so a missing extra
				// quietly yields code 0 or empty header text.
				procod = bundle.getLong("procod");
				lpcod = bundle.getInt("lpcod");
				lpdes = bundle.getString("lpdes");
				prodes = bundle.getString("prodes");
				estoque = bundle.getString("estoque");
				// The freight type arrives as a string under "tipofrete" and is converted here,
				// before filtrar needs it.
				tipoFrete = TipoFrete.fromValor(bundle.getString("tipofrete"));
				
				Log.i("forca", "Lista de colunas - Produto : " + procod);
				Log.i("forca", "Lista de colunas - Livro: " + lpcod);
			}
		}

		// Must come before the findViewById calls so that the views exist.
		setContentView(R.layout.listagem_colunas_main);
		
		
		
		TextView textViewLivro = (TextView) findViewById(R.id.txtLivro);	
		TextView textViewProduto = (TextView) findViewById(R.id.txtProduto);
		TextView textViewEstoque = (TextView) findViewById(R.id.txtEstoque);
		
		textViewLivro.setText(lpdes);
		textViewProduto.setText(prodes);
		textViewEstoque.setText(estoque);
		
		// Ocultando os textview de estoque se não exibe estoque
		textViewEstoque.setVisibility(conf.ExibeEstoque() ? View.VISIBLE : View.GONE);
		
		
		// Assigned before filtrar, which depends on lv to attach the adapter.
		lv = (ListView) findViewById(R.id.listView1);
		lv.setFastScrollEnabled(true);
		
		servicoLista = new ServicoColunasPrecoListagem2(this);
		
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
		// Placed after finish so that the back slide animation is used when leaving.
		overridePendingTransition(R.anim.slide_voltar_in, R.anim.slide_voltar_out);
	}

	/**
	 * Forwards only prodes and procod, not the book or freight type. It returns true to mark the
	 * item as handled.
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
		// The parent's return value is discarded. Unknown ids return false, and the two known ids
		// return true through abrirTela.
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
	 * Rebuilds the adapter from a new query each time it is called, filtering by procod, lpcod and
	 * tipoFrete.
	 */
	public void filtrar() {
		List<ListagemColunasBean> lista = servicoLista.getLista(procod, lpcod, tipoFrete);
		adapter = new ListagemColunasAdapter(this, lista);
		lv.setAdapter(adapter);
	}
}
