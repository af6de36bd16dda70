package br.daldatix.forca.visual;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.View.OnClickListener;

import br.daldatix.forca.R;

public class FragmentoMenu extends Fragment implements OnClickListener{
	
	private Activity atividade;
	/**
	 * Static and zero unless assigned. It is the id of the sort menu item, shared by every
	 * instance.
	 */
	public static int ORDENACAO;
	
	/**
	 * For the fragment manager, which recreates fragments by this constructor after a rotation or a
	 * process restore; atividade then stays null and clicks are not forwarded.
	 */
	public FragmentoMenu(){
	}

	public FragmentoMenu(Activity pAtividade){
		atividade = pAtividade;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		super.onCreateOptionsMenu(menu, inflater);
		// Called only when the fragment has enabled its options menu. The item's id is ORDENACAO.
		menu.add(0, ORDENACAO, 0, "Ordenação").setIcon(R.drawable.ic_order);
		
	}

	@Override
	public void onClick(View v) {
		Log.i("forca","Clicou no onClick do FragmentoLista");
		// Forwarded only when the activity implements OnClickListener. Otherwise the click is
		// ignored.
		if (atividade instanceof OnClickListener){
			((OnClickListener) atividade).onClick(v);
		}
		
	}

}
