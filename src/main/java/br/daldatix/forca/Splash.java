/*
 * Splash screen that installs a process-wide uncaught exception handler and shows an optional
 * opening image. It then fills a progress bar from a background thread. After ten steps of 200 ms
 * each, about 2 seconds, it opens Login if an access password is configured and ListaMenu
 * otherwise, forwards any "erro_anterior" extra, and finishes. The progresso field is shared
 * between the worker thread and the runnables it posts to the UI thread.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;

import br.daldatix.forca.LibAuxiliares.JUncaughtExceptionHandler;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.visual.ListaMenu;

import java.io.File;

public class Splash extends Activity {

	private static final int MAXIMO = 10;
	private ProgressBar mProgress;
	private int progresso = 0;
	private Handler handler = new Handler();
	private static final String CATEGORIA = "forca-vendas";
	private String erro_anterior = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Installed before any other work, so uncaught exceptions on any thread from this point on
        // are passed to JUncaughtExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new JUncaughtExceptionHandler(this));
        
        setContentView(R.layout.form_splash);

        RepositorioConfiguracaoRemota repositorioConfiguracaoRemota;
        repositorioConfiguracaoRemota = new RepositorioConfiguracaoRemota(this);
        // Declared final so the background thread can read it when choosing the next screen.
        final ConfiguracaoRemota confRemota = repositorioConfiguracaoRemota.buscarConf();
        
    	carregarImagemAbertura();
        
    	Intent intent = getIntent();
		if(intent!= null)
		{
			Bundle params = intent.getExtras();
			if(params!=null)
			{
				erro_anterior = params.getString("erro_anterior");
			}
		}

        mProgress = (ProgressBar) findViewById(R.id.barraProgresso);

        // Start lengthy operation in a background thread
 		new Thread(new Runnable() {
 		    public void run() {
 		    	
 		        // Loops until progresso reaches 10, with simularTarefa adding 1 per pass.
 		        while (progresso < MAXIMO) {
 		            progresso = simularTarefa();
 		            
 		            // Update the progress bar
 		            handler.post(new Runnable() {
 		                // This runnable reads the shared field when it runs, not when it is
 		                // posted. The logged and displayed value can therefore be ahead of the
 		                // step that posted it, for example 4 instead of 3.
 		                public void run() {
 		                    Log.i(CATEGORIA,">> Progresso " + progresso);
 		                	mProgress.setProgress(progresso);
 		                }
 		            });
 		        }
 		        Log.i(CATEGORIA,"Fim.");
 		        
 		        Context ctx = Splash.this;
 		        Intent it;
 		        
 		        // Decides whether the user goes through the password screen first.
 		        if(confRemota.possuiSenhaDeAcessoConfigurada())
 		        	it = new Intent(ctx, Login.class);
 		        else
 		        	it = new Intent(ctx, ListaMenu.class);
 		        	
 		        
 		        // The error extra is passed on only if the splash itself received one.
 		        if(erro_anterior != null)
 		        {
 		        	Bundle params = new Bundle();
 	 		        params.putString("erro_anterior", erro_anterior);
 	 		        it.putExtras(params);
 		        }
 		        
 		        startActivity(it);
 		        // Finishing keeps Back from returning to the splash screen.
 		        Splash.this.finish();
 		    }
 		}).start();
 		
 	
    }
	
	
	private void carregarImagemAbertura(){
		ImageView img = (ImageView)findViewById(R.id.imageView1);
		// The image is hidden by default. It becomes visible only when the local configuration
		// reports a valid image URL and the file exists at the fixed path.
		img.setVisibility(ImageView.GONE);
		RepositorioConfiguracaoLocal repositorio;
		
		try{
    		repositorio = new RepositorioConfiguracaoLocal(this);
    		
			if(repositorio.buscarConf().possuiURLImagemValida()){
	    		// The image is read from a fixed file inside the app's databases directory.
	    		File imagem = new File("/data/data/br.daldatix.forca/databases/imagemAbertura.jpeg");
	    		
				if(imagem.exists()){
				    Bitmap myBitmap = BitmapFactory.decodeFile("/data/data/br.daldatix.forca/databases/imagemAbertura.jpeg");
				    img.setImageBitmap(myBitmap);
				    img.setVisibility(ImageView.VISIBLE);
				}
			}		
		}catch(Exception e){
			Log.i("splash", e.getMessage());
		}    
	}
	
    
    // Simulate something long running
    private int simularTarefa() {
        // Increments the shared field and returns it, and the worker loop assigns that value back
        // to the same field.
        progresso++;
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    	return progresso;
    }
    
}
