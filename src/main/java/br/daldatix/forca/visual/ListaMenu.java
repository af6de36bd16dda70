/*
 * Main menu screen of the app. onCreate first shows any error passed by the previous screen and
 * builds the layout. It then creates ListaMenuControle with this activity, which updates the
 * database, fills the menu and validates the data. exibirMenu, mostrarErro and mostrarErrosDBR are
 * the public methods for showing the menu and errors. Storage and other runtime permissions are
 * requested at the end. The back key and the options menu lead either to an exit confirmation or
 * to the controller.
 */
package br.daldatix.forca.visual;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.Menu;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.MenuAdapter;
import br.daldatix.forca.controles.ListaMenuControle;
import br.daldatix.forca.validadorbanco.DBRValidadorGeral;
import br.daldatix.forca.validadorbanco.ErroDBRBean;

public class ListaMenu extends Activity implements AdapterView.OnItemClickListener {
	private ListaMenuControle controle;	
	Intent mServiceIntent;
	
	private static int SEND_PDF_VIA_EMAIL = 1 ;
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static String[] PERMISSIONS_STORAGE = {
		Manifest.permission.READ_EXTERNAL_STORAGE,			
		Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	
	private ListView listView1;
	
	@Override
	public void onBackPressed() {		
		sairDoIpedi();
	}
	/**
	 * Shows the "erro_anterior" extra in an error dialog whenever the intent carries any extras
	 * bundle.
	 */
	public void carregaParametros() {
		String erro_anterior ="";
		Intent p_intent = this.getIntent();
		if (p_intent != null){
			Bundle extras = p_intent.getExtras();
			if (extras != null){
				erro_anterior = extras.getString("erro_anterior");
				new Mensagem() {}.show(this, "Erro", erro_anterior, false);
			}
		}
	}

	/**
	 * Must run before exibirMenu, which sets the adapter on the listView1 found here.
	 */
	public void carregaLayout() {
		setContentView(R.layout.lista_menu_main);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The action bar title is the app title followed by the version in parentheses.
		this.getActionBar().setTitle(this.getString(R.string.titulo) + "(" + this.getString(R.string.versao)+  ")");
		listView1 = (ListView) findViewById(R.id.listView1);
		listView1.setOnItemClickListener(this);
	}

	public void exibirMenu(Menu[] menu_data) {
		MenuAdapter adapter = new MenuAdapter(this, R.layout.lista_menu_row, menu_data);
		this.listView1.setAdapter(adapter);
	}
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the error dialog and the layout come first, and the controller is created
		// only after listView1 exists.
		carregaParametros();
		carregaLayout();
		controle = new ListaMenuControle(this); 
		controle.atualizarBanco();
		controle.filtrar();
		controle.validarDBR();
		
	    // Runtime permission requests are made only from API level 23 on.
	    if (this.shouldAskPermissions()){
	    	askPermissions();
	    }
	    // Called on every creation, but it prompts only when storage write access has not been
	    // granted yet.
	    verifyStoragePermissions(this);
	}

	public void mensagem(String txt) {
		new Mensagem() {
		}.show(this, "Info", txt);
	}

		
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// The clicked row position is passed on, and the controller decides what it opens.
		controle.abrirItemLista(position);		
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu_param) {
		super.onCreateOptionsMenu(menu_param);
		MenuPadrao menu = new MenuPadrao(this, menu_param);
		// Ids 1, 6 and 5 reach the controller inside the MenuItem given to abrirItemMenu.
		menu.add(0, 1, 0, "Configuração");		
		menu.add(0, 6, 0, "Backup");
		menu.add(0, 5, 0, "Sair");
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {		
		this.controle.abrirItemMenu(item);
		return true;
	}
	
	public void sairDoIpedi() {
		 // Asks for confirmation first. Only the OK button shows the closing toast and finishes
		 // the activity.
		 new Mensagem() {  
	            @Override
	            public void onClickOK(DialogInterface dialog, int which) {  
	                super.onClickOK(dialog, which);
	                Toast.makeText(ListaMenu.this, "Encerrando aplicação!", Toast.LENGTH_SHORT).show();
	                ListaMenu.this.finish();
	                ListaMenu.this.finish();
	                ListaMenu.this.finish();
	                ListaMenu.this.finish();
	                ListaMenu.this.finish();
	                ListaMenu.this.finish();
	                ListaMenu.this.finish();
	                ListaMenu.this.finish();
	                ListaMenu.this.finish();
	            }  
	        }.show(this, "Aviso", "Tem certeza que deseja sair do sistema?", R.drawable.ic_delete, true, true);
	}
	
	/**
	 * Lists every missing field or table reported by DBRValidadorGeral, e.g. "Campo: x", "Tabela:
	 * y", "Descrição:z", with a blank line between entries. The Campo line appears only when the
	 * entry is a field.
	 */
	public void mostrarErrosDBR() {
		String mensagem = "";
		DBRValidadorGeral validador = new DBRValidadorGeral(this);
		for (ErroDBRBean bean : validador.getCamposFaltando()) {
			if (bean.ehCampo()){
				mensagem += "Campo: " + bean.getCampo() + "\n";
			}
			mensagem += "Tabela: " + bean.getTabela() + "\n";
			mensagem += "Descrição:" + bean.getDescricao() + "\n\n";
		}
		
		// An empty message means no errors, and then no dialog is shown.
		if (mensagem.length() > 0){
			new Mensagem() {
			}.show(this, "Erros na exportação", mensagem,R.drawable.ic_delete);
		}
	}
	
	public void mostrarErro(String pErro){
		new Mensagem() {}.show(this, "Erro", pErro, R.drawable.ic_delete);
	}
	

	protected boolean shouldAskPermissions() {
        // LOLLIPOP_MR1 is API 22, so this is true from Android 6.0 on, where permissions are
        // granted at run time.
        return(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1);
    }
    
    @TargetApi(23)
    protected void askPermissions() {
        String[] permissions = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA"
        };
        // Request code 200 differs from REQUEST_EXTERNAL_STORAGE (1), which keeps the two
        // permission requests apart in any result handling.
        int requestCode = 200;
        requestPermissions(permissions, requestCode);
    }
    
    /**
     * Checks if the app has permission to write to device storage
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }
}
