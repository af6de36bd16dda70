package br.daldatix.forca.visual.filtros;

import android.widget.Spinner;

public class FiltroSpinner
{
  private String descricao = "TODOS";
  private int posicao = 0;
  
  public String getDescricao()
  { return descricao; }
  
  public int getPosicao()
  { return posicao; }
  
  public void obterValorSelecionado(Spinner p_spinner)
  {
    // A null spinner leaves the stored choice as it was.
    if (p_spinner == null)
      return;
      
    posicao = p_spinner.getSelectedItemPosition();
    descricao = p_spinner.getSelectedItem().toString();
  }
  
  public void carregarValorSelecionado(Spinner p_spinner)
  {
    if (p_spinner == null)
      return;
      
    p_spinner.setSelection(posicao);
  }

}
