/*
 * Launches the app as a user would and records what it shows, rather than asserting anything. It
 * starts ServidorErp, gives the app its dbr, builds Splash and follows it to ListaMenu; for each
 * screen, mostrar lays out the window at a fixed size, prints the visible view tree through
 * imprimir and draws the window into a PNG under target. The finally block stops the server and
 * puts back the default uncaught-exception handler that was saved before Splash ran.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import br.daldatix.forca.visual.ListaMenu;
import erp.ServidorErp;

/**
 * The start (not a test: surefire skips this name): `mvn -q test -Dtest=Iniciar`. Starts the ERP
 * stand-in on loopback, gives the app its dbr, launches Splash, follows it to the main menu, prints
 * each screen's views and writes its picture to target/inicio-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar {

	@Test
	public void iniciar() throws Exception {
		// Saved before Splash is built, because Splash replaces the default handler.
		Thread.UncaughtExceptionHandler tratador = Thread.getDefaultUncaughtExceptionHandler();
		ServidorErp.iniciar();
		try {
			Ambiente.prepararDbr();
			Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
			mostrar(splash, "splash");
			ListaMenu menu = Ambiente.seguir(splash, ListaMenu.class);
			mostrar(menu, "menu");
		} finally {
			ServidorErp.parar();
			Thread.setDefaultUncaughtExceptionHandler(tratador);
		}
	}

	private static void mostrar(Activity tela, String nome) throws Exception {
		View raiz = tela.getWindow().getDecorView();
		// Measured and laid out at exactly 320 × 470 so the drawing fills the bitmap created below
		// with the same size.
		raiz.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		raiz.layout(0, 0, 320, 470);
		System.out.println("== " + tela.getClass().getSimpleName() + ": " + tela.getTitle());
		imprimir(raiz, "  ");
		Bitmap imagem = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(imagem));
		File arquivo = new File("target/inicio-" + nome + ".png");
		try (FileOutputStream saida = new FileOutputStream(arquivo)) {
			imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
		}
		System.out.println("   imagem: " + arquivo.getAbsolutePath());
	}

	private static void imprimir(View view, String recuo) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Only views with a positive id get a resource name, since views without an id have none
		// to look up.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String texto = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(recuo + view.getClass().getSimpleName() + id + texto);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				imprimir(((ViewGroup) view).getChildAt(i), recuo + "  ");
	}
}
