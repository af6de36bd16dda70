/*
 * Dialog filter on order quantity, client quantity and value, all three numeric.
 * carregarComponentes binds the text boxes from promptsView, restores the public filtro_ strings
 * into them, switches them to number input and focuses the order box. obterValoresInformados
 * copies their text back into the strings and hands them to the abstract onClickFiltroPositive.
 * The strings persist across dialog openings until limparFiltros empties them.
 */
package br.daldatix.forca.visual.filtros;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import br.daldatix.forca.R;

public abstract class FiltroRFat extends JBaseFiltro
{
  public String filtro_qtdeped = "";
  public String filtro_qtdecli = "";
  public String filtro_valor = "";
  
  private EditText editTextValor;
  private EditText editTextQtdePed;
  private EditText editTextQtdeCli;
  
  public FiltroRFat(Context p_context) {
    super(p_context);

  }
  
  @Override
  public void limparFiltros() {
    filtro_qtdeped = "";
    filtro_qtdecli = "";
    filtro_valor = "";
  }
  
  @Override
  public void obterValoresInformados(DialogInterface dialog, int id) {
    // Values reach the callback in the order order quantity, client quantity, value, matching its
    // parameters; an empty box gives an empty string, not null.
    filtro_qtdeped = editTextQtdePed.getText().toString();
    Log.i("ipedi", "Descricao: " + filtro_qtdeped);
    
    filtro_qtdecli = editTextQtdeCli.getText().toString();
    Log.i("ipedi", "Descricao: " + filtro_qtdecli);
    
    filtro_valor = editTextValor.getText().toString();
    Log.i("ipedi", "Valor: " + filtro_valor);
    
    onClickFiltroPositive(dialog, id, filtro_qtdeped, filtro_qtdecli, filtro_valor);
  }
  
  @Override
  public void carregarComponentes() {
    editTextValor = (EditText) promptsView.findViewById(R.id.editTextValor);
    editTextQtdePed = (EditText) promptsView.findViewById(R.id.editTextQtdePed);
    editTextQtdeCli = (EditText) promptsView.findViewById(R.id.editTextQtdeCli);
    
    editTextQtdePed.setText(filtro_qtdeped);
    editTextQtdeCli.setText(filtro_qtdecli);
    editTextValor.setText(filtro_valor);
    
    // All three boxes get a numeric input type without the decimal flag, so whole numbers only
    // from the keyboard.
    editTextQtdePed.setInputType(InputType.TYPE_CLASS_NUMBER);
    editTextQtdeCli.setInputType(InputType.TYPE_CLASS_NUMBER);
    editTextValor.setInputType(InputType.TYPE_CLASS_NUMBER);
    editTextQtdePed.requestFocus();
  }

  @Override
  public int getViewLayout()
  {
    return R.layout.filtro_rfat;
  }
  
  public abstract void onClickFiltroPositive(DialogInterface dialog, int id, String qtdeped, String qtdecli, String valor);
}
