/*
 * Shows a modal dialog for choosing up to three sort fields, each ascending or descending, and
 * hands the three resulting order strings to a subclass. show() inflates base_ordenador, fills
 * three spinners from campos_desc and restores the last positions and radio states kept in the
 * fields. On OK it reads them back, maps each position to its campos_val entry and appends " desc
 * " for descending levels. It then calls onClickOrdemPositive with the three strings, leaving the
 * subclass alone to decide what to do with the order.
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

import java.util.ArrayList;

public abstract class JBaseOrdenador {
			 protected SQLiteDatabase db        = null;
             protected Cursor cursor            = null;

			 /**
			  * Text passed to the hook per level; the quoted initial value is overwritten on every
			  * OK before it is passed.
			  */
			 protected String ordem_campo_1 = "'Nenhum'";
			 protected String ordem_campo_2 = "'Nenhum'";
			 protected String ordem_campo_3 = "'Nenhum'";

			 /**
			  * The constructor does not reset these, so a new instance opens with positions 0, 1
			  * and 2, the first three fields on levels 1 to 3; campos_desc needs at least three
			  * entries for the third default to point at a field.
			  */
			 protected int    ordem_pos_1   = 0;
			 protected int    ordem_pos_2   = 1;
			 protected int    ordem_pos_3   = 2;

			 /**
			  * Radio states per level, ascending by default, written back on OK so a later show()
			  * on the same instance reopens with the last confirmed directions.
			  */
			 protected boolean ordem_1_cres   = true;
			 protected boolean ordem_2_cres   = true;
			 protected boolean ordem_3_cres   = true;

			 protected boolean ordem_1_decres = false;
			 protected boolean ordem_2_decres = false;
			 protected boolean ordem_3_decres = false;

		     /**
		      * Parallel lists: position i in a spinner shows campos_desc[i] and yields
		      * campos_val[i], so campos_val must be at least as long as campos_desc and neither
		      * may be empty.
		      */
		     protected ArrayList<String> campos_val  = null;
			 protected ArrayList<String> campos_desc = null;

			 protected Context  context;

		 /**
		  * Only the references are stored, so later changes to these lists appear the next time
		  * show() builds the spinners.
		  */
		 public JBaseOrdenador(Context p_context, ArrayList<String> p_campos_val, ArrayList<String> p_campos_desc) {
			 
		     this.campos_val  = p_campos_val;
			 this.campos_desc = p_campos_desc;
			 this.context     = p_context;
		     }

		 /**
		  * Receives the final strings, such as "nome", "data desc ", "nome", after all fields have
		  * been updated; it runs only on OK, never on Cancel.
		  */
		 public abstract void onClickOrdemPositive(DialogInterface dialog, int id, String campo1, String campo2, String campo3);

		 public void onClickStringOrdemNegative(DialogInterface dialog, int id) {
			 dialog.cancel();
		 }

		/**
		 * One adapter per spinner, all filled in campos_desc order, so a position means the same
		 * field on all three levels.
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

				 // Not cancelable by back or outside touch; Cancel closes without touching any
				 // field, so the next show() still reflects the last OK.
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


                             // Direction is taken from the group's checked id; with descending
                             // checked, the example becomes "data desc ", trailing space included.
                             if ( rg1.getCheckedRadioButtonId() == R.id.rb_1_decres ) {
                                 ordem_campo_1 += " desc ";
                             }
                             if ( rg2.getCheckedRadioButtonId() == R.id.rb_2_decres ) {
                                 ordem_campo_2 += " desc ";
                             }
                             if ( rg3.getCheckedRadioButtonId() == R.id.rb_3_decres ) {
                                 ordem_campo_3 += " desc ";
                             }

                             onClickOrdemPositive(dialog, id, ordem_campo_1, ordem_campo_2, ordem_campo_3);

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
