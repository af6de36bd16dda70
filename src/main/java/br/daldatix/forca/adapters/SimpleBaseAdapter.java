/*
 * Base list adapter that holds the beans shown and a LayoutInflater taken from the activity. It
 * also keeps a preselected code that picks a checked or unchecked spinner icon for each bean. The
 * constructor points both itemList and originalList at the caller's list object. adicionarVarios
 * appends to that shared object, so the visible list grows too until setItemList swaps itemList
 * for another list. getOffset reports how many items have been loaded so far, for use as the
 * starting point of the next batch.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.JBaseBean;

import java.util.ArrayList;
import java.util.List;

public class SimpleBaseAdapter<T extends JBaseBean> extends BaseAdapter
{
	protected Activity context;
	/**
	 * These initial lists are replaced in the constructor by the list passed in.
	 */
	protected List<T> itemList = new ArrayList<T>();
	private   List<T> originalList = new ArrayList<T>();
	protected LayoutInflater inflater;
	//Guarda o código do item selecionado...
    private int itemPreSelecionado;
	
	public SimpleBaseAdapter(Activity context, List<T> lista){
		this.context = context;
		this.itemList = lista;
		this.originalList = lista;
		// The inflater comes from the activity's system service, so a null context fails here.
		this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * The default is 0, so a bean whose code is 0 shows as checked until another code is set.
	 */
	public void setItemPreSelecionado(int itemPreSelecionado) {
		this.itemPreSelecionado = itemPreSelecionado;
	}

	private int getItemPreSelecionado() {
		return itemPreSelecionado;
	}

	protected int getImagem(T bean)
	{
		// Compares codes by value. For example, with 5 preselected, the bean with code 5 gets
		// ic_spinner_checked and every other bean gets ic_spinner_unchecked.
		return getItemPreSelecionado() == bean.getCodigo() ? R.drawable.ic_spinner_checked : R.drawable.ic_spinner_unchecked;
	}
		
	public void setContext(Activity context) {
		this.context = context;
	}

	public Activity getContext() {
		return context;
	}

	public void setItemList(List<T> itemList) {
		this.itemList = itemList;
	}

	public List<T> getItemList() {
		return itemList;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}
	
	//Retorna o offset para ser aplicado à lista.
	//Para isso leva em consideração os dados originais...
	public int getOffset(){		
		// This counts originalList, not the possibly replaced itemList. For example, after 20
		// items are loaded and adicionarVarios adds 20 more, the offset is 40.
		return originalList.size();
	}
	
	public void adicionarVarios(List<T> lista){		
		// The shared list object is modified in place, which the caller's own reference also sees.
		originalList.addAll(lista);
		Log.i("SimpleBaseAdapter", "QTde de itens: " + originalList.size());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// Returns null, so a usable row view has to come from an override.
		return null;
	}	
}
