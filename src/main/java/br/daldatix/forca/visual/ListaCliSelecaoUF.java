/*
 * Builds the selectable list of states titled "Estado" from the distinct munuf values of table mun
 * in the local database dbr. getLista marks the state equal to the pre-defined string given to the
 * constructor as checked and picks the matching spinner icon. getAdapter wraps the list in a
 * UFAdapter.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.JBaseAdapter;
import br.daldatix.forca.adapters.UFAdapter;
import br.daldatix.forca.beans.UF;

import java.util.ArrayList;
import java.util.List;

public abstract class ListaCliSelecaoUF extends JBaseListaSelecao<UF>
{

	// *****************************************************************************************************
	/**
	 * Lista com seleção de item
	 */
	// *****************************************************************************************************
	public ListaCliSelecaoUF(Activity p_context, String p_uf)
	{
		super(p_context, "Estado", p_uf);
	}

	
	// *****************************************************************************************************
	/**
	 * Popula a lista para ser exibida
	 */
	// *****************************************************************************************************
	@Override
	protected List<UF> getLista()
	{
		// Stays empty when opening or querying fails, because the SQLiteException is only logged.
		List<UF> lista = new ArrayList<UF>();
		
		try 
		{
			db = context.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);

			// a UF pré-definida é passada como parâmetro da consulta
			cursor = db.rawQuery("select " +
					"	distinct munuf as descricao, " +
					"	0 as codigo," +
					"	case when ? = munuf " +
					"		then 1 " +
					"		else 0 " +
					"	end as checado " +
					"from mun order by munuf ", new String[] { String.valueOf(cod_string_pre_definido) });
			

			// The query returns one row per distinct munuf, and codigo is the literal 0 on each
			// row, so only the description tells the states apart.
			if(cursor != null)
			{
				if(cursor.moveToFirst()) 
				{
					do 
					{
						int SElECIONADO = cursor.getInt(cursor.getColumnIndex("checado"));
						
						int imagem = R.drawable.ic_spinner_unchecked;
	
						// Any checado value other than 1 keeps the unchecked icon; with
						// pre-defined 'SP', only the row 'SP' gets the checked one.
						if (SElECIONADO == 0)
							imagem = R.drawable.ic_spinner_unchecked;
						else if (SElECIONADO == 1)
							imagem = R.drawable.ic_spinner_checked;
						

						// adicionar as colunas
						UF item = new UF();
						item.setCodigo(cursor.getInt(cursor.getColumnIndex("codigo")));
						item.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
						item.setImage(imagem);

						lista.add(item);

					} while(cursor.moveToNext());

				}
				
			
				cursor.close();
			}			
		}
		catch(SQLiteException se ) 
		{
			Log.e("forca", "Erro ao criar/abrir banco UF: "); 
		}
		finally
		{
			// The database is closed on every path, after the cursor has been read.
			if (db != null)
				db.close();
		}

		
		return lista;
	}

	
	@Override
	protected JBaseAdapter<UF> getAdapter(List<UF> pLista)
	{
		return new UFAdapter(context, pLista); 
	}

}
