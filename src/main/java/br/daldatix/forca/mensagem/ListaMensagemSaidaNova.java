/*
 * Screen for writing a new outgoing message or editing an existing one. onCreate reads an optional
 * "menscod" extra and fills the destination spinner from the "dest" table of the "dbr" database.
 * It then either loads the stored message model or creates an empty one. The save button copies
 * the chosen destination, title and text into that model and calls salvar. On success it returns
 * RESULT_MENSAGEM_SALVA to the caller and closes. The spinner's first entry is a placeholder, so
 * listaDestinatario holds the destination codes shifted one position against the spinner.
 */
package br.daldatix.forca.mensagem;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.R;
import br.daldatix.forca.modelos.ModeloMensagemSaida;

import java.util.ArrayList;

public class ListaMensagemSaidaNova extends Activity {
	
	
	/**
	 * 0 means a new message; any other value is the code of the message to load for editing.
	 */
	private int menscod = 0;
	/**
	 * Assigned at the end of onCreate, after the click listeners are set up; the save handler
	 * reads it only once onCreate has returned.
	 */
	private ModeloMensagemSaida ms;
	protected SQLiteDatabase db = null;
	private Cursor cursor = null;
	
	/**
	 * RESULT_FIRST_USER is the first result code free for application use, so the caller can tell
	 * a save apart from RESULT_OK or RESULT_CANCELED.
	 */
	public static final int RESULT_MENSAGEM_SALVA = RESULT_FIRST_USER;

	/**
	 * Index i holds the destination code of spinner item i+1.
	 */
	private ArrayList<Integer> listaDestinatario = new ArrayList<Integer>();
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActionBar().setTitle("Nova Mensagem");
		getActionBar().setDisplayHomeAsUpEnabled(true);	
		
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// getInt yields 0 when the key is absent, so a missing extra behaves like a new
				// message.
				menscod = extras.getInt("menscod");
				Log.i("forca", "Código Mensagem: "+menscod);
			}
		}
		
		setContentView(R.layout.lista_mensagem_saida_nova);

		final TextView edit_titulo = (TextView) findViewById(R.id.titulo);
		final TextView edit_texto = (TextView) findViewById(R.id.texto);	
		edit_texto.setText("");	
		
		// Loaded before the edit branch below, which searches the spinner items by name.
		final Spinner spinnerDestinatario = carregarSpinner();
		
		Button  button       = (Button) findViewById(R.id.botao);
		button.setCompoundDrawables(null, null, getResources().getDrawable(R.drawable.salvar), null);
		
		button.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {

				// Position 0 is the "Não informado" placeholder and -1 means nothing is selected,
				// so both are rejected.
				if (spinnerDestinatario.getSelectedItemPosition() <= 0){
                        new Mensagem() {} . show(ListaMensagemSaidaNova.this, "Informação", "Selecione o destinatário.", true);
				}else{
					int posicao = spinnerDestinatario.getSelectedItemPosition();
					// Example: spinner position 3 reads listaDestinatario.get(2), the third row of
					// the query ordered by destnome.
					int destino = listaDestinatario.get(posicao-1);
						
					ms.setDestcod(destino);
					ms.setDestnome(spinnerDestinatario.getSelectedItem().toString());
					
					ms.setTitulo(edit_titulo.getText().toString());
					ms.setTexto(edit_texto.getText().toString());
					
					try {
						// When salvar returns false, no dialog is shown and the screen stays open;
						// an exception shows its message and closes the screen on OK.
						if (ms.salvar()) {
                            new Mensagem() {
                                public void onClickOK(DialogInterface dialog, int id) {
                                    // Fecha este activity e avisa o pai de salvou alguma coisa
                                    setResult(RESULT_MENSAGEM_SALVA);
                                    finish();
                                }
                            } . show(ListaMensagemSaidaNova.this, "Info", "Mensagem salva com sucesso", true);
                        }
					} catch (Exception e1) {
                        new Mensagem() {
                            public void onClickOK(DialogInterface dialog, int id) {
                                onBackPressed();
                            }
                        } . show(ListaMensagemSaidaNova.this, "Erro", e1.getMessage() , true);
					}
				}
			}
		});		
		
		
        Button  button1       = (Button) findViewById(R.id.cancelar);
        button1.setCompoundDrawables(getResources().getDrawable(R.drawable.salvar), null, null, null);
        button1.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {				
				onBackPressed();				
			}
		});
		
		// The stored destination is matched by display name and the first equal item wins; if no
		// name matches, the spinner stays on the placeholder.
		if ( menscod != 0){
			ms = ModeloMensagemSaida.buscar(ListaMensagemSaidaNova.this, menscod);
			edit_titulo.setText(ms.getTitulo());
			edit_texto.setText(ms.getTexto());
						
			for (int i=0; i < spinnerDestinatario.getCount(); i++) {
				if (((String)spinnerDestinatario.getItemAtPosition(i)).equals(ms.getDestnome())) {
					spinnerDestinatario.setSelection(i);
					break;
				}
			}
			
		} else {
			ms = new ModeloMensagemSaida(ListaMensagemSaidaNova.this);
		}
		
	}


	/**
	 * The adapter receives the placeholder followed by one name per row, and the database is
	 * opened and closed within this call.
	 */
	private Spinner carregarSpinner() {
		
		Spinner spinnerDestinatario = (Spinner) findViewById(R.id.spinDestinatario);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>( this.getBaseContext(), android.R.layout.simple_spinner_item);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		arrayAdapter.add("Não informado");

		db = openOrCreateDatabase("dbr", MODE_PRIVATE, null);
		cursor = db.rawQuery("select destcod,destnome from dest order by destnome", null);
		
		if (cursor != null) {
			if (cursor.moveToFirst()) {				
				int i = 0;
				// Rebuilt in the same loop that adds names, so each code stays aligned with its
				// adapter entry.
				listaDestinatario =  new ArrayList<Integer>();				
				do {
					listaDestinatario.add(i,cursor.getInt(0));
					i++;
					arrayAdapter.add(cursor.getString(1));
				} while (cursor.moveToNext());
			}
			cursor.close();		
		}
		
		db.close();
		spinnerDestinatario.setAdapter(arrayAdapter);
		
		return spinnerDestinatario;
	}
	
	/**
	 * Up goes through onBackPressed, which finishes without setting a result.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {        
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();		
				return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }
	
	/**
	 * Closes without setResult, so the caller receives RESULT_CANCELED.
	 */
	public void onBackPressed() {
		Log.i("ipedi", "Back key pressed");
		finish();
	}
}
