/*
 * Shows a modal dialog where the user picks up to three sort fields, each ascending or descending,
 * and passes the result to an OrdenadorListagem. show() fills three spinners from campos_desc and
 * restores the last choices kept in the fields. On OK it reads the widgets back into those fields,
 * maps each spinner position to its campos_val entry and appends " desc " for descending levels.
 * It then calls setOrdem_1..3 on the ordenador and finally the subclass hook onClickOrdemPositive,
 * so reopening the same instance shows the last confirmed choices.
 */
package br.daldatix.forca.visual.ordenacao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import br.daldatix.forca.R;
import br.daldatix.forca.dao.listagem.ordenadores.OrdenadorListagem;

import java.util.ArrayList;

public abstract class FormOrdenador {

			 protected SQLiteDatabase db        = null;
             protected Cursor cursor            = null;

			 /**
			  * Text built for each level from the chosen campos_val entry, plus " desc " when
			  * descending; the quoted initial value is overwritten on every OK before it is read.
			  */
			 protected String ordem_campo_1 = "'Nenhum'";
			 protected String ordem_campo_2 = "'Nenhum'";
			 protected String ordem_campo_3 = "'Nenhum'";

			 /**
			  * Spinner positions restored by show(); the constructor sets all three to 0, so a new
			  * form opens with the first field selected on every level instead of these
			  * initializers.
			  */
			 protected int    ordem_pos_1   = 0;
			 protected int    ordem_pos_2   = 1;
			 protected int    ordem_pos_3   = 2;

			 /**
			  * Checked states of the ascending and descending buttons per level, copied back from
			  * the widgets on OK so the next show() restores them; every level starts ascending.
			  */
			 protected boolean ordem_1_cres   = true;
			 protected boolean ordem_2_cres   = true;
			 protected boolean ordem_3_cres   = true;

			 protected boolean ordem_1_decres = false;
			 protected boolean ordem_2_decres = false;
			 protected boolean ordem_3_decres = false;

		     /**
		      * Parallel lists: a spinner shows campos_desc[i] and OK stores campos_val[i] for the
		      * same position i, so campos_val must be at least as long as campos_desc, and
		      * campos_desc must not be empty or the position lookup on OK throws.
		      */
		     protected ArrayList<String> campos_val  = null;
			 protected ArrayList<String> campos_desc = null;

			 protected Context  context;

             protected OrdenadorListagem ordenador;

		 public FormOrdenador(Context p_context, OrdenadorListagem p_ordenador, ArrayList<String> p_campos_val,ArrayList<String> p_campos_desc) {
			 
			 this.ordenador   = p_ordenador; 
			 this.campos_val  = p_campos_val;
			 this.campos_desc = p_campos_desc;
			 this.context     = p_context;
			 this.ordem_1_cres   = true;
			 this.ordem_2_cres   = true;
			 this.ordem_3_cres   = true;
			 this.ordem_1_decres = false;
			 this.ordem_2_decres = false;
			 this.ordem_3_decres = false;
             this.ordem_pos_1   = 0;
             this.ordem_pos_2   = 0;
             this.ordem_pos_3   = 0;
		}

		/**
		 * Runs last in the OK handler, after the fields are updated and the ordenador has received
		 * all three order strings; dialog and id are passed through unchanged.
		 */
		abstract public void onClickOrdemPositive(DialogInterface dialog, int id);

		 public void onClickStringOrdemNegative(DialogInterface dialog, int id) {
			 dialog.cancel();
		 }

		/**
		 * Each spinner gets its own adapter filled in campos_desc order, so a position means the
		 * same field on all three levels.
		 */
		protected Spinner carregarSpinner(View promptsView, int spinGrupo) {
			Spinner spinner = (Spinner) promptsView.findViewById(spinGrupo);
			ArrayAdapter adapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item);	
			//Especifica o Layout a ser usado pela lista de opções
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					
		    for(String c : this.campos_desc) {
			    adapter.add(c);
		    }
			//Aplica o adapter para o spinner
			spinner.setAdapter(adapter);
			
