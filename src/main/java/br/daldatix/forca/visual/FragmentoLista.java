package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.daldatix.forca.IView.ListaIView;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.JBaseAdapter;

import java.util.List;

/**
 * Classe generica feita para abstrair uma view de lista
 * 
 */
public class FragmentoLista<TAdapter extends JBaseAdapter<TItem>, TItem> extends Fragment implements ListaIView<TItem>,
		OnItemClickListener, OnItemLongClickListener {

	/**
	 * Holds the activity that receives forwarded item clicks.
	 */
	private Activity atividade;
	private TAdapter adapter;
	private ListView lv;
	private View mRoot;
	private LinearLayout ll;
	private View lista_vazia;

	/**
	 * For the fragment manager, which recreates fragments by this constructor after a rotation or a
	 * process restore; ListaNaoVenda then puts one with its adapter in its place.
	 */
	public FragmentoLista() {
	}

	public FragmentoLista(Activity pAtividade, TAdapter pAdapter) {
		atividade = pAtividade;
		adapter = pAdapter;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// lv and ll stay null until this runs.
		mRoot = inflater.inflate(R.layout.fragmento_lista, null);
		ll = (LinearLayout) mRoot.findViewById(R.id.layout_root);
		lv = (ListView) mRoot.findViewById(R.id.listView1);
		lv.setOnItemClickListener(this);
		lv.setOnItemLongClickListener(this);
		lv.setFastScrollEnabled(true);
		// Items given to filtrar before this view existed show at once.
		if (adapter != null && adapter.getItemList() != null)
			lv.setAdapter(adapter);

		return mRoot;
	}	

	/**
	 * Shows itens through the adapter. An empty list shows the placeholder and leaves the
	 * adapter's items unchanged. A null list throws.
	 */
	@Override
	public void filtrar(List<TItem> itens) {
		
		//Se o array de itens esta vazio significa que nenhum item foi encontrado
		if (itens.size() == 0) {
			carregaInfoListavazia();

		} else {
			// Before onCreateView, only the adapter's list is updated. onCreateView binds the
			// ListView to it.
			if (adapter != null) {
	
				adapter.setItemList(itens);//Altera o array para ser mostrado na tela
				if (lv != null) {
					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					lv.setVisibility(View.VISIBLE);
				}
				if (ll != null && lista_vazia != null) {
					ll.removeView(lista_vazia);
					// Cleared so a later empty result inflates a new placeholder.
					lista_vazia = null;
				}
	
			}
		}
	}

	/**
	 * Hides the list and adds the placeholder once. Repeated empty results do not stack extra
	 * copies.
	 */
	protected void carregaInfoListavazia() {
		if (lv != null) {
			lv.setVisibility(View.GONE);
		}

		if (ll != null) {
			LayoutInflater inflater;
			inflater = (LayoutInflater) atividade.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (lista_vazia == null) {
				lista_vazia = inflater.inflate(R.layout.lista_vazia, null);
				ll.addView(lista_vazia);
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.i("forca","Clicou no onItemClick do FragmentoLista");
		// Forwarded only when the activity implements the listener. Otherwise the click is
		// ignored.
		if (atividade instanceof OnItemClickListener){
			((OnItemClickListener) atividade).onItemClick(parent, view, position, id);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Log.i("forca","Clicou no onItemLongClick do FragmentoLista");
		if (atividade instanceof OnItemLongClickListener){
			// Returns false when the activity does not handle it, reporting the long click as not
			// consumed.
			return ((OnItemLongClickListener) atividade).onItemLongClick(parent, view, position, id);
		}else{
			return false;
		}
		
	}
	
	public TAdapter getAdapter(){
		return adapter;
	}

}
