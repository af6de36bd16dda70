package br.daldatix.forca.historico;

import android.app.AlertDialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: choosing from the latest dialog, waiting for the dialog a send shows. */
class Dialogos {

	static void escolher(String item) {
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] itens = shadowOf(dialogo).getItems();
		for (int i = 0; i < itens.length; i++) {
			if (itens[i].toString().equals(item)) {
				shadowOf(dialogo).clickOnItem(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("sem a opção " + item);
	}

	/** Runs the main looper until a new dialog with this title shows (sending runs on a worker thread). */
	static AlertDialog esperar(String titulo, AlertDialog anterior) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
			if (dialogo != anterior && dialogo != null && titulo.equals(String.valueOf(shadowOf(dialogo).getTitle())))
				return dialogo;
			Thread.sleep(50);
		}
		fail("sem o diálogo " + titulo);
		return null;
	}
}
