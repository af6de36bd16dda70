package br.daldatix.forca.visual;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;

import br.daldatix.forca.LibAuxiliares.Global;
import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.R;
import br.daldatix.forca.foto.ExtensaoArquivoFoto;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.modelos.produto.Produto;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioProduto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Controla o comportamento do download das imagens de produtos do servidor e mostra-as na tela
 */
public abstract class JBaseFotoProduto extends Activity {
	protected RepositorioProduto repProduto;
	protected SQLiteDatabase db;
	protected String nome_arquivo = "";
	protected String nome_arquivo_simples = "";

	protected Produto produto;
	protected Bitmap myBitmap;
	protected File rootDir = Environment.getExternalStorageDirectory();

	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	/** The mprogress dialog. */
	protected ProgressDialog mProgressDialog;
	protected ExtensaoArquivoFoto extensoes = new ExtensaoArquivoFoto();

	/** Endereço do servidor para onde a chamada será feita */
	ConfiguracaoLocal confLocal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The product repository reads through this connection, so it has to be opened before the
		// repository is built.
		db = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
		repProduto = new RepositorioProduto(db);
		RepositorioConfiguracaoLocal repConf = new RepositorioConfiguracaoLocal(this);
		confLocal = repConf.buscarConf();
		repConf.fechar();
		// A permitAll policy stops StrictMode from flagging disk or network access made on the
		// main thread of this activity.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		Intent it = getIntent();
		if (it != null) {
			Bundle params = it.getExtras();
			if (params != null) {
				// Bundle.getLong returns 0 when "procod" is absent, so buscar is then called with
				// code 0.
				long lProCod = params.getLong("procod");
				produto = repProduto.buscar(lProCod);
				Log.i("forca", "Produto: " + lProCod);
			}
		}

