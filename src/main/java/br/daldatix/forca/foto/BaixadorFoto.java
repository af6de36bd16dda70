/*
 * Downloads one image over HTTP into a local file on a background thread. The constructor builds
 * the address from the stored HTTP base, a fixed images path and the given name. doInBackground
 * streams the response into the destination file in 1024-byte chunks and publishes a message and a
 * percentage after each chunk. The task's result is always null, so callers read the outcome
 * through MensagemErro after the task ends.
 */
package br.daldatix.forca.foto;

import android.content.Context;
import android.os.AsyncTask;

import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class BaixadorFoto extends AsyncTask<String, String, String> {


	


	private String urlFoto;
	private String dirArquivoDestino;
	private String mensagemErro = "";

	public BaixadorFoto(Context context, String pUrlFoto, String pDirArquivoDestino) {
		this.urlFoto = new RepositorioConfiguracaoLocal(context).buscarConf().UrlHttp() + "/ipedi/imagens/" +  pUrlFoto;
		this.dirArquivoDestino = pDirArquivoDestino;
		mensagemErro = "";
	}


	@Override
	protected String doInBackground(String... params) {
		boolean sucesso = false;
		mensagemErro = "";

		// O metodo abaixo é para download de fotos na internet

		
		try {
			URL url = new URL(urlFoto);

			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

			urlConnection.setRequestMethod("GET");
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(false);
			urlConnection.setUseCaches(false);
			urlConnection.addRequestProperty("Accept", "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/msword, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/x-shockwave-flash, */*");
			urlConnection.addRequestProperty("Accept-Language", "en-us,zh-cn;q=0.5");
			urlConnection.addRequestProperty("Accept-Encoding", "gzip, deflate");
			urlConnection.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0; .NET CLR 2.0.50727; MS-RTC LM 8)");
			urlConnection.connect();

			InputStream fis = urlConnection.getInputStream();
			OutputStream fos = new FileOutputStream(dirArquivoDestino);
			long total = 0;
			byte[] bufferFoto = new byte[1024];
			int tamanhoTotal = urlConnection.getContentLength();
			int bufferLength = 0;
			while ((bufferLength = fis.read(bufferFoto)) > 0) {
				total += bufferLength;
				// The percentage uses the long running total, so 512 of 2048 bytes gives
				// (512*100)/2048 = 25. The second progress value is that number as text.
				publishProgress("Baixando Arquivo: " + urlFoto +" . Aguarde...", "" + (int) ((total * 100) / tamanhoTotal));
				fos.write(bufferFoto, 0, bufferLength);
			}
			fos.close();
			sucesso = true;
		} catch (Exception e) {
			mensagemErro += e.getMessage();
		}

		// On failure the exception text is followed by a note naming the address. Because of the
		// reset above, the message is empty only after a complete download.
		if (!sucesso)
			mensagemErro += "Não foi encontrado nenhum arquivo de imagem para este produto. No local: " + urlFoto +" "; 

		return null;
	}

	// Devolve a mensagem de erro...
	public String MensagemErro() {
		return this.mensagemErro;
	}

}
