/*
 * Dialog filter with three numeric text boxes: delay, title quantity and value.
 * carregarComponentes binds them from promptsView, sets number input and then restores the saved
 * public filtro_ strings. obterValoresInformados reads the text back into those strings and passes
 * delay, quantity and value, in that order, to the abstract onClickFiltroPositive. The widgets
 * stay null until carregarComponentes binds them, and limparFiltros resets all three strings to
 * empty.
 */
package br.daldatix.forca.visual.filtros;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import br.daldatix.forca.R;

public abstract class FiltroRInad extends JBaseFiltro
{
  public String filtro_atraso = "";
  public String filtro_qtdetit = "";
  public String filtro_valor = "";
  
  private EditText editTextAtraso;
  private EditText editTextQtdeTit;
  private EditText editTextValor;
  
  
  public FiltroRInad(Context p_context) {
    super(p_context);
    
  }

  @Override
  public void limparFiltros() {
    filtro_atraso = "";
    filtro_qtdetit = "";
    filtro_valor = "";
  }
  
  @Override
  public void obterValoresInformados(DialogInterface dialog, int id) {
    // Text is stored and forwarded as typed; no parsing or range check happens in this class, so
    // empty boxes arrive as empty strings.
    filtro_atraso = editTextAtraso.getText().toString();
    Log.i("ipedi", "Descricao: " + filtro_atraso);
    
    filtro_qtdetit = editTextQtdeTit.getText().toString();
    Log.i("ipedi", "Descricao: " + filtro_qtdetit);
    
    filtro_valor = editTextValor.getText().toString();
    Log.i("ipedi", "Valor: " + filtro_valor);
    
    onClickFiltroPositive(dialog, id, filtro_atraso, filtro_qtdetit, filtro_valor);
  }
  
  @Override
  public void carregarComponentes() {
    editTextValor = (EditText) promptsView.findViewById(R.id.editTextValor);
    editTextAtraso = (EditText) promptsView.findViewById(R.id.editTextAtraso);
    editTextQtdeTit = (EditText) promptsView.findViewById(R.id.editTextQtdeTit);
    
    // Input type is set before the saved text is put back; no box requests focus here.
    editTextValor.setInputType(InputType.TYPE_CLASS_NUMBER);
    editTextAtraso.setInputType(InputType.TYPE_CLASS_NUMBER);
    editTextQtdeTit.setInputType(InputType.TYPE_CLASS_NUMBER);
    
    editTextAtraso.setText(filtro_atraso);
    editTextQtdeTit.setText(filtro_qtdetit);
    editTextValor.setText(filtro_valor);
  }
  
  @Override
  public int getViewLayout()
  {
    return R.layout.filtro_rinad;
  }

  public abstract void onClickFiltroPositive(DialogInterface dialog, int id, String atraso, String qtdetit, String valor);
}
