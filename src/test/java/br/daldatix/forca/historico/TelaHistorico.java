package br.daldatix.forca.historico;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.visual.ListaHistPed;
import br.daldatix.forca.visual.ListaMenu;

import static org.robolectric.Shadows.shadowOf;


/** Test helper: orders in dbl, the history opened from the menu, its options and dialogs. */
class TelaHistorico {

	static SQLiteDatabase dbl;

	/**
	 * Orders (rows newest first): _id 1 pedcod 101 L client 1, _id 2 pedcod 102 L client 99 (unknown
	 * to the ERP), _id 3 pedcod 103 P client 2; one item each, 2 x 10.00.
	 */
	static ListaHistPed abrir() throws Exception {
		ListaMenu menu = Ambiente.abrirMenu();
		dbl = menu.openOrCreateDatabase("dbl", 0, null);
		pedido(1, 101, "L", 1, 1);
		pedido(2, 102, "L", 99, 2);
		pedido(3, 103, "P", 2, 3);
		Ambiente.clicar(menu, "Pedidos");
		return Ambiente.seguir(menu, ListaHistPed.class);
	}

	private static void pedido(int id, int pedcod, String sta, int clicod, int procod) {
		dbl.execSQL("insert into ped (_id, pedcod, pedvalido, pedsta, pedclicod, pedclides, pedclifan, pedfilcod, pedfildes, pedtvcod,"
				+ " pedplpgcod, pedplpgdes, pedcobcod, pedcobdes, peddtlan) values (?,?,'S',?,?,?,?,1,'MATRIZ',1,1,'A VISTA',1,'BOLETO',"
				+ " '2026-12-01 10:00:00')", new Object[] { id, pedcod, sta, clicod, "CLIENTE " + clicod, "FANTASIA " + clicod });
		dbl.execSQL("insert into pedi (pedipedcod, pediprocod, pediprodes, pediproemb, pedivl, pedivltab, pediqt)"
				+ " values (?,?,?,'CX',10,10,2)", new Object[] { id, procod, "PRODUTO " + procod });
	}

	/** Long-press on a row, then the option with this label. */
	static void opcao(ListaHistPed tela, int linha, String opcao) {
		ListView lv = tela.findViewById(R.id.listView1);
		tela.onItemLongClick(lv, null, linha, linha);
		Dialogos.escolher(opcao);
	}

	/** The next screen started, passing over the menu's permission request (it names no screen). */
	static Intent proxima(Activity tela) {
		Intent intent;
		do
			intent = shadowOf(tela).getNextStartedActivity();
		while (intent != null && intent.getComponent() == null);
		return intent;
	}

	/**
	 * Runs the main looper until the screen opens a chooser (the PDF is made on a worker thread);
	 * returns the intent offered in it. Other started intents (the menu's permission request) pass.
	 */
	static Intent esperarEscolha(Activity tela) throws InterruptedException {
		Ambiente.raizDoFileProvider();
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(tela).getNextStartedActivity();
			if (intent != null && Intent.ACTION_CHOOSER.equals(intent.getAction()))
				return intent.getParcelableExtra(Intent.EXTRA_INTENT);
			if (intent == null)
				Thread.sleep(50);
		}
		throw new AssertionError("nenhuma escolha aberta");
	}
}
