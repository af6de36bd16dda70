/*
 * Base activity for a paged quick-search list that returns the picked item to its caller.
 * Subclasses supply getLista for one page of beans at an offset, and getCodigoExistente for the
 * row to highlight. Each search replaces the adapter. As the list scrolls, FimDaListaListener
 * drives the loading of further pages, which FimdaListaDoInBackground fetches and
 * FimdaListaOnPostExecute appends. Picking a row finishes the activity with that row's code and
 * description.
 */
package br.daldatix.forca.visual.buscaRapida;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import br.daldatix.forca.FimDaListaListener;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.JBaseBean;

import java.util.List;

public abstract class ListaBaseBusca<T extends JBaseBean, VH extends ViewHolder> extends Activity implements AdapterView.OnItemClickListener, FimDaListaListener.IFimDaLista, JMenuBuscaRapidaListener
{
	protected ListView lv;
	/**
	 * Created anew for each instance, so it starts in normal mode.
	 */
	protected PreferenciaBuscaRapida preferencias;
	protected JMenuBuscaRapida menuBuscaRapida;
	protected AdapterBuscaRapida<T,VH> adapter; 
	// The next page, fetched in the background for adapterDaPagina (set after it); added on the UI thread.
	private List<T> pagina;
	private AdapterBuscaRapida<T,VH> adapterDaPagina;
	protected FimDaListaListener fimdalista;

	private String textoBusca;
	/**
	 * Offset of the latest page request, reset to 0 by each new search.
	 */
	private int offSet;
	
	/**
	 * Equal to Activity.RESULT_FIRST_USER; the caller reads COLUNA_CODIGO and COLUNA_DESCRICAO
	 * from the result Intent.
	 */
	public static final int RESULT_ITEM_SELECIONADO = 1;
	public static final String COLUNA_CODIGO = "codigo";
	public static final String COLUNA_DESCRICAO = "descricao";

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		
		setContentView(R.layout.lista_busca_rapida_main);
		getWindow().setSoftInputMode(
	            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		getActionBar().setTitle("Busca");

		lv = (ListView)findViewById(R.id.listView1);
		lv.setFastScrollEnabled(true);
		lv.setOnItemClickListener(this);
		lv.setOnScrollListener(new FimDaListaListener(this));
		
		textoBusca = "";
		
		preferencias = new PreferenciaBuscaRapida();
		menuBuscaRapida = new JMenuBuscaRapida();
		menuBuscaRapida.setListener(this, preferencias);
		
		// Calls getLista and getCodigoExistente during onCreate, so any subclass state they use
		// must be ready before super.onCreate is called.
		filtrar();
	}
	
	/**
	 * Returns the matches for texto starting at offset; filtrar asks for offset 0, and later pages
	 * use the adapter's own offset.
	 */
	public abstract List<T> getLista(String texto, int offset);
	
	public abstract int getCodigoExistente();
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.lista_busca_rapida_menu, menu);
		menuBuscaRapida.criarMenu(menu, R.id.menu_search);
		
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		return menuBuscaRapida.aoClicarNoItemDoMenu(featureId, item);
	}
	
	public void filtrar()
	{
		offSet = 0;
		// Builds a new adapter each time, which is how FimdaListaOnPostExecute recognises a page
		// fetched for the old one.
		adapter = getAdapter(this, getLista(textoBusca, 0), textoBusca, getCodigoExistente());
		lv.setOnScrollListener(new FimDaListaListener(this));
		lv.setAdapter(adapter);
	}
		
	@Override
	public void aoPesquisar(String p_texto_busca)
	{
		textoBusca = p_texto_busca;
		filtrar();
	}

	/**
	 * Subclasses can override this to supply an adapter with their own row layout and holder.
	 */
	protected AdapterBuscaRapida<T,VH> getAdapter(Activity context, List<T> itemList, String p_texto_destaque, int p_codigoExistente)
	{
		return new AdapterBuscaRapida<T,VH>(context, itemList, p_texto_destaque, p_codigoExistente);
	}

	@Override
	public String FimdaListaDoInBackground(String... aurl)
	{
		// Fetches the next page for the same text. FimdaListaOnPostExecute appends it and
		// refreshes the list.
		AdapterBuscaRapida<T,VH> lista = adapter;
		// Reading adapter once into lista ties the offset and adapterDaPagina to the same list,
		// even if a search swaps adapter during the fetch.
		int offset = lista.getOffset();
		offSet = offset;
		pagina = getLista(textoBusca, offset);
		adapterDaPagina = lista;
		
		return String.valueOf(offset);
	}

	@Override
	public void FimdaListaOnPreExecute()
	{
	}

	@Override
	public void FimdaListaOnPostExecute(String offset)
	{
		// Not into a list that a new search replaced meanwhile, and only at the offset it was
		// fetched at (two loads may fetch the same page).
		if (adapterDaPagina == adapter && String.valueOf(adapter.getOffset()).equals(offset))
			adapter.adicionarVarios(pagina);
		// The refresh runs even when the fetched page is dropped.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The position indexes the adapter directly, the same list that getView draws.
		JBaseBean selecionado = (JBaseBean) adapter.getItem(position);
		Intent intent = new Intent();
		intent.putExtra(COLUNA_CODIGO, selecionado.getCodigo());
		intent.putExtra(COLUNA_DESCRICAO, selecionado.getDescricao());
		setResult(RESULT_ITEM_SELECIONADO, intent);
		
		finish();		
	}
	
	protected boolean usaBuscaAvancada()
	{
		return preferencias.isUsaBuscaAvancada();
	}
}
