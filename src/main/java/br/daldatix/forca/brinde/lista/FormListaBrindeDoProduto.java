package br.daldatix.forca.brinde.lista;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ExpandableListView;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaBrindeAdapter;
import br.daldatix.forca.beans.ListaBrindeBeanFilho;
import br.daldatix.forca.beans.ListaBrindeBeanPai;
import br.daldatix.forca.modelos.brinde.Brinde;
import br.daldatix.forca.modelos.brinde.Componente;
import br.daldatix.forca.modelos.brinde.Premio;
import br.daldatix.forca.repositorio.RepositorioBrinde;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The gifts a product takes part in (extra procod, long): each gift with its prizes, and the
 * products to buy for it. It only shows them; nothing is written to the order.
 */
public class FormListaBrindeDoProduto extends Activity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.lista_brinde_main);
		long procod = getIntent().getLongExtra("procod", 0);

		DecimalFormat qtde = new DecimalFormat("#.###");
		List<ListaBrindeBeanPai> lista = new ArrayList<ListaBrindeBeanPai>();
		SQLiteDatabase dbr = openOrCreateDatabase("dbr", MODE_PRIVATE, null);
		RepositorioBrinde repositorio = new RepositorioBrinde(dbr);
		Cursor c = dbr.rawQuery("select distinct brindecompbrindecod from brindecomp where brindecompprocod = ?",
				new String[] { String.valueOf(procod) });
		while (c.moveToNext()) {
			// An empty Brinde (code 0) comes back when the gift is missing or its dates are invalid.
			Brinde brinde = repositorio.buscarBrinde(c.getInt(0));
			if (brinde.Codigo() == 0)
				continue;
			String premio = "";
			for (Premio p : brinde.ListaPremios())
				premio += "Ganhe " + qtde.format(p.Quantidade()) + " " + p.Embalagem().Unidade() + " " + p.Descricao() + "\n";
			ListaBrindeBeanPai pai = new ListaBrindeBeanPai(brinde.Descricao(), premio.trim());
			for (Componente comp : brinde.ListaComponentes())
				pai.getArrayFilhos().add(new ListaBrindeBeanFilho("Compre " + qtde.format(comp.Quantidade()) + " " + comp.Embalagem().Unidade() + " " + comp.Descricao()));
			lista.add(pai);
		}
		c.close();
		dbr.close();

		ExpandableListView lv = (ExpandableListView) findViewById(R.id.listView1);
		lv.setAdapter(new ListaBrindeAdapter(this, lista));
		for (int i = 0; i < lista.size(); i++)
			lv.expandGroup(i);
	}
}
