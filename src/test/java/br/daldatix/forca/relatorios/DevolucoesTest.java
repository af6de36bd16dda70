/*
 * Robolectric tests for the Devoluções list, opened from the menu. tela takes a snapshot made of
 * the period, the total value, the count and each listed note's number; menu clicks an options
 * item and returns the newest dialog; ok confirms a dialog and idles the main looper. Sorting,
 * filtering and clearing the filter are each checked by comparing snapshots. The expected period
 * is the current month as MM/yyyy, so it follows the date of the run.
 */
package br.daldatix.forca.relatorios;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaRDevolBean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Devoluções: the returns with period, total and count; filter, clear filter, sort. */
@RunWith(RobolectricTestRunner.class)
public class DevolucoesTest {

	private ListaRDevol devolucoes;

	/** Period, total value and count, then the return notes as listed. */
	private List<String> tela() {
		List<String> tela = new ArrayList<String>();
		// The three header texts come first, in the order period, total value, count.
		for (int id : new int[] { R.id.txtPeriodo, R.id.txtValorTotal, R.id.txtQtdeTotal })
			tela.add(((TextView) devolucoes.findViewById(id)).getText().toString());
		ListView lv = devolucoes.findViewById(R.id.listView1);
		// Characters 13 to 16 of each note's text, which the tests compare as numbers such as
		// "5003"; a shorter text would throw.
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			tela.add(((ListaRDevolBean) lv.getAdapter().getItem(i)).getNota_devol().substring(13, 17));
		return tela;
	}

	private AlertDialog menu(int item) {
		// Item ids as the tests use them: 99 sort, 0 filter, 1 clear filter.
		shadowOf(devolucoes).clickMenuItem(item);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void ok(AlertDialog dialogo) {
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the list refresh before tela reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void doMenuAsDevolucoesComTotaisEAOrdenacao() throws Exception {
		devolucoes = Ambiente.abrirDoMenu("Devoluções", ListaRDevol.class);
		String periodo = new SimpleDateFormat("MM/yyyy").format(new Date());
		assertEquals(Arrays.asList(periodo, "326,40", "4", "5003", "5002", "5001", "5004"), tela());

		// Sort option 3 with decreasing order puts 5002 first; the total and count stay 326,40 and
		// 4, since sorting removes nothing.
		AlertDialog ordenacao = menu(99);
		((Spinner) ordenacao.findViewById(R.id.spin1)).setSelection(3);
		((RadioButton) ordenacao.findViewById(R.id.rb_1_decres)).setChecked(true);
		ok(ordenacao);
		assertEquals(Arrays.asList(periodo, "326,40", "4", "5002", "5001", "5004", "5003"), tela());
	}

	@Test
	public void oFiltroRestringeAListaEOTotalELimparVolta() throws Exception {
		devolucoes = Ambiente.abrirDoMenu("Devoluções", ListaRDevol.class);
		String periodo = new SimpleDateFormat("MM/yyyy").format(new Date());
		// The client text "central" leaves notes 5003 and 5002, totalling 165,90.
		AlertDialog filtro = menu(0);
		((EditText) filtro.findViewById(R.id.editTextCliente)).setText("central");
		ok(filtro);
		assertEquals(Arrays.asList(periodo, "165,90", "2", "5003", "5002"), tela());

		// With the value 120 also set, one note of 120,00 remains.
		filtro = menu(0);
		((EditText) filtro.findViewById(R.id.editTextValor)).setText("120");
		ok(filtro);
		assertEquals(Arrays.asList(periodo, "120,00", "1", "5002"), tela());

		// Clearing the filter restores the full list and totals without a confirming dialog.
		menu(1);
		assertEquals(Arrays.asList(periodo, "326,40", "4", "5003", "5002", "5001", "5004"), tela());
	}
}
