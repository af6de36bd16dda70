package erp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Stand-in for the ERP's web server (not the real ERP), on loopback. It serves:
 * - the update link (any other path, e.g. the configured /obterDados?rca=10): the text "ipedi/dbr",
 *   the path of the company's database under the server;
 * - the same link with tipo=1: the XML import, one bloco per "create table" of
 *   ServidorErp.comandosImportacao() (its drop, its create and the inserts after it);
 * - /ipedi/dbr: dbr made now from stubs/erp/dbr;
 * - /ipedi/imagens/NAME: the product photo stubs/erp/imagens/NAME;
 * - /ipedi/NAME.apk: the app's package, the build's target/app-resources.ap_.
 * Port: system property erp.porta.http (default 0: any free port, see porta()).
 */
public class ServidorHttp {

	private static HttpServer atual;

	public static synchronized void iniciar() throws IOException {
		if (atual != null)
			return;
		atual = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("erp.porta.http", 0)), 0);
		atual.createContext("/", troca -> {
			try {
				atender(troca);
			} catch (Exception e) {
				e.printStackTrace();
				troca.sendResponseHeaders(500, -1);
				troca.close();
			}
		});
		atual.start();
	}

	public static synchronized void parar() {
		if (atual != null) {
			atual.stop(0);
			atual = null;
		}
	}

	/** The port it listens on, 0 when stopped. */
	public static synchronized int porta() {
		return atual == null ? 0 : atual.getAddress().getPort();
	}

	private static void atender(HttpExchange troca) throws IOException {
		String caminho = troca.getRequestURI().getPath();
		String consulta = troca.getRequestURI().getQuery();
		byte[] corpo;
		if (caminho.equals("/ipedi/dbr")) {
			File dbr = File.createTempFile("dbr", null);
			corpo = Files.readAllBytes(ServidorErp.criarDbr(dbr).toPath());
			dbr.delete();
		} else if (caminho.startsWith("/ipedi/imagens/")) {
			corpo = arquivo(new File(ServidorErp.PASTA, "imagens/" + new File(caminho).getName()));
		} else if (caminho.endsWith(".apk")) {
			corpo = arquivo(new File("target/app-resources.ap_"));
		} else if (consulta != null && consulta.contains("tipo=1")) {
			corpo = importacao().getBytes(StandardCharsets.UTF_8);
		} else {
			corpo = "ipedi/dbr".getBytes(StandardCharsets.UTF_8);
		}
		troca.sendResponseHeaders(corpo == null ? 404 : 200, corpo == null ? -1 : corpo.length);
		if (corpo != null)
			try (OutputStream saida = troca.getResponseBody()) {
				saida.write(corpo);
			}
		troca.close();
	}

	private static byte[] arquivo(File arquivo) throws IOException {
		return arquivo.isFile() ? Files.readAllBytes(arquivo.toPath()) : null;
	}

	/** The XML import: each "create table T" starts a bloco with "drop table if exists T". */
	static String importacao() throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<importacao>");
		List<String> comandos = ServidorErp.comandosImportacao();
		boolean aberto = false;
		for (String sql : comandos) {
			if (sql.toLowerCase().startsWith("create table")) {
				String tabela = sql.substring("create table".length()).trim().split("[\\s(]")[0];
				xml.append(aberto ? "</bloco>" : "").append("\n<bloco><descricao>").append(tabela)
						.append("</descricao><drop>drop table if exists ").append(tabela).append("</drop>")
						.append("<create>").append(escapar(sql)).append("</create>");
				aberto = true;
			} else if (aberto) {
				xml.append("\n<insert>").append(escapar(sql)).append("</insert>");
			}
		}
		return xml.append(aberto ? "</bloco>" : "").append("\n</importacao>\n").toString();
	}

	private static String escapar(String texto) {
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
