package br.daldatix.forca.foto;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CarregadorThumbnail extends AsyncTask<String , String, String> {

	private List<IBeanThumbNail> lista;
	private BaseAdapter adapter;

	
	
	public abstract void aoCarregarThumbnail();
	
	

	public CarregadorThumbnail(BaseAdapter adapter, List<IBeanThumbNail> lista) {
		this.adapter = adapter;
		this.lista = lista;
	}
	
	@Override
	protected String doInBackground(String... params) {

		// For each item, the thumbnail is loaded and marked, and then the adapter is notified on the
		// UI thread (onProgressUpdate). The list is refreshed once per item, not once at the end.
		for (IBeanThumbNail foto : lista) {
			
			
			
			foto.carregarThumbnail();
			foto.marcarParaTratarThumbnail();
			publishProgress();
		}
		
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		adapter.notifyDataSetChanged();
	}

}
