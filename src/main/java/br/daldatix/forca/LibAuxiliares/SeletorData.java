package br.daldatix.forca.LibAuxiliares;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import br.daldatix.forca.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows the dialog from the constructor. Subclasses receive the picked date through onClickOK.
 */
public abstract class SeletorData implements View.OnClickListener{
	private Date data;
	private DatePicker datePicker;	
	private Context context;
	private Button btSelecionar;
	private AlertDialog alertDialog;
	/**
	 * Exibe uma caixa de dialogo com o seletor de data no calendário.
	 * O método é executado ao se clicar no botão "Selecionar" ou "OK"
	 * @param p_context Contexto do aplicativo
	 * @param p_str_data Data a ser selecionada inicialmente. Faz o cast p/ dd/MM/yyyy
	 */
	public SeletorData(Context p_context, String p_str_data){
		this.context = p_context;
		try{
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			this.data = format.parse(p_str_data);			
		}catch(Exception e){
			// Null or unparsable input starts the picker at the current date.
			this.data = Calendar.getInstance().getTime();
		}
		// This runs before any subclass constructor body. onClickOK is only reached later, on a
		// click.
		this.show();
	}
	
	private void show(){
		LayoutInflater li = LayoutInflater.from(this.context);
        View layout = li.inflate(R.layout.date_piker, null);
        
        //bota o botao e pega a acao do botao
		btSelecionar = (Button)layout.findViewById(R.id.btSelecionar);
		btSelecionar.setOnClickListener(this);
		//pega o date picker layout
		datePicker = (DatePicker)layout.findViewById(R.id.date_picker);
		
		//compoe uma data
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.data);
        // DatePicker months are zero-based like Calendar's, so no adjustment is needed here.
        datePicker.updateDate(
        						calendar.get(Calendar.YEAR), 
        						calendar.get(Calendar.MONTH), 
        						calendar.get(Calendar.DAY_OF_MONTH)
        	  		  	  	);
        //mostra o alert
		alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setView(layout);
		alertDialog.setTitle("Selecione a Data");
		alertDialog.setIcon(R.drawable.ic_info);
		alertDialog.show();
		alertDialog.setCancelable(true);
	}

	public void onClick(View v) {

		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		Date data = Calendar.getInstance().getTime();		
		NumberFormat formatoDuasCasas = new DecimalFormat("00");
	
		// Rebuilt as dd/MM/yyyy with the +1 for the zero-based month, and day and month
		// zero-padded.
		String dataFormatada = 
						formatoDuasCasas.format(datePicker.getDayOfMonth()) + "/" +
						formatoDuasCasas.format(datePicker.getMonth()+1) + "/" +
						datePicker.getYear();
		
		// On a parse failure, data keeps the current date.
		try{
			data = format.parse(dataFormatada);				
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// The dialog closes only when onClickOK returns true. False leaves it open for another
		// pick.
		if(this.onClickOK(data, dataFormatada)){
			alertDialog.cancel();
		}
	}
	
	public abstract boolean onClickOK(Date data, String dataFormatada);
}
