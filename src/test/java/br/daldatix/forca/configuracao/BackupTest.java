/*
 * Tests the backup screen reached from options menu item 6 while the local ServidorErp runs.
 * enviar() drives one backup with sending turned on. zips() finds the zip files in Downloads whose
 * names end in _10.zip. The two tests compare that local folder with the FTP folder, after a
 * successful upload and after a refused one.
 */
package br.daldatix.forca.configuracao;

import android.os.Environment;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.zip.ZipFile;

import br.daldatix.forca.Ambiente;
import br.daldatix.forca.BackupDados;
import br.daldatix.forca.R;
import br.daldatix.forca.visual.ListaMenu;
import erp.ServidorErp;
import erp.ServidorFtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Backup (options menu id 6): dbl zipped into Downloads and, with "Enviar", sent to the ERP's FTP. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

	@Before
	public void iniciarServidor() throws Exception {
		ServidorErp.iniciar();
	}

	/** Runs the backup with "Enviar" checked; returns the message it ends with. */
	private static String enviar() throws Exception {
		ListaMenu menu = Ambiente.abrirMenu();
		// The conf is pointed at the server after the menu opens and before the backup screen
		// reads it.
		Ambiente.apontarParaServidor();
		menu.onMenuItemSelected(0, new RoboMenuItem(6));
		BackupDados tela = Ambiente.seguir(menu, BackupDados.class);
		((CheckBox) tela.findViewById(R.id.cBEnviar)).setChecked(true);
		tela.findViewById(R.id.botao).performClick();
		return Ambiente.mensagemFinal();
	}

	private static File[] zips() {
		// Only names with the _10.zip ending are counted, so other files in Downloads do not
		// affect the counts.
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles((d, n) -> n.endsWith("_10.zip"));
	}

	@Test
	public void enviaOZipDoDblAoFtpEApagaOLocal() throws Exception {
		assertEquals("Arquivo enviado com sucesso", enviar());
		// A successful send deletes the local zip, so none is left in Downloads.
		assertEquals(0, zips().length);
		File[] enviados = ServidorFtp.pasta().listFiles((d, n) -> n.endsWith("_10.zip"));
		assertTrue(enviados.length > 0);
		// The last file listed is opened and must contain an entry named dbl; try-with-resources
		// closes the zip.
		try (ZipFile zip = new ZipFile(enviados[enviados.length - 1])) {
			assertNotNull(zip.getEntry("dbl"));
		}
	}

	@Test
	public void envioRecusadoMostraOErroEGuardaOZip() throws Exception {
		File pasta = ServidorFtp.pasta();
		File fora = new File(pasta.getParentFile(), "fora");
		// Renaming the FTP folder away makes the server refuse the upload with a 550 reply, and
		// the local zip must then remain.
		assertTrue(pasta.renameTo(fora));
		try {
			assertTrue(enviar().startsWith(" erro 550"));
			assertEquals(1, zips().length);
		} finally {
			// The folder is renamed back in finally so that later tests find the FTP folder.
			fora.renameTo(pasta);
		}
	}
}
