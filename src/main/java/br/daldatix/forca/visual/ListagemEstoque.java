/*
 * Screen listing one product's stock by branch. onCreate reads the product code and description
 * from the extras, shows the description, and calls filtrar. filtrar loads rows from
 * ServicoEstoqueFilialListagem and binds them through ListagemEstoqueAdapter. The options menu
 * offers an image entry and, for combo products, a combo entry. Both use abrirTela to open the
 * next screen with the same product code and description.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import br.daldatix.forca.FotoProdutoEstatica;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListagemEstoqueAdapter;
import br.daldatix.forca.beans.ListagemEstoqueFilialBean;
import br.daldatix.forca.modelos.ModeloProduto;
import br.daldatix.forca.servicos.ServicoEstoqueFilialListagem;

import java.util.List;

public class ListagemEstoque extends Activity {
	
	public static int selected_prod_position;
	protected ListagemEstoqueAdapter adapter;
	protected ListView lv;
	
	protected ServicoEstoqueFilialListagem servicoLista;
	protected String prodes;
	protected long procod;
	private final static int FOTO = 0;
	/**
	 * Menu item ids set in onCreateOptionsMenu and checked in onMenuItemSelected.
	 */
	private final static int COMBO = 1;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		Intent intent = getIntent();
				
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// With no extras, procod remains 0 and prodes null, and the listing is queried for
				// code 0.
				procod = bundle.getLong("procod");
				prodes = bundle.getString("prodes");
				
				Log.i("forca", "Lista de colunas - Produto : " + procod);
			}
		}

		// The layout is set before any view lookup, which would otherwise return null.
		setContentView(R.layout.listagem_estoque_filial_main);
		
		
		TextView textViewProduto = (TextView) findViewById(R.id.txtProduto);
		textViewProduto.setText(prodes);
		
		// Initialised before filtrar, which sets its adapter.
		lv = (ListView) findViewById(R.id.listView1);
		lv.setFastScrollEnabled(true);
		
		servicoLista = new ServicoEstoqueFilialListagem(this);
		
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
		// Runs after finish so that the back slide animation is applied.
		overridePendingTransition(R.anim.slide_voltar_in, R.anim.slide_voltar_out);
	}

	/**
	 * Passes only prodes and procod to the opened screen, and returns true so the selection counts
	 * as handled.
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
		// The parent's result is not used; ids other than FOTO and COMBO return false.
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
	 * Queries by procod only and replaces the list's adapter on every call.
	 */
	public void filtrar() {
		List<ListagemEstoqueFilialBean> lista = servicoLista.getLista(procod);
		adapter = new ListagemEstoqueAdapter(this, lista);
		lv.setAdapter(adapter);
	}
}
