/*
 * Hides an empty list view and adds the lista_vazia layout to the given container in its place.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.daldatix.forca.R;

public abstract class JBaseLista extends Activity {
	protected void carregaInfoListavazia(ListView p_lv, LinearLayout p_layCabDados) {
		p_lv.setVisibility(View.GONE);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View listVazia = layoutInflater.inflate(R.layout.lista_vazia, null);
		// A new view is inflated and added on every call, so calling this twice shows the
		// empty-list notice twice.
		p_layCabDados.addView(listVazia);
	}
}
