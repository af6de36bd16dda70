/*
 * Reads one order from dbl by the _idped extra, shows its code, client and status line, lists its
 * ERP replies one text line each, and then marks the reply as seen. The same one-element argument
 * array binds the order id in the header query, the reply query (through pedrpedcod) and the
 * update.
 */
package br.daldatix.forca.pedido;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaHistPedBean;
import br.daldatix.forca.modelos.pedido.StatusPedido;
import br.daldatix.forca.transmissao.StatusPedidoERP;

import java.util.ArrayList;
import java.util.List;

/**
 * The ERP's replies to one order (pedr, newest first) with its status, ERP status and cut; opening
 * it marks the reply seen.
 */
public class RespostaPedido extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resposta_pedido);
		String[] idped = { String.valueOf(getIntent().getIntExtra("_idped", 0)) };

		SQLiteDatabase db = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
		try {
			Cursor c = db.rawQuery("select pedcod, pedclides, pedsta, pedstaerp, pedpossuicorte from ped where _id = ?", idped);
			if (c.moveToFirst()) {
				ListaHistPedBean ped = new ListaHistPedBean();
				ped.setPedSta(c.getString(2));
				ped.setStatusERP(StatusPedidoERP.from(c.getString(3)));
				// The cut flag is true only when the column holds exactly "S"; null or any other
				// value means no cut.
				ped.setPossuiCorte("S".equals(c.getString(4)));
				((TextView) findViewById(R.id.txtPedido)).setText("Pedido " + c.getInt(0) + " - " + c.getString(1));
				((TextView) findViewById(R.id.txtStatusERP)).setText(ped.getStatus().getDescricao() + " " + ped.StatusPInfo());
			}
			c.close();

			List<String> respostas = new ArrayList<String>();
			// SQLite formats each reply date as dd/mm/yyyy; the highest _id comes first, and each
			// status sigla is turned into its description.
			c = db.rawQuery("select strftime('%d/%m/%Y', pedrdt), pedrsta, pedrmens from pedr where pedrpedcod = ? order by _id desc", idped);
			while (c.moveToNext()) {
				respostas.add(c.getString(0) + " - " + StatusPedido.fromSigla(c.getString(1)).getDescricao() + ": " + c.getString(2));
			}
			c.close();
			((ListView) findViewById(R.id.listView1)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, respostas));

			// The seen flag is set only after both reads succeed; the finally block closes the
			// database even if a query throws.
			db.execSQL("update ped set ped_resposta_visualizada = 'S' where _id = ?", idped);
		} finally {
			db.close();
		}
	}
}
