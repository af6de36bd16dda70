/*
 * Lists search preferences, one checkbox per ItemPreferencia, and writes each click straight back
 * into the item. A second checkbox maps to TipoBusca.parcial or exata but is always kept hidden.
 * The adapter holds the caller's list itself, so the caller sees the changes in the same
 * ItemPreferencia objects.
 */
package br.daldatix.forca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import br.daldatix.forca.R;
import br.daldatix.forca.dao.listagem.preferencias.ItemPreferencia;
import br.daldatix.forca.dao.listagem.preferencias.TipoBusca;

import java.util.ArrayList;
import java.util.List;

public class FormPreferenciasAdapter extends BaseAdapter {

	private List<ItemPreferencia> itemList = new ArrayList<ItemPreferencia>();
	private LayoutInflater inflater;

	public FormPreferenciasAdapter(Context context,
			List<ItemPreferencia> p_itemList) {
		itemList = p_itemList;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.form_preferencias_item_lista, null);

			holder.cbHabilitado = (CheckBox) view
					.findViewById(R.id.cbHabilitado);
			holder.cbParcial = (CheckBox) view.findViewById(R.id.cbParcial);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final ItemPreferencia item = itemList.get(position);
		
		holder.cbHabilitado.setText(item.getDescricao());
		holder.cbHabilitado.setChecked(item.isHabilitado());
		// Ouvinte de evento
		holder.cbHabilitado.setOnClickListener(new cbHabilitadoListener(item, holder));
		
		holder.cbParcial.setChecked(item.getTipo() == TipoBusca.parcial);
		// Ouvinte de evento
		holder.cbParcial.setOnClickListener(new cbParcialListener(item, holder));

		// busca parcial fica sempre invisível
		holder.cbParcial.setVisibility(View.GONE);

		return view;
	}

	private static class ViewHolder {
		private CheckBox cbHabilitado;
		private CheckBox cbParcial;
	}
	
	/**
	 * Ouvinte da mudança de estado do checkbox
	 */
	private class cbHabilitadoListener implements View.OnClickListener {

		private ItemPreferencia item;
		private ViewHolder holder;
		
		private cbHabilitadoListener(ItemPreferencia item,
				ViewHolder holder) {
			this.item = item;
			this.holder = holder;
		}
		
		@Override
		public void onClick(View v) {
			// The listener runs after the click has toggled the box, so isChecked() is already the
			// new state.
			item.setHabilitado(holder.cbHabilitado.isChecked());
			
			// busca parcial fica sempre invisível
			holder.cbParcial.setVisibility(View.GONE);

		}
	}
	
	private class cbParcialListener implements View.OnClickListener {
		
		ItemPreferencia item;
		ViewHolder holder;
		
		private cbParcialListener(ItemPreferencia item,
				ViewHolder holder) {
			this.item = item;
			this.holder = holder;
		}
		
		@Override
		public void onClick(View v) {
			// Checked selects partial search and unchecked selects exact search.
			item.setTipo(holder.cbParcial.isChecked() ? TipoBusca.parcial : TipoBusca.exata);
		}
	}
}
