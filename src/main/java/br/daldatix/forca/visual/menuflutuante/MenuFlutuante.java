/*
 * Places a floating action button on the host activity. On tap, it launches ListaMenuFlutuante for
 * a result, passing the registered items. Items are packed only when the button is tapped, so
 * items added after construir are still included. The chosen item's ID returns to the activity's
 * onActivityResult as the result code, under the request code given here.
 */
package br.daldatix.forca.visual.menuflutuante;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MenuFlutuante {

	private Activity activity;
	private int requestCode;
	private int imgResId;
	private List<MenuFlutuanteItem> items;

	public MenuFlutuante(Activity p_activity, int p_requestCode, int p_imgResId) {
		activity = p_activity;
		requestCode = p_requestCode;
		imgResId = p_imgResId;
		items = new ArrayList<MenuFlutuanteItem>();
	}

	public MenuFlutuante addItem(MenuFlutuanteItem p_item) {
		items.add(p_item);
		return this;
	}

	public void construir() {
		// White button of size 60 anchored bottom-right, with right and bottom margins of 16.
		FloatingActionButton actionButton = new FloatingActionButton.Builder(activity).withDrawable(
				activity.getResources().getDrawable(imgResId)).withButtonColor(Color.WHITE).withButtonSize(60).withGravity(
				Gravity.BOTTOM | Gravity.RIGHT).withMargins(0, 0, 16, 16).create();

		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ListaMenuFlutuante.class);
				Bundle bundle = new Bundle();
				int index = 0;
				// Each item takes three consecutive keys in the order ID, image resource, text;
				// for example, the second item fills "3", "4" and "5". This matches the order in
				// which ListaMenuFlutuante reads them.
				for (MenuFlutuanteItem item : items) {
					bundle.putInt(String.valueOf(index), item.getID());
					index++;
					bundle.putInt(String.valueOf(index), item.getImageResId());
					index++;
					bundle.putString(String.valueOf(index), item.getTexto());
					index++;
				}
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, requestCode);
			}
		});
	}
}
