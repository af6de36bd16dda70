/*
 * Sends queued commands to the server over a TCP socket and turns its reply into database updates
 * and a summary text. The constructor collects commands from the senders, and enviarComandos
 * connects and writes them. obterRetorno reads lines until "fim" and hands each marked block to
 * the matching Retorno handler, which shares the line iterator. fechar closes everything. The
 * calls must follow that order, because the streams and listaRetorno are only set by the earlier
 * steps.
 */
package br.daldatix.forca.transmissao;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;

public class SocketTransmissao {
	private SQLiteDatabase db;

	private Socket socket;
	private DataInputStream leitor;
	private DataOutputStream escritor;
	private int porta;
	private String ip;
	/**
	 * Seconds used both for the connect timeout (120 gives 120000 ms) and as the number of
	 * one-second polls before a read gives up.
	 */
	private int tempo = 120;

	private ArrayList<String> listaComandos;
	private ArrayList<String> listaRetorno;
	/**
	 * Static and only appended to here, so error text from every instance and transmission builds
	 * up in one string.
	 */
	public static String erros = "";
	private String linhaRetorno;
	
	/**
	 * Sentinel stored in linhaRetorno when a read times out. A server line with the same text
	 * stops reading in the same way.
	 */
	private String ERRO = "erro";
	
	public SocketTransmissao(String ip, int porta, SQLiteDatabase db, JBaseRemetente... remetentes) throws Exception{
		// Resets the base class's static line counter before a new transmission.
		JBaseRetornoTransmissao.current_lido = 0;
		this.ip = ip;
		this.porta = porta;
		this.db = db;
		
		listaComandos = new ArrayList<String>();
		
		for (int i=0;i<remetentes.length;i++){
			JBaseRemetente rem = remetentes[i];	
			// Null senders are skipped. Each of the others builds its commands, which are then
			// appended in sender order.
			if (rem == null){
				continue;
			}
			
			rem.carregarComandos();
			
			addLoteComandos(rem);	
		}
	}
	
	public void onProcessaItem(int current, int total){
	}
	
	private void addLoteComandos(JBaseRemetente rem){
		for (String s: rem.listaComandos){
			addComando(s);
		}
	}
	
	/**
	 * Envia todos os comandos do Lote para o socket. Inicia o socket
	 * @return false se houver erro de conexão.
	 */
	public boolean enviarComandos() throws Exception{
		try{
			Log.i("forca", "Conectando no socket " + ip + ", porta: " + porta);
			
			InetSocketAddress endereco = new InetSocketAddress(ip, porta);
			socket = new Socket();
			
			int timeout = tempo * 1000;
			socket.connect(endereco, timeout);
			escritor = new DataOutputStream(socket.getOutputStream());
			leitor = new DataInputStream(socket.getInputStream());			
			Log.i("forca", "Conexão realizada com sucesso.");
			
			for (String cmd : listaComandos){
				escrever(cmd);
			}
			
			// Written after every queued command, even when the list is empty.
			escrever("i!");
			
			escritor.flush();
		}catch (ConnectException e) {
			Log.e("forca", e.getMessage());
			SocketTransmissao.erros += "Falha ao tentar conectar com o servidor: " + e.getMessage();
			return false;
		} catch (Exception e) {
			SocketTransmissao.erros += "Ocorreu um erro: " + e.getMessage();
			throw e;
		}
		
		return true;
	}
	
	/**
	 * L - Lê as linhas do socket
	 * P - processa cada linha do retorno.
	 */
	public String obterRetorno() throws Exception{
		// Fills listaRetorno until "fim" or a timeout. The last stored line is always the one that
		// stopped the loop.
		lerRetorno();
		
		if (linhaRetorno.equalsIgnoreCase(ERRO)){
			String msg = "Desculpe, esperamos "+tempo+" segundos.\n";
			msg += "Mas o servidor está demorando muito para responder. \n";
			msg += "Tente novamente.";
			throw new Exception(msg);
		}else{
			return processarRetorno();																		
		}		
	}
	
	/**
	 * Needs enviarComandos to have opened the streams, otherwise these fields are still null.
	 */
	public void fechar() throws IOException{
		escritor.close();
		leitor.close();
		socket.close();
	}
	
	private void addComando(String cmd){
		listaComandos.add(cmd);
	}
	
	private void escrever(String cmd) throws IOException{
		Log.i("forca","cmd: " + cmd);
		escritor.writeUTF(cmd);
	}
	
