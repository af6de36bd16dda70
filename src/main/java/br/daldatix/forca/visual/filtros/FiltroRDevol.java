/*
 * Dialog filter on note number, client and value. carregarComponentes binds the three text boxes
 * from promptsView, refills them from the public filtro_ strings and focuses the note box.
 * obterValoresInformados later reads the boxes back into those strings and passes them to the
 * abstract onClickFiltroPositive, so it depends on carregarComponentes having run first.
 * limparFiltros empties all three strings.
 */
package br.daldatix.forca.visual.filtros;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import br.daldatix.forca.R;

public abstract class FiltroRDevol extends JBaseFiltro
{
  public String filtro_cliente = "";
  public String filtro_nota = "";
  public String filtro_valor = "";
  
  
  private EditText editTextValor;
  private EditText editTextNota;
  private EditText editTextCliente;
  
  public FiltroRDevol(Context p_context)
  { super(p_context); }
  
  @Override
  public void limparFiltros()
  {
    filtro_cliente = "";
    filtro_nota = "";
    filtro_valor = "";
  }
  
  @Override
  public void obterValoresInformados(DialogInterface dialog, int id)
  {
    // Each value is stored before the callback runs, so the next opening of the dialog shows what
    // was last entered; empty boxes give empty strings.
    filtro_nota = editTextNota.getText().toString();
    Log.i("ipedi", "Nota: " + filtro_nota);
    
    filtro_cliente = editTextCliente.getText().toString();
    Log.i("ipedi", "Cliente: " + filtro_cliente);
    
    filtro_valor = editTextValor.getText().toString();
    Log.i("ipedi", "Valor: " + filtro_valor);
    
    onClickFiltroPositive(dialog, id, filtro_nota, filtro_cliente, filtro_valor);
  }
  
  @Override
  public void carregarComponentes()
  {
    editTextValor = (EditText) promptsView.findViewById(R.id.editTextValor);
    editTextNota = (EditText) promptsView.findViewById(R.id.editTextNota);
    editTextCliente = (EditText) promptsView.findViewById(R.id.editTextCliente);
    
    editTextNota.setText(filtro_nota);
    editTextCliente.setText(filtro_cliente);
    editTextValor.setText(filtro_valor);
    
    // Only note and value get a numeric input type; the client box stays free text.
    editTextNota.setInputType(InputType.TYPE_CLASS_NUMBER);
    editTextValor.setInputType(InputType.TYPE_CLASS_NUMBER);
    editTextNota.requestFocus();
  }

  @Override
  public int getViewLayout()
  {
    return R.layout.filtro_rdevol;
  }
  
  public abstract void onClickFiltroPositive(DialogInterface dialog, int id, String nota, String cliente, String valor);
}
