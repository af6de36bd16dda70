/*
 * Filter dialog with a description box and a code box over an IFiltroListagemCombo.
 * carregarComponentesVisuais copies the filter's description and code into the boxes,
 * carregarFiltro copies them back on OK, and limparFiltros delegates to the filter when one is
 * set.
 */
package br.daldatix.forca.visual.filtros;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import br.daldatix.forca.R;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagemCombo;

public abstract class FormFiltroCombo extends FormFiltro<IFiltroListagemCombo>
{
  private EditText editTextComboDes;
  private EditText editTextComboCod;
  
  public FormFiltroCombo(Context p_context, IFiltroListagemCombo p_filtro)
  {
    super(p_context);
    filtro = p_filtro;
  }

  @Override
  public void carregarComponentesVisuais(View promptsView)
  {
    editTextComboDes = (EditText) promptsView.findViewById(R.id.editTextComboDes);
    editTextComboCod = (EditText) promptsView.findViewById(R.id.editTextComboCod);
    editTextComboDes.setText(filtro.getDescricao());
    editTextComboCod.setText(filtro.getCodigo());
  }
  
  @Override
  public void carregarFiltro()
  {
    // Texts are written as typed, so an empty box sets that value to an empty string.
    filtro.setDescricao(editTextComboDes.getText().toString());
    filtro.setCodigo(editTextComboCod.getText().toString());
  }
  
  @Override
  public IFiltroListagemCombo getFiltro()
  { return filtro; }

  @Override
  public void limparFiltros()
  {
    if (filtro != null)
      filtro.limparFiltros();
  }

  @Override
  protected int getViewResource()
  { return R.layout.form_filtro_combo; }
}
