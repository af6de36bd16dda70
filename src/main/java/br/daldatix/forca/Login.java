/*
 * Guards entry to the menu with the password from the remote configuration. It loads that
 * configuration, shows the RCA code, and compares the trimmed typed password with the configured
 * one. On a match it opens ListaMenu, forwards any "erro_anterior" extra and finishes; otherwise
 * it shows the invalid-password label. On API 23 and above it also requests storage, location and
 * camera permissions at runtime.
 */
package br.daldatix.forca;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.visual.ListaMenu;

public class Login extends Activity {
	
	private ConfiguracaoRemota confRemota;
	private RepositorioConfiguracaoLocal repositorio;
	private String erro_anterior = null;
	
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        	setContentView(R.layout.form_login);
        
        RepositorioConfiguracaoRemota repositorioConfiguracaoRemota;
        repositorioConfiguracaoRemota = new RepositorioConfiguracaoRemota(this);
        
        // Loaded before the click listener is attached, because both realizarLogin and the RCA
        // label read confRemota.
        confRemota = repositorioConfiguracaoRemota.buscarConf();
        	
        	Intent intent = getIntent(); 
        	if(intent!= null)
			{
				Bundle params = intent.getExtras();
				if(params!=null)
				{
					// Stays null when the extra is absent, and it is forwarded to the menu only
					// when present.
					erro_anterior = params.getString("erro_anterior");
				}
			}
	        
			repositorio = new RepositorioConfiguracaoLocal(this);
	
			
			final TextView txtRca = (TextView)findViewById(R.id.txtRCA);
			final TextView txtSenha = (TextView)findViewById(R.id.txtSenha);
			final TextView txtSenhaInvalida = (TextView)findViewById(R.id.txtSenhaInvalida);
	
			Button btnEntrar = (Button)findViewById(R.id.btEntrar);
	
			btnEntrar.setOnClickListener(new View.OnClickListener() {
		
				@Override
				public void onClick(View arg0) {
										
					// Trimming makes " 1234 " match a configured "1234", while letter case still
					// has to match exactly.
					String senha = txtSenha.getText().toString().trim();
					
					if(realizarLogin(senha)){
						
						txtSenhaInvalida.setVisibility(TextView.INVISIBLE);
						Intent intent = new Intent(Login.this, ListaMenu.class);
						
						if(erro_anterior != null){
			   				Bundle params = new Bundle();
			   				params.putString("erro_anterior", erro_anterior);
			   				intent.putExtras(params);
						}
						
						startActivity(intent);	
						
						// Finishing here keeps Back in the menu from returning to the login form.
						Login.this.finish();
						
					} //SenhaCorreta
					else{
						txtSenhaInvalida.setVisibility(TextView.VISIBLE);
					}
	            				
				} 
				
			});
			
			// For example, an RCA code of 15 is shown as "RCA: 15".
			txtRca.setText("RCA: " + String.valueOf(confRemota.Rca().Codigo()));
			
			 // Se o Android for igual ou superior ao Marshmallow, solicita as permissões.
	    	 if(shouldAskPermissions()) {
	             askPermissions();
	         }
        
    } 
	
    /**
     * Returns true only when the configured password equals the typed text exactly.
     */
    private boolean realizarLogin(String senhaDigitada){

        String senhaConf = confRemota.SenhaAcesso();
    	if(senhaConf.equals(senhaDigitada))
    		return true;
    	else return false;
    	
    }    

    @Override
    public void onBackPressed(){
    	// Closes the form without opening the menu.
    	this.finish();
    }
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// The local repository opened in onCreate is released here.
		repositorio.fechar();
	}
	
	 protected boolean shouldAskPermissions() {
	        // A value greater than 22 means API 23 (Marshmallow) or later, where these permissions
	        // must be granted at runtime.
	        return (Build.VERSION.SDK_INT > 22);
	    }
	 
	 @TargetApi(Build.VERSION_CODES.M)
	    protected void askPermissions() {
	        String[] permissions = {
	                "android.permission.READ_EXTERNAL_STORAGE",
	                "android.permission.WRITE_EXTERNAL_STORAGE",
	                "android.permission.ACCESS_FINE_LOCATION",
	                "android.permission.ACCESS_COARSE_LOCATION",
	                "android.permission.CAMERA"
	        };
	        // The value 200 identifies this request in any permission result callback.
	        int requestCode = 200;
	        requestPermissions(permissions, requestCode);
	    }
    
}
