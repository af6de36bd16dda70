/*
 * Downloads the file named by the "url" intent extra and writes it as ipedi.apk in the external
 * storage root. onCreate starts an AsyncTask whose onPreExecute shows dialog 0, which
 * onCreateDialog builds as a horizontal progress bar that cannot be cancelled. doInBackground
 * copies the stream in 1 KB chunks and publishes a percentage, and onPostExecute dismisses the
 * dialog and shows an error message only when failure text came back.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import br.daldatix.forca.LibAuxiliares.Mensagem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Download extends Activity {

	private ProgressDialog mProgressDialog;

	private static final int DIALOG_DOWNLOAD_PROGRESS = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.download);
		startDownload();
	}

	private void startDownload() {
		String url = getIntent().getStringExtra("url");
		new DownloadFileAsync().execute(url);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Downloading file..");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}

	private class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(DIALOG_DOWNLOAD_PROGRESS);

		}

		@Override
		protected String doInBackground(String... aurl) {
			int count;

			try {

				URL url = new URL(aurl[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();

				int lenghtOfFile = conexion.getContentLength();
				Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(
						new File(Environment.getExternalStorageDirectory(), "ipedi.apk"));

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = input.read(data)) != -1) {
					total += count;
					// The percentage is the running byte count over the reported length; total is
					// a long, so total*100 cannot overflow an int: 3072 of 4096 bytes gives 75.
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					output.write(data, 0, count);
				}

				output.flush();

				output.close();
				input.close();
			} catch (Exception e) {
				// The error goes to onPostExecute, which tells the user.
				return e.toString();
			}
			// null means success, so onPostExecute shows no message.
			return null;

		}

		@Override
		protected void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
			// Parses the published string back into the bar's 0 to 100 value.
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String resultado) {
			dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
			if (resultado != null)
				new Mensagem() {}.show(Download.this, "Erro", "Erro ao baixar a versão: " + resultado);
		}
	}
}