	private String ler() throws Exception{
		int cont = 0;
		
		// Polls once a second. With tempo at 120, cont reaches 121 after 121 empty polls, which
		// fails the check below and yields ERRO.
		while (leitor.available() <= 0 && cont <= tempo){
			Thread.sleep(1000);
			cont ++;
		}
		
		if (cont <= tempo){
			linhaRetorno = leitor.readUTF();
			Log.i("forca", "ret: " + linhaRetorno);
		}else{
			linhaRetorno = ERRO;
		}
		
		return linhaRetorno;
	}
	
	private void lerRetorno() throws Exception{
		listaRetorno = new ArrayList<String>();
		linhaRetorno = "";
		while (!linhaRetorno.equals("fim") &&
				!linhaRetorno.equals(ERRO)){
			
			linhaRetorno = ler();
			listaRetorno.add(linhaRetorno);
		}
	}

	/**
	 * Progress hook that each handler calls with the line index and the size of listaRetorno as
	 * the total.
	 */
	public void onLinhaLida(int current, int total){
		System.out.println("teste");
	}
	
	private String processarRetorno() throws Exception{
		Iterator<String> it = listaRetorno.iterator();
		
		String retorno = "";
		int cliRec = 0;
		int cliAce = 0;
		int pedAce = 0;
		int pedRec = 0;
		int nvRec = 0;
		int nvAce = 0;
		int msEnv = 0;
		int msNenv = 0;
		
		// Handlers get the same iterator and consume their block's lines, so this loop resumes
		// after each block. Lines without a marker are skipped.
		while (it.hasNext()){
			String s =  it.next();
			
			if (s.equals("pvret")){
				RetornoPedido ret = new RetornoPedido(it, db){
					@Override
					public void onLinhaLida(int current) {
						SocketTransmissao.this.onLinhaLida(current, SocketTransmissao.this.listaRetorno.size());
					}
				};
			
				ret.processar();
				if (ret.isAceito()){
					pedAce ++;
				}else{
					pedRec++;
				}
			}
			
			if (s.equals("rnv")){
				RetornoNaoVenda ret = new RetornoNaoVenda(it, db){
					@Override
					public void onLinhaLida(int current) {
						SocketTransmissao.this.onLinhaLida(current, SocketTransmissao.this.listaRetorno.size());
					}
				};
				ret.processar();				
				if (ret.isAceito()){
					nvAce ++;
				}else{
					nvRec++;
				}				
			}
			
			if (s.equals("rclicab")){
				RetornoCliente ret = new RetornoCliente(it, db){
					@Override
					public void onLinhaLida(int current) {
						SocketTransmissao.this.onLinhaLida(current, SocketTransmissao.this.listaRetorno.size());
					}};
					
				ret.processar();				
				if (ret.isAceito()){
					cliAce++;
				}else{
					cliRec++;
				}
			}
			
			if (s.equals("rmscab")){
				RetornoMensagemSaida ret = new RetornoMensagemSaida(it, db){
					@Override
					public void onLinhaLida(int current) {
						SocketTransmissao.this.onLinhaLida(current, SocketTransmissao.this.listaRetorno.size());
					}};
					
				ret.processar();				
				if (ret.isAceito()){
					msEnv++;
				}else{
					msNenv++;
				}
			}
			
			if (s.equals("rmecab")){
				RetornoMensagemEntradaLida ret = new RetornoMensagemEntradaLida(it, db){
					@Override
					public void onLinhaLida(int current) {
						SocketTransmissao.this.onLinhaLida(current, SocketTransmissao.this.listaRetorno.size());
					}};
					
				// Read-message replies update the database but are not counted in the summary.
				ret.processar();				
			}			
		}
		
		// Parts are joined with no separator. For example, 2 accepted clients and 1 accepted order
		// give "Clientes Aceitos: 2Pedidos Aceitos: 1", and with no counts the result is empty.
		if (cliAce > 0){
			retorno += "Clientes Aceitos: "+cliAce;		
		}if (cliRec > 0){
			retorno += "Clientes Recusados: "+cliRec;
		}if(pedAce > 0){
			retorno += "Pedidos Aceitos: "+pedAce;
		}if(pedRec > 0){
			retorno += "Pedidos Recusados: "+pedRec;
		}if (nvAce > 0){
			retorno += "Não Vendas Aceitos: "+nvAce;
		}if (nvRec > 0){
			retorno += "Não Vendas Recusados: "+nvRec;
		}if (msEnv > 0){
			retorno += "Mensagens enviadas: " + msEnv;
		}if (msNenv > 0){
			retorno += "Mensagens não enviadas: " + msNenv;
		}
		
		return retorno;
	}
}