		// A local file in any known extension is shown directly; otherwise the user is asked
		// before anything is downloaded.
		if (!encontrarImagens()) {
			baixarArquivo();
		}
		else {
			carregarImagem();
		}

	}

	protected abstract void carregarLayout();

	/**
	 * Retorna a url para imagens diretamente do banco
	 * 
	 * @return String
	 */
	private String urlImagem() {
		// The base from UrlHttp() followed by /ipedi/imagens/; doInBackground appends Unico() and
		// an extension on each attempt.
		return confLocal.UrlHttp() + "/ipedi/imagens/";
	}

	/**
	 * Faz o download da imagem do servidor
	 */
	private void baixarArquivo() {
		Mensagem msgPergunta = new Mensagem() {
			@Override
			public void onClickOK(DialogInterface dialog, int id) {
				String url = urlImagem();
				Log.i("forca", "getURL: " + url);
				Log.i("forca", "produto getURL: " + produto.UrlArquivoFoto());
				// The first value is the directory URL; the second only appears in the progress
				// message text.
				new DownloadImagem().execute(url, produto.UrlArquivoFoto());
			}

			@Override
			public void onClickDoCancel(DialogInterface dialog, int id) {
				super.onClickDoCancel(dialog, id);
				// Declining still builds the screen, but no bitmap has been loaded yet.
				carregarLayout();
			}
		};
		msgPergunta.show(this, "Info", "O arquivo de imagem " + produto.Unico() + ".* não está presente no aparelho. Deseja baixar os arquivos agora?", true, true);
	}

	
	/**
	 * Carrega a imagem no layout principal da tela
	 */
	private void carregarImagem() {
		// When no file was found, the sem_imagem resource is decoded instead.
		File imgFile = new File(nome_arquivo);
		Log.i("forca", "Nome imagem: " + imgFile);
		if (imgFile.exists()) {
			myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			Log.i("forca", "Nome imagem carregada1: " + myBitmap);
		}
		else {
			myBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sem_imagem);
			Log.i("forca", "Nome imagem carregada2: " + myBitmap);
		}
		Log.i("forca", "Nome imagem carregada3: " + myBitmap);
		carregarLayout();
	}

	/**
	 * Procurará por imagens dentro do diretório de imagens do aplicativo
	 * 
	 * @return boolean
	 */
	private boolean encontrarImagens() {
		boolean ret = false;
		String nomeCompleto;
		String nomeSimples;
		// Extensions are tried in the order ExtensaoArquivoFoto yields them, and the first file
		// found wins. A product with several files therefore always shows the same one.
		for (String extensao : extensoes) {
			nomeSimples = produto.Unico() + "." + extensao;
			// dir_das_imagens is concatenated directly, so it must end with a separator. For
			// example, Unico() "123" with "jpg" gives dir_das_imagens + "123.jpg".
			nomeCompleto = Global.dir_das_imagens + produto.Unico() + "." + extensao;
			if (arquivoExiste(nomeCompleto)) {
				ret = true;
				nome_arquivo_simples = nomeSimples;
				nome_arquivo = nomeCompleto;
				Log.i("forca", "nome_arquivo_simples: " + nome_arquivo_simples);
				Log.i("forca", "nome_arquivo: " + nome_arquivo);
				break;
			}
		}
		return ret;
	}

	/**
	 * Verifica se um arquivo existe
	 * 
	 * @param p_arquivo
	 * @return
	 */
	private boolean arquivoExiste(String p_arquivo) {
		return (new File(p_arquivo)).exists();
	}

	/**
	 * Ao pressionar botão voltar, fecha a activity atual
	 */
	@Override
	public void onBackPressed() {
		// overridePendingTransition takes effect only when called right after finish().
		finish();
		// Aplicando a animação de saida da Activity
		overridePendingTransition(R.anim.slide_voltar_in, R.anim.slide_voltar_out);
	}

	/**
	 * Classe interna, especializada para fazer um download de uma imagem de forma "encapsulada" dentro
	 * da classe pai.
	 */
	protected class DownloadImagem extends AsyncTask<String, String, String> {
		/**
		 * Collects error text across all extension attempts; onPostExecute reads it on the UI
		 * thread.
		 */
		String mensagem_erro = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mensagem_erro = "";
			showDialog(DIALOG_DOWNLOAD_PROGRESS);
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			// progress[0] is the message and progress[1] a percentage string, parsed for the 0 to
			// 100 bar.
			Log.d("forca", progress[1]);
			mProgressDialog.setMessage(progress[0]);
			mProgressDialog.setProgress(Integer.parseInt(progress[1]));
		}

		// Method which is called to download file in background thread
		@Override
		protected String doInBackground(String... params) {
			Boolean encontrou = false;
			mensagem_erro = "";
			new File(Global.dir_das_imagens).mkdirs();
			// Every extension is tried even after one succeeds, so several files can be saved for
			// one product.
			for (String extensao : extensoes) {
				try {
					String nome_arquivo = params[1];
					String url = params[0] + produto.Unico() + "." + extensao;
					System.out.println(url);
					URL sUrl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) sUrl.openConnection();
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					conn.setDoOutput(true);

					conn.setUseCaches(false);

					conn.addRequestProperty("Accept", "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/msword, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/x-shockwave-flash, */*");
					conn.addRequestProperty("Accept-Language", "en-us,zh-cn;q=0.5");
					conn.addRequestProperty("Accept-Encoding", "gzip, deflate");
					conn.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0; .NET CLR 2.0.50727; MS-RTC LM 8)");

					conn.connect();

					InputStream sbs = conn.getInputStream();

					// Saved under the same name encontrarImagens looks for, so the rescan in
					// onPostExecute finds it.
					String sArq = Global.dir_das_imagens + produto.Unico() + "." + extensao;
					OutputStream sos = new FileOutputStream(sArq);

					// this is used to write the downloaded data into the
					// outputstream first we need to create a buffer and and
					// read the data from the inputstream into the buffer then
					// from buffer to the outputstream
					byte[] buffer = new byte[1024];
					int buflength;

					// this is used to get the total size of the file from the
					// connection and can also used to show the progress of the
					// download
					int filesize = conn.getContentLength();
					long total = 0;

					// Percentage example: with filesize 2048, the first 1024-byte read gives total
					// 1024 and progress 50.
					while ((buflength = sbs.read(buffer)) > 0) {
						total += buflength;
						publishProgress("Baixando Arquivo " + params[1] + "." + extensao + " . Aguarde...", "" + (int) ((total * 100) / filesize));

						// writing the data from the buffer to the outputstream
						sos.write(buffer, 0, buflength);
					}
					sos.close();
					encontrou = true;
				}
				catch (FileNotFoundException fnfe) {
					Log.d("forca", "Arquivo " + produto.Unico() + "." + extensao + "não encontrado." + fnfe.getMessage());
				}
				catch (Exception e) {
					Log.d("forca", String.valueOf(e.getMessage()));
					mensagem_erro += e.getMessage();

				}
			}
			// One successful extension discards the errors from the others; only total failure is
			// reported.
			if (!encontrou) {
				mensagem_erro += "Não foi encontrado nenhum arquivo de imagem para este produto.";
			}
			else {
				mensagem_erro = "";
			}
			return null;
		}

		// closing the progress dialog
		@Override
		protected void onPostExecute(String file_url) {
			Log.i("ipedi", "Finalizando");
			dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
			if (mensagem_erro.length() > 0) {
				Mensagem msg = new Mensagem() {
				};
				msg.show(JBaseFotoProduto.this, "Erro", "Erro ao baixar arquivo: " + mensagem_erro, R.drawable.ic_delete);
				// With nothing downloaded the screen shows sem_imagem.
				carregarImagem();
			}
			else {
				// The rescan points nome_arquivo at the downloaded file before it is displayed.
				encontrarImagens();
				carregarImagem();
			}
		}
	}

	/**
	 * Reponsável por gerar a janela de progresso
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// The activity caches this dialog after the first showDialog, so later downloads reuse the
		// same mProgressDialog. Max 100 matches the percentage sent by onProgressUpdate.
		case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Baixando arquivo. Aguarde...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(true);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}

}
