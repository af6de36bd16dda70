/*
 * Client filter dialog over a FiltroListagemCliente. carregarComponentesVisuais builds a group
 * spinner from the cligrupo1 table and a fixed situation spinner, then fills razao, fantasia,
 * CNPJ/CPF and code from the filter. carregarFiltro writes the widget values back into the filter
 * when OK is pressed. The group position and the situation text live on the form itself, while the
 * situation position lives in the filter as a string.
 */
package br.daldatix.forca.visual.filtros;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.dao.listagem.filtros.FiltroListagemCliente;

public abstract class FormFiltroCliente extends FormFiltro<FiltroListagemCliente>
{
  public int filtro_grupo1_pos;
  public String filtro_sit = "TODOS";
  
  private Spinner grupo1;
  private Spinner sit;
  private TextView txtRazao;
  private TextView txtFantasia;
  private TextView txtCnpj;
  private TextView txtCodigo;
  
  public FormFiltroCliente(Context p_context, FiltroListagemCliente p_filtro)
  {
    super(p_context);
    filtro = p_filtro;
  }
  
  public void setFiltro_grupo1_pos(int filtro_grupo1_pos)
  { this.filtro_grupo1_pos = filtro_grupo1_pos; }
  
  public int getFiltro_grupo1_pos()
  { return filtro_grupo1_pos; }
  
  public void setFiltro_sit(String filtro_sit)
  { this.filtro_sit = filtro_sit; }
  
  public String getFiltro_sit()
  { return filtro_sit; }

  @Override
  public void limparFiltros()
  {
    // With no filter, only the form's own fields are reset.
    if (filtro != null)
      filtro.limparFiltros();
      
    filtro_grupo1_pos = 0;
    filtro_sit = "TODOS";
  }
  
  @Override
  public void carregarComponentesVisuais(View promptsView)
  {
    grupo1 = carregarSpinner(promptsView, R.id.spinGrupo1, R.id.textViewGrupo1Des, "select grupo1cod,grupo1des,grupo1nome from cligrupo1 order by grupo1des");
    sit = carregarSpinner(promptsView, R.id.spinSit, R.id.textViewSit, " select 1,'Novos','Situação'  " + " union  " + " select 2,'Já Cadastrados','Situação' ");

    grupo1.setSelection(filtro_grupo1_pos);
    // The filter keeps the situation position as a String, so it must hold a number such as "0";
    // any other text makes parseInt throw.
    sit.setSelection(Integer.parseInt(filtro.getSit_pos()));

    txtRazao = (TextView) promptsView.findViewById(R.id.editTextCliRazao);
    txtRazao.setText(filtro.getRazao());
    
    txtFantasia = (TextView) promptsView.findViewById(R.id.editTextCliFantasia);
    txtFantasia.setText(filtro.getFantasia());
    
    txtCnpj = (TextView) promptsView.findViewById(R.id.editTextCliCNPJCPF);
    txtCnpj.setText(filtro.getCnpjcpf());
    
    txtCodigo = (TextView) promptsView.findViewById(R.id.editTextCliCod);
    txtCodigo.setText(filtro.getCod());
  }
  
  @Override
  public void carregarFiltro()
  {
    filtro.setRazao(txtRazao.getText().toString());
    Log.i("ipedi", "RAZAO : " + filtro.getRazao());
    
    filtro.setFantasia(txtFantasia.getText().toString());
    Log.i("ipedi", "FANTASIA : " + filtro.getFantasia());
    
    filtro.setCnpjcpf(txtCnpj.getText().toString());
    Log.i("ipedi", "CNPJ : " + filtro.getCnpjcpf());
    
    filtro.setCod(txtCodigo.getText().toString());
    Log.i("ipedi", "CODIGO : " + filtro.getCod());
    
    filtro_grupo1_pos = grupo1.getSelectedItemPosition();
    // The group is stored as the selected item's toString; its position is kept separately in
    // filtro_grupo1_pos so the spinner can be restored next time.
    filtro.setGrupo1(grupo1.getSelectedItem().toString());
    Log.i("ipedi", "GRUPO 1: " + filtro.getGrupo1());

    filtro.setSit_pos(String.valueOf(sit.getSelectedItemPosition()));
    filtro_sit = sit.getSelectedItem().toString();
    Log.i("ipedi", "SITUACAO : " + filtro_sit);
  }
  
  @Override
  public FiltroListagemCliente getFiltro()
  { return filtro; }
  
  @Override
  protected int getViewResource()
  { return R.layout.filtro_cliente; }
}
