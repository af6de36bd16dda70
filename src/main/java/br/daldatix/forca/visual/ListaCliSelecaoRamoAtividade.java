/*
 * Builds the selectable list of business sectors titled "Ramo de Atividade" from table ramo in the
 * local database dbr, ordered by description. getLista marks the row whose ramocod equals the code
 * passed to the constructor as checked and picks the matching spinner icon. getAdapter wraps the
 * list in a RamoAtividadeAdapter.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.JBaseAdapter;
import br.daldatix.forca.adapters.RamoAtividadeAdapter;
import br.daldatix.forca.beans.RamoAtividade;

import java.util.ArrayList;
import java.util.List;

public abstract class ListaCliSelecaoRamoAtividade extends JBaseListaSelecao<RamoAtividade>
{

	
	// *****************************************************************************************************
	/**
	 * Lista com seleção de item
	 */
	// *****************************************************************************************************
	public ListaCliSelecaoRamoAtividade(Activity p_context, int p_racod)
	{
		super(p_context, "Ramo de Atividade", p_racod);
	}

	
	// *****************************************************************************************************
	/**
	 * Popula a lista para ser exibida
	 */
	// *****************************************************************************************************
	@Override
	protected List<RamoAtividade> getLista()
	{
		// Returned even after a logged SQLiteException, so a failed read shows an empty list.
		List<RamoAtividade> lista = new ArrayList<RamoAtividade>();
		
		try 
		{
			db = context.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);

						
			// checado is 1 only for the sector whose ramocod equals cod_pre_definido; with code 5,
			// ramocod 5 gets 1 and the rest 0.
			cursor = db.rawQuery("select "+
					"	ramocod as codigo, "+
					"	ramodes as descricao, "+
					"	case "+
					"		when "+cod_pre_definido+"=ramocod then 1 "+ 
					"		else 0 "+
					"	end as checado "+
					"from ramo order by ramodes ", null);
			

			if(cursor != null)
			{
				if(cursor.moveToFirst()) 
				{
					do 
					{
						int SElECIONADO = cursor.getInt(cursor.getColumnIndex("checado"));
						
						int imagem = R.drawable.ic_spinner_unchecked;
	
						// Any checado value other than 1 leaves the unchecked icon.
						if (SElECIONADO == 0)
							imagem = R.drawable.ic_spinner_unchecked;
						else if (SElECIONADO == 1)
							imagem = R.drawable.ic_spinner_checked;
						

						// adicionar as colunas
						RamoAtividade item = new RamoAtividade();
						item.setCodigo(cursor.getInt(cursor.getColumnIndex("codigo")));
						item.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
						item.setImage(imagem);

						lista.add(item);

					} while(cursor.moveToNext());

				}
				
			
				// Closed only after the whole cursor has been copied into the list.
				cursor.close();
			}			
		}
		catch(SQLiteException se ) 
		{
			Log.e("forca", "Erro ao criar/abrir banco Ramo de Atividade: ");
		}
		finally
		{
			// The database is closed on every path, including after a SQLiteException.
			if (db != null)
				db.close();
		}

		
		return lista;
	}

	
	@Override
	protected JBaseAdapter<RamoAtividade> getAdapter(List<RamoAtividade> pLista)
	{
		return new RamoAtividadeAdapter(context, pLista); 
	}
}
