/*
 * Generic base for list adapters over a List<T>. Count and items come from itemList, while getView
 * returns null and subclasses build the rows.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class JBaseAdapter<T> extends BaseAdapter {

	protected Activity context;
	protected List<T> itemList = new ArrayList<>();
	private List<T> originalList  = new ArrayList<>();
	protected LayoutInflater inflater;

	JBaseAdapter(Activity context, List<T> p_itemList) {
		this.context = context;
		// Both fields start as the same list, so adicionarVarios also grows the displayed list
		// until setItemList replaces itemList. After that, getOffset still counts only
		// originalList.
		itemList = p_itemList;
		originalList = p_itemList;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	public Activity getContext() {
		return context;
	}

	public void setItemList(List<T> p_itemList) {
		itemList = p_itemList;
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

	JBaseAdapter(Activity context) {
		this(context, null);
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	public int getOffset(){
		 return originalList.size();
	}

	public void adicionarVarios(List<T> l){
		originalList.addAll(l);
		Log.i("JBaseAdapter", "QTde de itens: " + originalList.size());
	}


	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return null;
	}

}
