/*
 * Builds the selectable list of sale types titled "Tipo de Venda" from table tv in the local
 * database dbr, ordered by description. getLista marks the row whose tvcod equals the pre-defined
 * code as checked and gives it the checked spinner icon. When bonus types are not allowed, it
 * shows rows of type 'BO' in red and flags them as not selectable. getAdapter wraps the list in a
 * TVAdapter.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.JBaseAdapter;
import br.daldatix.forca.adapters.TVAdapter;
import br.daldatix.forca.beans.TV;

import java.util.ArrayList;
import java.util.List;

public abstract class ListaCabPedListaSelecaoTV extends JBaseListaSelecao<TV>
{
	// restringe a seleção de TV para bonificação
	private boolean permiteBonificacao = true;


	// *****************************************************************************************************
	/**
	 * Lista com seleção de itens
	 */
	// *****************************************************************************************************
	public ListaCabPedListaSelecaoTV(Activity p_context, int p_plcod)
	{
		super(p_context, "Tipo de Venda", p_plcod);
	}

	// *****************************************************************************************************
	/**
	 * Lista com seleção de itens
	 */
	// *****************************************************************************************************
	public ListaCabPedListaSelecaoTV(Activity p_context, int p_plcod, boolean p_permiteBonificacao)
	{
		super(p_context, "Tipo de Venda", p_plcod);
		this.permiteBonificacao = p_permiteBonificacao;
	}

	
	// *****************************************************************************************************
	/**
	 * Popula a lista para ser exibida
	 */
	// *****************************************************************************************************
	@Override
	protected List<TV> getLista()
	{
		// Returned even when a SQLiteException is caught, so the caller gets a possibly empty list
		// instead of an exception.
		List<TV> lista = new ArrayList<TV>();
		
		try 
		{
			db = context.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);

			
			// Defaults are SQL literals, so every row gets a black font and 'S'.
			String COR_FONTE = " '#000000' ";
			String SELECIONAVEL = " 'S' ";

			if (!permiteBonificacao)
			{
				// Per-row SQL expressions: a row with tvtipo 'BO' yields '#FF0000' and 'N', and
				// any other row yields '#000000' and 'S'.
				COR_FONTE = " case when tvtipo = 'BO' " +
								"		then '#FF0000' " +
								"		else '#000000' " +
								"	end ";

				SELECIONAVEL = " case when tvtipo = 'BO' " +
						"		then 'N' " +
						"		else 'S' " +
						"	end ";
			}

			// The aliases are appended after the branch so both forms produce the columns corfonte
			// and selecionavel that the loop reads by name.
			COR_FONTE += " as corfonte ";
			SELECIONAVEL += " as selecionavel ";

						
			// checado is 1 only where tvcod equals cod_pre_definido; with code 3, the row with
			// tvcod 3 gets 1 and all others 0.
			cursor = db.rawQuery("select " +
					"	tvcod as codigo, " +
					"	tvdes as descricao, " +
					"	case when "+cod_pre_definido+" = tvcod " +
					"		then 1 " +
					"		else 0 " +
					"	end as checado " +
					"	,"+COR_FONTE +
					"	,"+SELECIONAVEL +
					"from tv order by tvdes ", null);
			

			if(cursor != null)
			{
				if(cursor.moveToFirst()) 
				{
					do 
					{
						int SElECIONADO = cursor.getInt(cursor.getColumnIndex("checado"));
						
						int imagem = R.drawable.ic_spinner_unchecked;
	
						// Any checado value other than 1 keeps the unchecked icon set just above.
						if (SElECIONADO == 0)
							imagem = R.drawable.ic_spinner_unchecked;
						else if (SElECIONADO == 1)
							imagem = R.drawable.ic_spinner_checked;
						

						// adicionar as colunas
						TV item = new TV();
						item.setCodigo(cursor.getInt(cursor.getColumnIndex("codigo")));
						item.setDescricao(cursor.getString(cursor.getColumnIndex("descricao")));
						item.setImage(imagem);
						item.setCorFonte(cursor.getString(cursor.getColumnIndex("corfonte")));
						// Only the exact text 'S' makes an item selectable.
						item.setSelecionavel(cursor.getString(cursor.getColumnIndex("selecionavel")).equals("S") ? true : false);

						lista.add(item);

					} while(cursor.moveToNext());

				}
	
				cursor.close();
			}			
		}
		catch(SQLiteException se ) 
		{
			Log.e("forca", "Erro ao criar/abrir banco Tipo de Venda: " + se.getMessage());
		}
		finally
		{
			// The database is closed on every path, after the cursor has been read and closed.
			if (db != null)
				db.close();
		}

		
		return lista;
	}


	@Override
	protected JBaseAdapter<TV> getAdapter(List<TV> pLista)
	{
		return new TVAdapter(context, pLista);
	}



}
