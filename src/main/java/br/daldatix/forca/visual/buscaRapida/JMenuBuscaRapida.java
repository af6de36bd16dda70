/*
 * Wires the action bar SearchView and the advanced-search menu item to a JMenuBuscaRapidaListener.
 * setListener must be called before criarMenu, since criarMenu reads the preferences. Typed text
 * is rewritten to the current mode as it changes, submitted text goes to aoPesquisar, and toggling
 * the item saves the new mode and resubmits the current query.
 */
package br.daldatix.forca.visual.buscaRapida;

import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import br.daldatix.forca.R;

public class JMenuBuscaRapida implements SearchView.OnQueryTextListener, View.OnKeyListener
{
	private JMenuBuscaRapidaListener listener;
	private SearchView searchView;
	private int id_menu_search;
	private IPreferenciaBuscaRapida preferencias;
	/**
	 * Set to 1 only while onQueryTextChange is inside its own setQuery call.
	 */
	private int flag_text = 0;
	/**
	 * Last submitted query, which criarMenu puts back into a rebuilt SearchView.
	 */
	private String queryAtual = "";
	
	public void setListener(JMenuBuscaRapidaListener p_listener, IPreferenciaBuscaRapida p_preferencias)
	{
		listener = p_listener;
		preferencias = p_preferencias;
	}
	
	public void criarMenu(Menu p_menu, int p_id_menu_search)
	{
		id_menu_search = p_id_menu_search;
		MenuItem searchItem = p_menu.findItem(p_id_menu_search);
		// When the menu has no search item, the SearchView from an earlier call, if any, is kept.
		if (searchItem != null)
		{			
			searchView = (SearchView) searchItem.getActionView();
			searchView.setOnQueryTextListener(this);
			searchView.setOnKeyListener(this);
		}

		if (searchView != null)
		{
			MenuItem itemBuscaAvancada = p_menu.findItem(R.id.menu_busca_avancada);
			
			if (preferencias.isUsaBuscaAvancada())
			{
				itemBuscaAvancada.setIcon(android.R.drawable.checkbox_on_background);
			}
			else
			{
				itemBuscaAvancada.setIcon(android.R.drawable.checkbox_off_background);
			}
					
			itemBuscaAvancada.setCheckable(true);
			itemBuscaAvancada.setChecked(preferencias.isUsaBuscaAvancada());
			
			// Restores the last submitted query, converted to the current mode, without submitting
			// it again.
			searchView.setQuery(retornaTextoAvancado(queryAtual), false);
		}
	}

	public boolean aoClicarNoItemDoMenu(int featureId, MenuItem item)
	{
		if ((item.getItemId() == R.id.menu_busca_avancada) && (item.isCheckable()))
		{			
			// Read before any change, so the icon, preference and checked state all flip to the
			// opposite of this value.
			boolean checked = item.isChecked();

			if (!checked)
				item.setIcon(android.R.drawable.checkbox_on_background);
			else
				item.setIcon(android.R.drawable.checkbox_off_background);
			
			preferencias.setUsaBuscaAvancada(!checked);
			preferencias.salvarPreferencias();

			String query = searchView.getQuery().toString();
			// Passing true runs onQueryTextSubmit, so the list is searched again in the new mode.
			searchView.setQuery(retornaTextoAvancado(query), true);
			
			item.setChecked(!checked);
			
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onQueryTextChange(String newText)
	{
		Log.i("Query Changed", newText);

		// The setQuery below fires onQueryTextChange again. flag_text skips the rewrite on that
		// nested call so it does not recurse. A trailing space is not rewritten away (normal mode
		// trims), so a next word can be typed.
		if (flag_text == 0)
		{
			String textoAvancado = retornaTextoAvancado(newText);
			
			Log.i("forca", "observando " + textoAvancado);
			if (!textoAvancado.equals(newText.replaceAll("\\s+$", "")))
			{
				flag_text = 1;
				searchView.setQuery(textoAvancado, false);
				flag_text = 0;
			}
		}
		
		// Clearing the box, or leaving only "%", resets the listener's search to empty text.
		if ((newText.length() == 0) || (newText.equalsIgnoreCase("%")))
			listener.aoPesquisar("");

		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		Log.i("submetendo busca rapida", query);
		queryAtual = query;
		// A trailing space kept while typing is not searched (normal mode trims).
		listener.aoPesquisar(retornaTextoAvancado(query));
		// False lets the SearchView go on with its own submit handling.
		return false;
	}

	protected String retornaTextoAvancado(CharSequence texto)
	{
		CharSequence textoAvancado;
		// Advanced mode turns each whitespace character into % and ensures a leading %, so "arroz
		// tipo 1" becomes "%arroz%tipo%1". Normal mode turns each % into a space and trims, so
		// "%arroz%tipo" becomes "arroz tipo".
		if (preferencias.isUsaBuscaAvancada())
		{
			textoAvancado = texto.toString().replaceAll("\\s", "%");
			if (!textoAvancado.toString().startsWith("%"))
				textoAvancado = "%" + textoAvancado;
		}
		else
		{
			textoAvancado = texto.toString().replaceAll("%"," ").toString().trim();
		}
		
		return textoAvancado.toString();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		Log.i("on key", String.valueOf(keyCode));		
		// False leaves every key to normal handling, since this callback only logs.
		return false;
	}

}
