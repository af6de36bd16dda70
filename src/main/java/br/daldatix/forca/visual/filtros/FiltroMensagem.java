/*
 * A dialog filter over two text fields, title and text. The last values the user confirmed are
 * kept between openings: carregarComponentes copies them into the fields, and
 * obterValoresInformados reads them back and hands them to the subclass through
 * onClickFiltroPositive.
 */
package br.daldatix.forca.visual.filtros;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import br.daldatix.forca.R;

/**
 * Message filter dialog: title and text, kept as strings; an empty string means no filter.
 */
public abstract class FiltroMensagem extends JBaseFiltro
{
  private String filtro_titulo = "";
  private String filtro_texto = "";

  private EditText editTextTitulo;
  private EditText editTextTexto;

  public FiltroMensagem(Context p_context)
  { super(p_context); }

  public String getFiltro_titulo()
  { return filtro_titulo; }

  public String getFiltro_texto()
  { return filtro_texto; }

  @Override
  public void limparFiltros()
  {
    // Only the stored strings are reset; text already on screen stays until carregarComponentes
    // runs again.
    filtro_titulo = "";
    filtro_texto = "";
  }

  @Override
  public void obterValoresInformados(DialogInterface dialog, int id)
  {
    // The values are stored before the callback, so the getters already return the new values
    // inside onClickFiltroPositive.
    filtro_titulo = editTextTitulo.getText().toString();
    filtro_texto = editTextTexto.getText().toString();
    onClickFiltroPositive(dialog, id, filtro_titulo, filtro_texto);
  }

  @Override
  public void carregarComponentes()
  {
    editTextTitulo = (EditText) promptsView.findViewById(R.id.editTextTitulo);
    editTextTexto = (EditText) promptsView.findViewById(R.id.editTextTexto);
    editTextTitulo.setText(filtro_titulo);
    editTextTexto.setText(filtro_texto);
  }

  @Override
  public int getViewLayout()
  {
    return R.layout.filtro_mensagem;
  }

  public abstract void onClickFiltroPositive(DialogInterface dialog, int which, String titulo, String texto);
}
