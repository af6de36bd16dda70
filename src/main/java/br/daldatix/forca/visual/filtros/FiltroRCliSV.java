/*
 * Dialog filter on blocked status, description, code, fan, value and days. carregarComponentes
 * binds a status spinner and five text boxes from promptsView and refills them from the public
 * filtro_ fields. obterValoresInformados copies the entered values back into those fields and
 * passes them to the abstract onClickFiltroPositive. The widgets are only assigned in
 * carregarComponentes, so it must run before obterValoresInformados. The public fields keep the
 * last values between openings of the dialog until limparFiltros resets them.
 */
package br.daldatix.forca.visual.filtros;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;

import br.daldatix.forca.R;

public abstract class FiltroRCliSV extends JBaseFiltro
{
  /**
   * Starts at "7" until limparFiltros runs, which sets it to an empty string, so after clearing
   * the days box is shown empty.
   */
  public String filtro_dias = "7";
  public String filtro_bloqueado;
  public int filtro_bloqueado_pos;
  public String filtro_descricao;
  public String filtro_codigo;
  public String filtro_fan;
  public String filtro_valor;
  
  private EditText editTextDias;
  private EditText editTextValor;
  private EditText editTextFan;
  private EditText editTextDes;
  private EditText editTextCod;
  private Spinner bloqueado;
  
  public FiltroRCliSV(Context p_context)
  { super(p_context); }
  
  @Override
  public void limparFiltros()
  {
    filtro_bloqueado = "TODOS";
    filtro_bloqueado_pos = 0;
    filtro_descricao = "";
    filtro_fan = "";
    filtro_valor = "";
    filtro_codigo = "";
    filtro_dias = "";
  }
  
  @Override
  public void obterValoresInformados(DialogInterface dialog, int id)
  {
    // The callback receives both the position, converted with String.valueOf (position 2 becomes
    // "2"), and the item text.
    filtro_bloqueado_pos = bloqueado.getSelectedItemPosition();
    filtro_bloqueado = bloqueado.getSelectedItem().toString();
    Log.i("ipedi", "bloqueado: " + filtro_bloqueado);
    
    filtro_descricao = editTextDes.getText().toString();
    Log.i("ipedi", "Descricao: " + filtro_descricao);
    
    filtro_codigo = editTextCod.getText().toString();
    Log.i("ipedi", "Codigo: " + filtro_codigo);
    
    filtro_fan = editTextFan.getText().toString();
    Log.i("ipedi", "Fantasia: " + filtro_fan);
    
    filtro_valor = editTextValor.getText().toString();
    Log.i("ipedi", "Valor: " + filtro_valor);
    
    filtro_dias = editTextDias.getText().toString();
    Log.i("ipedi", "Dias sem comprar: " + filtro_dias);
    
    onClickFiltroPositive(dialog, id, String.valueOf(filtro_bloqueado_pos), filtro_bloqueado, filtro_descricao, filtro_codigo, filtro_fan, filtro_valor, filtro_dias);
  }
  
  @Override
  public void carregarComponentes()
  {
    // The query returns fixed rows of id, text and label instead of reading a table, giving the
    // two status choices.
    bloqueado = carregarSpinner(promptsView, R.id.spinBloq, R.id.textViewBloq, "select 1,'Bloqueados','Bloqueados' " + "union  select 2,'Não Bloqueados','Bloqueados' ");
    
    editTextDes = (EditText) promptsView.findViewById(R.id.editTextDes);
    editTextCod = (EditText) promptsView.findViewById(R.id.editTextCod);
    editTextFan = (EditText) promptsView.findViewById(R.id.editTextFan);
    editTextValor = (EditText) promptsView.findViewById(R.id.editTextValor);
    editTextDias = (EditText) promptsView.findViewById(R.id.editTextDias);
    
    bloqueado.setSelection(filtro_bloqueado_pos);
    editTextDes.setText(filtro_descricao);
    editTextCod.setText(filtro_codigo);
    editTextFan.setText(filtro_fan);
    editTextValor.setText(filtro_valor);
    editTextDias.setText(filtro_dias);
    
    // Code, value and days get a numeric input type without the decimal flag, so the value box
    // offers no decimal point; description and fan stay free text.
    editTextCod.setInputType(InputType.TYPE_CLASS_NUMBER);
    editTextValor.setInputType(InputType.TYPE_CLASS_NUMBER);
    editTextDias.setInputType(InputType.TYPE_CLASS_NUMBER);
  }
  
  @Override
  public int getViewLayout()
  {
    return R.layout.filtro_rclisv;
  }
  
  public abstract void onClickFiltroPositive(DialogInterface dialog, int id, String bloqueadoPos, String bloqueado, String descricao, String codigo, String fan, String valor, String dias);
}
