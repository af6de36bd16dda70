package br.daldatix.forca.visual;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Adds the options of a screen to its options menu.
 */
public class MenuPadrao {

	private Menu menu;

	public MenuPadrao(Activity tela, Menu menu) {
		this.menu = menu;
	}

	public MenuItem add(int groupId, int itemId, int order, String titulo) {
		return menu.add(groupId, itemId, order, titulo);
	}
}
