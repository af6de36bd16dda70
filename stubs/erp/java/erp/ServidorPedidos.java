package erp;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ERP's order receiver (not the real ERP), on loopback. It reads the strings the
 * app writes (writeUTF) up to "i!": orders ("pvcab" ... "pvfim", as RemetentePedido sends them) and
 * non-sales ("nvcab" ... "nvfim", RemetenteNaoVenda). It answers each one from what it received,
 * checked against its own dbr (made from stubs/erp/dbr): accepted, or refused with the reason
 * (unknown client or product, order without items). An accepted order has a cut (S) when an item's
 * quantity passes the product's estoque at the order's branch (pedfilcod), and ERP status AP
 * (pending) when the client is blocked (clibloq 'S'), else AA. Then "fim", and it closes the
 * connection.
 * Port: system property erp.porta.pedidos (default 0: any free port, see porta()).
 */
public class ServidorPedidos extends Thread {

	private static ServidorPedidos atual;

	private final ServerSocket servidor;
	private final SQLiteDatabase dbr;

	private ServidorPedidos(int porta) throws IOException {
		super("erp-pedidos");
		setDaemon(true);
		servidor = new ServerSocket(porta, 50, InetAddress.getLoopbackAddress());
		dbr = SQLiteDatabase.create(null);
		for (String sql : ServidorErp.comandos(new File(ServidorErp.PASTA, "dbr")))
			dbr.execSQL(sql);
	}

	public static synchronized void iniciar() throws IOException {
		if (atual == null) {
			atual = new ServidorPedidos(Integer.getInteger("erp.porta.pedidos", 0));
			atual.start();
		}
	}

	public static synchronized void parar() throws IOException {
		if (atual != null) {
			atual.servidor.close();
			atual = null;
		}
	}

	/** The port it listens on. */
	public static synchronized int porta() {
		return atual.servidor.getLocalPort();
	}

	@Override
	public void run() {
		while (!servidor.isClosed()) {
			try (Socket s = servidor.accept()) {
				DataInputStream in = new DataInputStream(s.getInputStream());
				DataOutputStream out = new DataOutputStream(s.getOutputStream());
				List<String> recebido = new ArrayList<String>();
				for (String linha = in.readUTF(); !linha.equals("i!"); linha = in.readUTF())
					recebido.add(linha);
				for (String linha : responder(recebido))
					out.writeUTF(linha);
				out.writeUTF("fim");
				out.flush();
			} catch (IOException e) {
				// closed by parar(), or the app went away: wait for the next one
			}
		}
	}

	private synchronized List<String> responder(List<String> recebido) {
		List<String> resposta = new ArrayList<String>();
		for (int i = 0; i < recebido.size(); i++) {
			String tag = recebido.get(i);
			if (!tag.equals("pvcab") && !tag.equals("nvcab"))
				continue;
			boolean pedido = tag.equals("pvcab");
			String id = recebido.get(i + 1);
			String fim = pedido ? "pvfim" : "nvfim";
			String motivo = null;
			int itens = 0;
			String cliente = "", filial = "", produto = "", corte = "N";
			for (i += 3; i < recebido.size() && !recebido.get(i).equals(fim); i++) {
				String linha = recebido.get(i);
				if (linha.equals("pvitem") || linha.equals("pvcombo"))
					itens++;
				if (linha.startsWith("pedclicod=") || linha.startsWith("nvclicod=")) {
					cliente = valor(linha);
					if (motivo == null)
						motivo = faltando("cliente", "clicod", "Cliente", cliente);
				}
				if (linha.startsWith("pedfilcod="))
					filial = valor(linha);
				if (linha.startsWith("pediprocod=")) {
					produto = valor(linha);
					if (motivo == null)
						motivo = faltando("produto", "procod", "Produto", produto);
				}
				if (linha.startsWith("pediqt=") && Double.parseDouble(valor(linha)) > estoque(produto, filial))
					corte = "S";
			}
			if (pedido && motivo == null && itens == 0)
				motivo = "Pedido sem itens.";
			boolean aceito = motivo == null;
			if (pedido) {
				resposta.add("pvret");
				resposta.add(id);
				resposta.add(aceito ? "A" : "R");
				resposta.add(aceito ? corte : "N");
				resposta.add(aceito ? (bloqueado(cliente) ? "AP" : "AA") : "");
				resposta.add(aceito ? "Pedido recebido." : motivo);
				resposta.add("pvretfim");
			} else {
				resposta.add("rnv");
				resposta.add(id);
				resposta.add(aceito ? "A" : "R");
				resposta.add(aceito ? "Não venda recebida." : motivo);
				resposta.add("rnvfim");
			}
		}
		return resposta;
	}

	private static String valor(String linha) {
		return linha.substring(linha.indexOf('=') + 1);
	}

	/** The stock of the product at the branch in dbr's estoque (0 with none). */
	private double estoque(String produto, String filial) {
		try (Cursor c = dbr.rawQuery("select coalesce(sum(estqtde), 0) from estoque where estprocod = ? and estfilcod = ?", new String[] { produto, filial })) {
			c.moveToFirst();
			return c.getDouble(0);
		}
	}

	/** Whether dbr's cliente has the client blocked (clibloq 'S'): its order waits in the ERP (AP). */
	private boolean bloqueado(String cliente) {
		try (Cursor c = dbr.rawQuery("select 1 from cliente where clicod = ? and clibloq = 'S'", new String[] { cliente })) {
			return c.moveToFirst();
		}
	}

	/** The refusal reason when dbr's table has no row with that code, else null. */
	private String faltando(String tabela, String coluna, String nome, String codigo) {
		try (Cursor c = dbr.rawQuery("select 1 from " + tabela + " where " + coluna + " = ?", new String[] { codigo })) {
			return c.moveToFirst() ? null : nome + " " + codigo + " não cadastrado no ERP.";
		} catch (RuntimeException e) {
			return nome + " " + codigo + ": " + e.getMessage();
		}
	}
}
