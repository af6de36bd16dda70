package erp;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Stand-in for the ERP's FTP server (not the real ERP), on loopback, with Apache FtpServer: user
 * "dev" with the app's password, whose root holds the folder the backup is sent to,
 * /var/www/html/ipedi/ (pasta()). Port: system property erp.porta.ftp (default 0: any free port).
 */
public class ServidorFtp {

	private static FtpServer atual;
	private static Listener escuta;
	private static File raiz;

	public static synchronized void iniciar() throws IOException, FtpException {
		if (atual != null)
			return;
		raiz = Files.createTempDirectory("erp-ftp").toFile();
		pasta().mkdirs();
		BaseUser usuario = new BaseUser();
		usuario.setName("dev");
		usuario.setPassword("FTP_PASSWORD");
		usuario.setHomeDirectory(raiz.getPath());
		usuario.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		FtpServerFactory fabrica = new FtpServerFactory();
		fabrica.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		fabrica.getUserManager().save(usuario);
		ListenerFactory ouvinte = new ListenerFactory();
		ouvinte.setServerAddress("127.0.0.1");
		ouvinte.setPort(Integer.getInteger("erp.porta.ftp", 0));
		escuta = ouvinte.createListener();
		fabrica.addListener("default", escuta);
		atual = fabrica.createServer();
		atual.start();
	}

	public static synchronized void parar() {
		if (atual != null) {
			atual.stop();
			atual = null;
		}
	}

	/** The port it listens on. */
	public static synchronized int porta() {
		return escuta.getPort();
	}

	/** The folder that receives the backups. */
	public static File pasta() {
		return new File(raiz, "var/www/html/ipedi");
	}
}
