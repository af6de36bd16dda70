/*
 * Builds the selectable list of municipalities titled "Municipio" from table mun in the local
 * database dbr, ordered by code and then description. getLista marks the row whose muncod equals
 * the code passed to the constructor as checked and picks the matching spinner icon. getAdapter
 * wraps the list in a MunicipioAdapter.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.JBaseAdapter;
import br.daldatix.forca.adapters.MunicipioAdapter;
import br.daldatix.forca.beans.Municipio;

import java.util.ArrayList;
import java.util.List;

public abstract class ListaCliSelecaoMunicipio extends JBaseListaSelecao<Municipio>
{

	// *****************************************************************************************************
	/**
	 * Lista com seleção de item
	 */
	// *****************************************************************************************************
	public ListaCliSelecaoMunicipio(Activity p_context, int p_muncod)
	{
		super(p_context, "Municipio",p_muncod);
	}

	
	// *****************************************************************************************************
	/**
	 * Popula a lista para ser exibida
	 */
	// *****************************************************************************************************
	@Override
	protected List<Municipio> getLista()
	{
		// Stays empty if opening or querying fails, because the SQLiteException is only logged.
		List<Municipio> lista = new ArrayList<Municipio>();
		
		try 
		{
			db = context.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);

						
			// checado is 1 for the municipality whose muncod equals cod_pre_definido, and 0 for
			// every other row; with code 10, only muncod 10 is checked.
			cursor = db.rawQuery("select "+
					"	muncod as codigo, "+
					"	mundes as descricao, "+
					"	case "+
					"		when "+cod_pre_definido+"=muncod then 1 "+ 
					"		else 0 "+
					"	end as checado "+
					"from mun "+
					"order by muncod,mundes ", null);
			

			if(cursor != null)
			{
				if(cursor.moveToFirst()) 
				{
					do 
					{
						int SElECIONADO = cursor.getInt(cursor.getColumnIndex("checado"));
						
						int imagem = R.drawable.ic_spinner_unchecked;
	
						// Any checado value other than 1 keeps the unchecked icon.
						if (SElECIONADO == 0)
							imagem = R.drawable.ic_spinner_unchecked;
						else if (SElECIONADO == 1)
							imagem = R.drawable.ic_spinner_checked;
						

						// adicionar as colunas
						Municipio item = new Municipio();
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
			Log.e("forca", "Erro ao criar/abrir banco cobrança: ");
		}
		finally
		{
			// The database is closed on every path, whether the query succeeded or threw.
			if (db != null)
				db.close();
		}

		
		return lista;
	}


	@Override
	protected JBaseAdapter<Municipio> getAdapter(List<Municipio> pLista)
	{
		return new MunicipioAdapter(context, pLista); 
	}



}
