package br.daldatix.forca;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class ProgBar extends Activity {
	private ProgressDialog progressDialog;
	private Button clickBtn;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progbar);
		
		clickBtn = (Button)findViewById(R.id.btnAtualizar);
		clickBtn.setText("Click me");
		clickBtn.setOnClickListener(new View.OnClickListener() {
			// when button is clicked, method below will be called 
	
			@Override
			public void onClick(View arg0) {
				progressDialog = ProgressDialog.show(ProgBar.this, "", "Atualizando. Aguarde...");
				  Thread thr = new Thread(){
					  // use try/catch to catch exceptions 
					  public void run(){
					    try{
					       // set the style of the progress dialog to horizontal.
					    	progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					       //  run the code below for 11 times
					       for (int i = 0; i<=10; i++){
					    	   // sleep for 500 milliseconds
					          sleep(500);
					          // set the title of progress dialog to the counter, on the UI thread.
					          final String titulo = "i: "+i;
					          runOnUiThread(new Runnable() {
					        	  public void run() {
					        		  progressDialog.setTitle(titulo);
					        	  }
					          });
					       };
					    }catch(Exception e){
					       Log.e("tag", e.getMessage());
					    }
					    progressDialog.dismiss();
					  }
					};
				  // start the thread 
				  thr.start();
			
			}
		});
	}

}
