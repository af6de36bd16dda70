package br.daldatix.forca.visual.filtros;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.dao.listagem.filtros.FiltroItemSpinner;
import br.daldatix.forca.dao.listagem.filtros.IFiltroListagem;

public abstract class FormFiltro<F extends IFiltroListagem>
{
  protected Context context;
  protected F filtro;

  public FormFiltro(Context p_context)
  {
    context = p_context;
    // getFiltro is called before the subclass constructor body runs, so the filter is cleared only
    // if getFiltro already returns one at this point.
    if (getFiltro() != null)
      getFiltro().limparFiltros();
  }
  
  public void onClickFiltroNegative(DialogInterface dialog, int id)
  {
    dialog.cancel();
  }
  
  protected Spinner carregarSpinner(View promptsView, int spinGrupo, int textViewDes, String sql)
  {
    Spinner spinner = (Spinner) promptsView.findViewById(spinGrupo);
    ArrayAdapter<FiltroItemSpinner> adapter = new ArrayAdapter<FiltroItemSpinner>(context, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    int i = 1;
    adapter.add(new FiltroItemSpinner(0, 0, "TODOS"));
    
    SQLiteDatabase database = context.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);
    Cursor cursor = database.rawQuery(sql,null);
    if (cursor != null)
    {
      if (cursor.moveToFirst())
      {
        TextView textview = (TextView) promptsView.findViewById(textViewDes);
        textview.setText(cursor.getString(2));
        do
        {
          adapter.add(new FiltroItemSpinner(i, cursor.getInt(0), cursor.getString(1)));
          i++;
        }
        while (cursor.moveToNext());
      }
      cursor.close();
    }

    database.close();

    spinner.setAdapter(adapter);
    return spinner;
  }
  
  public abstract void carregarComponentesVisuais(View promptsView);
  
  public abstract F getFiltro();
  
  protected abstract int getViewResource();

  public abstract void limparFiltros();

  public abstract void carregarFiltro();
  
  public abstract void onClickFiltroPositive(DialogInterface dialog, int id);

  public void show()
  {
    LayoutInflater li = LayoutInflater.from(context);
    View promptsView = li.inflate(getViewResource(), null);

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
    alertDialogBuilder.setTitle("Filtro");
    alertDialogBuilder.setIcon(R.drawable.ic_search);
    alertDialogBuilder.setView(promptsView);

    // Widgets are bound here, before the dialog shows, because the OK handler reads them through
    // carregarFiltro.
    carregarComponentesVisuais(promptsView);

    // Not cancelable, so back and touches outside do not dismiss it; only the buttons close it.
    alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int id)
      {
        carregarFiltro();
        onClickFiltroPositive(dialog, id);
      }
    }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int id)
      {
        dialog.cancel();
      }
    }).setNeutralButton("Limpar", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int id)
      {
        // Limpar resets the stored filter without reading the widgets, and still reports through
        // onClickFiltroPositive just as OK does.
        limparFiltros();
        onClickFiltroPositive(dialog, id);
      }
    });

    AlertDialog alertDialog = alertDialogBuilder.create();
    alertDialog.show();
  }
  
  
}
