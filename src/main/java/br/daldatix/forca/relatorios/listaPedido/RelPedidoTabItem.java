/*
 * Lists the items of one order. onCreate reads pvcod from the intent, finds the ListView and calls
 * buscarDados. buscarDados gets the rows from getListaItens and binds them through
 * RelPedidoTabItemAdapter with fast scrolling turned on. getListaItens opens the local database
 * "dbl" and reads the clipedi rows for the order, sorted by product description. It turns each row
 * into a RelPedidoTabItemBean whose money fields are already formatted as text.
 */
package br.daldatix.forca.relatorios.listaPedido;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import br.daldatix.forca.LibAuxiliares.Moeda;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.RelPedidoTabItemAdapter;
import br.daldatix.forca.beans.RelPedidoTabItemBean;

import java.util.ArrayList;
import java.util.List;

public class RelPedidoTabItem extends JBaseRelPedidoTab {
	private RelPedidoTabItemAdapter adapter;
	private List<RelPedidoTabItemBean> itemList;
	private ListView lv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rel_item_pedido_main);
		
		Intent i = getIntent();
		if (i != null) {
			Bundle b = i.getExtras();
			if (b != null) {
				pvcod = b.getString("pvcod");
			}
		}
		
		//crio uma instancia do list do mainview
		lv = (ListView)findViewById(R.id.listView1);	
					

		buscarDados();
	}

	/**
	 * Busca a lista de itens
	 * @return A lista
	 */	
	public List<RelPedidoTabItemBean> getListaItens(){ 
		// A fresh list is created on each call, so a repeated load replaces the old items instead
		// of appending to them. The list stays empty if the query fails or finds no rows.
		itemList = new ArrayList<RelPedidoTabItemBean>();
		
		SQLiteDatabase sqliteDB = null;
		try {
			
			sqliteDB = openOrCreateDatabase("dbl", SQLiteDatabase.OPEN_READWRITE,null);
			// Embalagem, table value and discount are constants in the query, so every item shows
			// "." and zero for them. The integer cast drops any fraction of the quantity, so 2.5
			// becomes 2.
			String sql = "select clipediprocod||' - '||clipediprodes as produto "+
					     "\t\t\t,'.' as embalagem "+
						 "\t\t\t\t,clipedivl as vlvenda"+
						 "\t\t\t,0.0000 as vltabela"+
						 "\t\t\t\t,0.0000 as desconto "+
					     "\t\t\t,cast(clipediqt as integer)  as qtde "+
					     "from clipedi "+
		                 "\t\t\t\t\t"+
						 "where clipedipedcod =  ? "+
						 "order by clipediprodes ";
			 Cursor c = null;
			 Log.i("ipedi",sql);
			 c = sqliteDB.rawQuery(sql, new String[] { pvcod });
			 if (c != null) {
				 if (c.moveToFirst()) {
					 // Using do/while after moveToFirst visits every row exactly once, including
					 // the first one.
					 do {
						 //pegando o valor
						 RelPedidoTabItemBean item = new RelPedidoTabItemBean();
						 item.setProduto(c.getString(c.getColumnIndex("produto")));
						 item.setEmbalagem(c.getString(c.getColumnIndex("embalagem")));
						 item.setDesc(Moeda.mascaraDinheiro(c.getFloat(c.getColumnIndex("desconto")), Moeda.DINHEIRO_REAL));
						 item.setVltabela(Moeda.mascaraDinheiro(c.getFloat(c.getColumnIndex("vltabela")), Moeda.DINHEIRO_REAL));
						 item.setVlvenda(Moeda.mascaraDinheiro(c.getFloat(c.getColumnIndex("vlvenda")), Moeda.DINHEIRO_REAL));
						 item.setQtde(c.getString(c.getColumnIndex("qtde")));
						 itemList.add(item);
					 } while (c.moveToNext());
				 }
				 c.close();
			 }
			 
		} catch (SQLException e) {
			Log.e("forca", "Erro ao buscar: " + e.toString())
;		    
		} finally {
			if (sqliteDB != null) {
				sqliteDB.close();
			}
		}
		return itemList;
	}
	
	@Override
	public void onBackPressed()
	{
	    Log.i("ipedi", "Back key pressed");
	   // Pressing back ends this activity directly through finish.
	   finish();
	}

	@Override
	public void buscarDados() {
		// The adapter is rebuilt around the new list on each load and then attached to lv.
		itemList = getListaItens();
		adapter = new RelPedidoTabItemAdapter(this, itemList);
	    //seto os dados como preenchi na tabela
		lv.setAdapter(adapter);
		//deixo a rolagem instantanea
		lv.setFastScrollEnabled(true);
	}

}
