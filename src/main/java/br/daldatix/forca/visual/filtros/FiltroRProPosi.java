package br.daldatix.forca.visual.filtros;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;

import br.daldatix.forca.R;

public abstract class FiltroRProPosi extends JBaseFiltro
{
  public String filtro_positivados;
  public int filtro_positivados_pos;
  public String filtro_descricao;
  public String filtro_codigo;
  
  private EditText editTextProDes;
  private EditText editTextProCod;
  private Spinner positivacao;
  
  public FiltroRProPosi(Context p_context) {
    super(p_context);

  }

  @Override
  public void limparFiltros() {
    filtro_positivados = "TODOS";
    filtro_positivados_pos = 0;
    filtro_descricao = "";
    filtro_codigo = "";
  }
  
  @Override
  public void obterValoresInformados(DialogInterface dialog, int id) {
    // Only the position, as a String, reaches the callback; the selected text is kept in
    // filtro_positivados and logged but not passed on.
    filtro_positivados_pos = positivacao.getSelectedItemPosition();
    filtro_positivados = positivacao.getSelectedItem().toString();
    Log.i("ipedi", "POSITIVACAO: " + filtro_positivados);
    
    filtro_descricao = editTextProDes.getText().toString();
    Log.i("ipedi", "Descricao: " + filtro_descricao);
    
    filtro_codigo = editTextProCod.getText().toString();
    Log.i("ipedi", "Codigo: " + filtro_codigo);

    onClickFiltroPositive(dialog, id, String.valueOf(filtro_positivados_pos), filtro_descricao, filtro_codigo);
  }
  
  @Override
  public void carregarComponentes() {
   // The query returns fixed rows of id, text and label rather than reading a table; setSelection
   // further down restores the last chosen position on the new spinner.
   positivacao = carregarSpinner(promptsView, R.id.spinPositivacao, R.id.textViewPositivacao, "select 1,'Positivados','Positivação' " + "union  select 2,'Não Positivados','Positivação' ");
   editTextProDes = (EditText) promptsView.findViewById(R.id.editTextProDes);
   editTextProCod = (EditText) promptsView.findViewById(R.id.editTextProCod);
   // Only the code box is numeric; description stays free text.
   editTextProCod.setInputType(InputType.TYPE_CLASS_NUMBER);
   positivacao.setSelection(filtro_positivados_pos);
   editTextProDes.setText(filtro_descricao);
   editTextProCod.setText(filtro_codigo);
  }
  
  @Override
  public int getViewLayout() {
  return R.layout.filtro_rproposi;
  }
  
  public abstract void onClickFiltroPositive(DialogInterface dialog, int id,String positivados_pos, String descricao, String codigo);
  
  }
