package br.daldatix.forca;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.AbsListView;

public class FimDaListaListener implements AbsListView.OnScrollListener {
	// The minimum amount of items to have below your current scroll position
	// before loading more.
	private int visibleThreshold = 4;
	// The total number of items in the dataset after the last load
	private int previousTotal = 0;

	// True if we are still waiting for the last set of data to load.
	private boolean loading = true;

	private int difference = 0;

	private IFimDaLista listener;

	public FimDaListaListener(IFimDaLista p_listener) {
		this.listener = p_listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		Log.i("FimDaListaListener", "firstVisibleItem: "
				+ String.valueOf(firstVisibleItem) + ","
				+ "int visibleItemCount:"
				+ String.valueOf(visibleItemCount) + ", "
				+ "int totalItemCount:" + String.valueOf(totalItemCount)
				+ ", previousTotal:" + String.valueOf(previousTotal));

		// Paramos de carregar quando o totalItemCount for maior
		if (loading) {
			Log.i("FimDaListaListener", "carregando");
			if (totalItemCount > previousTotal) {

				if (difference == 0) {
					difference = totalItemCount;
				}

				Log.i("FimDaListaListener", "parou de carregar");
				loading = false;
				previousTotal = totalItemCount;
			}
			// Se a lista diminuiu, voltamos ao primeiro total registrado
			else if (previousTotal > totalItemCount) {
				previousTotal = difference;
			}
		}
		// Se não estiver carregando
		// quando o indice dos ítens ocultos + limite visível menor que o indice
		// atual
		// Carregamos mais.
		if (!loading
				&& (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)
				&& totalItemCount > 3) {
			// É aqui que vamos realizar a requisição de mais dados.
			// É executado sempre que chegamos ao fim da lista
			executarBuscar();

			Log.i("FimDaListaListener", "on scroll true");
			loading = true;
		}

	}


	private void executarBuscar() {
		String url = "";
		new MyAsyncTask().execute(url);
	}


	private class MyAsyncTask extends AsyncTask<String, String, String> {

		private ProgressDialog mProgressDialog = null;


		private static final int DIALOG_AGUARDE_PROGRESS = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog =  new ProgressDialog((Activity) listener);
			mProgressDialog.setCancelable(true);
			mProgressDialog.setMessage("Aguarde...");
			mProgressDialog.show();
			listener.FimdaListaOnPreExecute();
			((Activity)listener).showDialog(DIALOG_AGUARDE_PROGRESS);
		}

		@Override
		protected String doInBackground(String... aurl) {

			return listener.FimdaListaDoInBackground(aurl);

		}

		@Override
		protected void onProgressUpdate(String... progress) {
			Log.d("Carregando mais itens da lista", "");
		}

		@Override
		protected void onPostExecute(String resultado) {

			try {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			} catch (Exception e) {
			}

			listener.FimdaListaOnPostExecute(resultado);
		}
	}

	// Metodos da interface
	public interface IFimDaLista {
		public void FimdaListaOnPreExecute();

		public String FimdaListaDoInBackground(String... aurl);

		public void FimdaListaOnPostExecute(String resultado);
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

}