			return spinner;
		}

		 public void show() {
             // get base_ordenador.xml view
				 LayoutInflater li = LayoutInflater.from(context);
				 View promptsView = li.inflate(R.layout.base_ordenador, null);

				 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context);
					 alertDialogBuilder.setTitle("Ordenação");
					 alertDialogBuilder.setIcon(R.drawable.ic_order);
	
				 // set base_ordenador.xml to alertdialog builder
				 alertDialogBuilder.setView(promptsView);

                 final Spinner spin1 = carregarSpinner(promptsView, R.id.spin1);
                 final Spinner spin2 = carregarSpinner(promptsView, R.id.spin2);
                 final Spinner spin3 = carregarSpinner(promptsView, R.id.spin3);

                 spin1.setSelection(ordem_pos_1);
                 spin2.setSelection(ordem_pos_2);
                 spin3.setSelection(ordem_pos_3);

                     final RadioGroup rg1 =  (RadioGroup)promptsView.findViewById(R.id.rg1);
                     final RadioGroup rg2 =  (RadioGroup)promptsView.findViewById(R.id.rg2);
                     final RadioGroup rg3 =  (RadioGroup)promptsView.findViewById(R.id.rg3);

                     final RadioButton rb1_cres = (RadioButton)promptsView.findViewById(R.id.rb_1_cres);
                     rb1_cres.setChecked(this.ordem_1_cres);
                     final RadioButton rb1_decres = (RadioButton)promptsView.findViewById(R.id.rb_1_decres);
                     rb1_decres.setChecked(this.ordem_1_decres);
                     final RadioButton rb2_cres = (RadioButton)promptsView.findViewById(R.id.rb_2_cres);
                     rb2_cres.setChecked(this.ordem_2_cres);
                     final RadioButton rb2_decres = (RadioButton)promptsView.findViewById(R.id.rb_2_decres);
                     rb2_decres.setChecked(this.ordem_2_decres);
                     final RadioButton rb3_cres = (RadioButton)promptsView.findViewById(R.id.rb_3_cres);
                     rb3_cres.setChecked(this.ordem_3_cres);
                     final RadioButton rb3_decres = (RadioButton)promptsView.findViewById(R.id.rb_3_decres);
                     rb3_decres.setChecked(this.ordem_3_decres);

				 // Not cancelable by back or outside touch, so only OK or Cancel closes it; Cancel
				 // leaves every field and the ordenador untouched.
				 alertDialogBuilder
					 .setCancelable(false)
					 .setPositiveButton("OK",
						 new DialogInterface.OnClickListener() {
	
						 public void onClick(DialogInterface dialog, int id) {

                             // Example: with campos_desc ["Nome","Data"] and campos_val
                             // ["nome","data"], picking "Data" on level 1 gives ordem_pos_1 = 1
                             // and ordem_campo_1 = "data".
                             ordem_pos_1 = spin1.getSelectedItemPosition();
                             ordem_campo_1 = campos_val.get(ordem_pos_1);
                             Log.i("ipedi", "Ordem 1: " + ordem_campo_1 );

                             ordem_pos_2 = spin2.getSelectedItemPosition();
                             ordem_campo_2 = campos_val.get(ordem_pos_2);
                             Log.i("ipedi", "Ordem 2: " + ordem_campo_2 );

                             ordem_pos_3 = spin3.getSelectedItemPosition();
                             ordem_campo_3 = campos_val.get(ordem_pos_3);
                             Log.i("ipedi", "Ordem 3: " + ordem_campo_3 );

                             ordem_1_cres   = rb1_cres.isChecked();
                             ordem_2_cres   = rb2_cres.isChecked();
                             ordem_3_cres   = rb3_cres.isChecked();
                             ordem_1_decres = rb1_decres.isChecked();
                             ordem_2_decres = rb2_decres.isChecked();
                             ordem_3_decres = rb3_decres.isChecked();


                             // Direction is taken from the group's checked button id; with
                             // descending checked, the example above becomes "data desc ",
                             // trailing space included.
                             if ( rg1.getCheckedRadioButtonId() == R.id.rb_1_decres ) {
                                 ordem_campo_1 += " desc ";
                             }
                             if ( rg2.getCheckedRadioButtonId() == R.id.rb_2_decres ) {
                                 ordem_campo_2 += " desc ";
                             }
                             if ( rg3.getCheckedRadioButtonId() == R.id.rb_3_decres ) {
                                 ordem_campo_3 += " desc ";
                             }

                             // The ordenador is updated before the hook runs, so the subclass
                             // already sees the new order set.
                             ordenador.setOrdem_1(ordem_campo_1);
                             ordenador.setOrdem_2(ordem_campo_2);
                             ordenador.setOrdem_3(ordem_campo_3);

                             onClickOrdemPositive(dialog, id);

						 }
					 })
					 .setNegativeButton("Cancel",
						 new DialogInterface.OnClickListener() {

						 public void onClick(DialogInterface dialog, int id) {
							 dialog.cancel();
						 }
				 });
	
				 // create alert dialog
				 AlertDialog alertDialog = alertDialogBuilder.create();

				 // show it
				 alertDialog.show();
		}

}
