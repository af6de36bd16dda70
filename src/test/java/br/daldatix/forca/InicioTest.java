/*
 * Checks the paths from Splash. Each test rebuilds dbr; when the conf holds no login password
 * Splash goes straight to the menu, and abrirLoginComSenha writes one so that Splash leads to
 * Login instead. The right password must take the user on to the menu, and a wrong one must show
 * the warning and keep Login open.
 */
package br.daldatix.forca;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.daldatix.forca.visual.ListaMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start: Splash, then the login when the ERP sets an access password, then the menu. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	/**
	 * JUnit builds a new instance for each test, so this captures the handler that was in place
	 * before that test ran.
	 */
	private final Thread.UncaughtExceptionHandler tratador = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restaurarTratador() {
		// Splash installs a handler that ends the JVM
		Thread.setDefaultUncaughtExceptionHandler(tratador);
	}

	private Login abrirLoginComSenha() throws Exception {
		Ambiente.prepararDbr();
		Ambiente.executar("dbr", "update conf set conf_senha_login = 's3nha'");
		return Ambiente.seguir(Robolectric.buildActivity(Splash.class).setup().get(), Login.class);
	}

	@Test
	public void splashSemSenhaDeAcessoAbreOMenu() throws Exception {
		Ambiente.prepararDbr();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Ambiente.seguir(splash, ListaMenu.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loginComASenhaCertaAbreOMenu() throws Exception {
		Login login = abrirLoginComSenha();
		assertEquals("RCA: 10", ((TextView) login.findViewById(R.id.txtRCA)).getText().toString());
		((TextView) login.findViewById(R.id.txtSenha)).setText(" s3nha ");
		login.findViewById(R.id.btEntrar).performClick();
		Ambiente.seguir(login, ListaMenu.class);
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginComSenhaErradaAvisaEFica() throws Exception {
		Login login = abrirLoginComSenha();
		View aviso = login.findViewById(R.id.txtSenhaInvalida);
		// The warning starts hidden; it is INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, aviso.getVisibility());
		((TextView) login.findViewById(R.id.txtSenha)).setText("outra");
		login.findViewById(R.id.btEntrar).performClick();
		assertEquals(View.VISIBLE, aviso.getVisibility());
		assertFalse(login.isFinishing());
	}
}
