/*
 * Packs the local "dbl" database file into a zip with AesZipFileEncrypter in the public Downloads
 * folder, and can then upload that zip over FTP. onCreate reads the code, host and port from conf
 * and derives the local path and remote name of the zip. A button click zips the database and,
 * when the checkbox is ticked and the device is online, starts FTPTask. The task shows a wait
 * dialog, uploads in the background, deletes the local zip only after a successful upload, and
 * reports the outcome in a message. The file names are computed once per screen, so every click
 * reuses the same zip name.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;

import br.daldatix.forca.LibAuxiliares.FTPCliente;
import br.daldatix.forca.LibAuxiliares.Global;
import br.daldatix.forca.LibAuxiliares.Mensagem;

import de.idyl.winzipaes.AesZipFileEncrypter;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BackupDados extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private String rcacod;
	private String ipped;
	private String portaatualiz;
	/**
	 * Bare file name, used as the remote name on the FTP server.
	 */
	private String simple_fileNameZip;
	private String file_dbl;
	/**
	 * Full local path of the zip in the Downloads folder.
	 */
	private String fileNameZip;
	
	private SQLiteDatabase db = null;
	private Cursor cursor = null;
	
	private ProgressDialog mProgressDialog;
	private static final int DIALOG_DOWNLOAD_PROGRESS = 0; 
	private static final int DIALOG_AGUARDE_PROGRESS = 1; 
	private CheckBox cbEnviar;
	private ProgressDialog telaAguarde;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_dados);
		
		Button button = (Button) findViewById(R.id.botao);
		button.setOnClickListener(this);
		
		this.cbEnviar = (CheckBox) findViewById(R.id.cBEnviar);
		
		// obtem demais dados da base
		obtemConfiguracoes();
	}

	@Override
	public void onClick(View v) {
		try {

			// compactarArquivo either returns true or throws, so zip failures reach the catch
			// below rather than the else branch.
			boolean result = compactarArquivo();
	
			if (result) {
	
				// With the box unticked, the zip stays in Downloads and no message is shown.
				boolean enviarValue = cbEnviar.isChecked();
	
				if (enviarValue) {
	
					if (Global.isOnline(this)) {
						new FTPTask().execute();

					} else {
						// informa que nao possui conexao
						new Mensagem() {}.show(this, "Aviso", "Sem conexão com internet.\nVerifique se seu aparelho está conectado e tente novamente.", R.drawable.ic_delete);
					}
	
				}
	
			} else {
	
				new Mensagem() {}.show(this, "Informacao", "Erro ao compactar arquivo.");
	
			}
	
		} catch (Exception e1) {
	
			new Mensagem() {}.show(this, "Informacao", "Erro ao compactar arquivo: "
					+ e1.getMessage());
		}
	}

	private boolean compactarArquivo() throws Exception  {
	    // Initiate the Zip File:

		System.out.println("Compactando arquivo Banco Local:  " + this.file_dbl);
		System.out.println("Resultado: " + this.fileNameZip);

		// If conf had no row, file_dbl is still null and this constructor throws
		// NullPointerException, which onClick reports as a zip error.
		File fil = new File(this.file_dbl);

		File filResult = new File(this.fileNameZip);

		AesZipFileEncrypter.zip(fil, filResult);

		System.out.println("arquivo compactando com sucesso: " + this.fileNameZip);
		return true;
	}

	private static String getNomeArquivo(){

		// Year, month and day, then three underscores, then 24-hour hours, minutes and seconds, so
		// names sort by creation time.
		DateFormat dataFormato = new SimpleDateFormat("yyyy_MM_dd___HH_mm_ss");
		
		return dataFormato.format(Calendar.getInstance().getTime());
	}
	
	private void obtemConfiguracoes() {
		
		try {
			
			db = openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
									
			cursor = db.rawQuery(
					  "select confrcacod,confipped,confurlatualiz,confportaatualiz from conf", 
					  null);
			
			// When conf is empty, every field stays null and the later zip attempt fails.
			if(cursor.moveToFirst()) { // tras o primeiro					
				
				rcacod = cursor.getString(cursor.getColumnIndex("confrcacod"));
				ipped = cursor.getString(cursor.getColumnIndex("confipped"));
				portaatualiz = cursor.getString(cursor.getColumnIndex("confportaatualiz"));
				
				// The name is the timestamp, an underscore, the rcacod value and ".zip"; a null
				// rcacod becomes the text "null" through string concatenation.
				simple_fileNameZip = getNomeArquivo()+"_"+rcacod+".zip";
				
				fileNameZip = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/"+simple_fileNameZip;
				
				// Points at the live database file itself, which is zipped as it is on disk.
				file_dbl = getDatabasePath("dbl").getPath();
				
				// fecha o cursor
				cursor.close();
				
				Log.i("forca", "Arquivo Zip: "+fileNameZip);
			
			} else {
				
				Log.i("forca", " nao pegou dados do conf");
			}			   
		    
		} catch (SQLiteException e) {
						
			Log.e("forca", "Erro ao obter dados do conf: ");
			
		} finally {
			if(db != null){
				db.close();
			}
		}
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
	}
	
	public void onBackPressed() {

		finish();
		
	}// onBackPressed()
	
	protected Dialog onCreateDialog(int id) {
		
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Atualizando. Aguarde...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(true);
			mProgressDialog.show();
			return mProgressDialog;
		case DIALOG_AGUARDE_PROGRESS:			
			
			// Id 1 is the plain wait dialog that FTPTask opens and closes around the upload.
			telaAguarde = new ProgressDialog(this);
			telaAguarde.setCancelable(true);
			telaAguarde.setMessage("Enviando Arquivo. Aguarde...");

			telaAguarde.show();

			return telaAguarde;
		default:
			return null;
		}
	}
	
	/** Classe FTPTask - envio do backup por FTP **/
	private class FTPTask extends AsyncTask<String, String, String> { // Params, Progress, Result	

		/**
		 * An empty value after the task means the upload succeeded; it is reset in onPreExecute so
		 * each run starts clean.
		 */
		private String mensagem_erro = "";
		
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mensagem_erro = "";			
			
			// Runs on the UI thread before doInBackground, so the wait dialog is visible for the
			// whole transfer.
			showDialog(DIALOG_AGUARDE_PROGRESS);
		}
					
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
		 */
		@Override
		protected void onProgressUpdate(String... value) {
			
			// Expects value[0] as the message and value[1] as integer text; non-numeric text makes
			// parseInt throw.
			Log.d("forca",value[1]);
			
			mProgressDialog.setMessage(value[0]);
			
			mProgressDialog.setProgress(Integer.parseInt(value[1]));			
			
		}// onProgressUpdate()
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected String doInBackground(String... params) {
			
			try {
				
				FTPCliente ftp_cliente = new FTPCliente();
				
				String ftpLogin = "dev";			
							
				String ftpSenha = "FTP_PASSWORD";
				
				String ftpHost = ipped;				
				
				// A null or non-numeric port throws here, and the catch below stores the exception
				// message as the error.
				int ftpPort = Integer.parseInt(portaatualiz);	
				
				 Log.d("forca", " IP "+ftpHost);
				 Log.d("forca", " Usuario "+ftpLogin);
				 Log.d("forca", " porta "+ftpPort);
				 
				 Log.d("forca", " conectando ");
				 
				 // conecta ao host 
				ftp_cliente.ftpConnect(ftpHost, ftpLogin, ftpSenha, ftpPort);
				
				Log.d("forca", " conectou ");
				
				String defaultDir = ftp_cliente.ftpGetCurrentWorkingDirectory();
				
				 Log.d("forca", "Diretorio atual: "+defaultDir);
				 
				if (ftp_cliente.mFTPClient.isConnected())
					Log.d("forca", "Está conectado: ");
				 
				String caminhoUpFTP = "/var/www/html/ipedi/";
			
				// Altera o diretório de trabalho atual para o passado
				ftp_cliente.ftpChangeDirectory(caminhoUpFTP);
			
			    //imprime a lista do diretório atual
				ftp_cliente.ftpPrintFilesList(ftp_cliente.ftpGetCurrentWorkingDirectory());				
					
				Log.d("forca", " Enviando arquivo: "+fileNameZip);
			
				// Uploads the local zip under its bare name into the target directory.
				if(ftp_cliente.ftpUpload(fileNameZip, simple_fileNameZip, caminhoUpFTP)) {
			
					File file_gravar = new File(fileNameZip);
					
					if(file_gravar.exists()) {
						
						// The local copy is removed only after a successful upload, so a failed
						// send leaves the zip in Downloads for a retry.
						file_gravar.delete();
					}
					
					Log.d("forca", " Arquivo enviado com sucesso.");
					
				} else {					
					
					Log.d("forca", " erro "+ftp_cliente.mFTPClient.getReplyString());
					
					// The server reply is appended so the error dialog shows why the upload was
					// refused.
					mensagem_erro += " erro "+ftp_cliente.mFTPClient.getReplyString();
				}
				
				ftp_cliente.ftpDisconnect();
				
			} catch (Exception e) {
				
				Log.d("forca", " Erro do inbackground "+e.getMessage());	
				
				mensagem_erro = e.getMessage();
			}

			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			try {
									
				Log.i("ipedi","Finalizando");		
				
				// The wait dialog is dismissed before the result message appears, so the two never
				// overlap.
				dismissDialog(DIALOG_AGUARDE_PROGRESS);
				
				// Any collected error text shows the Erro dialog; otherwise the success message is
				// shown.
				if(mensagem_erro.length() >0) {
					
					new Mensagem() {}.show(BackupDados.this, "Erro", mensagem_erro);
					
				} else {
					
					new Mensagem() {}.show(BackupDados.this, "Info", "Arquivo enviado com sucesso");
				}
				
			} catch (Exception e) {
				
				Log.e("forca", "Erro ao criar/abrir banco: " + e.getMessage());		
				
			} finally {
				
				if (db != null) {
					db.close();
				}
			}
			
		}
	}

}
