/*
 * Fetches a relative path from a download link as soon as the object is built. Url() later joins
 * that path to the HTTP base URL saved in the local configuration.
 */
package br.daldatix.forca.LibAuxiliares;

import android.content.Context;
import android.util.Log;

import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.modelos.configuracao.local.TipoConexao;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloaderBancoDeDados {
	
	/**
	 * Holds the response body; stays empty when no connection could be opened.
	 */
	private StringBuffer urlGerada = new StringBuffer();
	private String linkDownload;
	private Context ctx;

	public DownloaderBancoDeDados( Context pCtx,String pLinkDownload) throws Exception{
		this.ctx = pCtx;
		this.linkDownload = pLinkDownload;
		// Blocking network I/O runs inside the constructor. On Android it must therefore be built
		// off the main thread.
		obterLinkArquivo();
	}

	private void obterLinkArquivo() throws Exception {
		 this.urlGerada = new StringBuffer();
	     try
	      {
	          // A malformed link throws MalformedURLException. It is not a ConnectException, so it
	          // leaves the constructor unchanged.
	          URL url = new URL( this.linkDownload );              
	          HttpURLConnection con = null;
	          try
	          {  
	       	   con = (HttpURLConnection)  url.openConnection();
	          }
	          catch( Exception e )
	          {
	              // A failure here is only printed, leaving con null, so nothing is read and
	              // urlGerada stays empty.
	              e.printStackTrace();             
	          }

	         
	          if( con != null )
	          {
	              con.setRequestProperty( "Request-Method", "GET" );
	              con.setDoInput( true );
	              con.setDoOutput( false );
	              con.connect();
	              BufferedReader br 
	                      = new BufferedReader( new InputStreamReader( con.getInputStream() ) );

	              String linha;

	              // readLine drops line terminators, so a multi-line response is joined into one
	              // string with no separators.
	              while ((linha = br.readLine()) != null)
	              {
	                  this.urlGerada.append( linha );              
	              }
	              br.close();
	              con.disconnect();
	           
	          }
	      }
	      catch( ConnectException e )
	      {
	    	  Log.e(Global.CATEGORIA, e.getMessage(),e);
	    	  // Only connection refusals are rewrapped with this message; other IO errors
	    	  // propagate as thrown.
	    	  throw new Exception("Erro ao conectar com o servidor de atualizações.\n" + e.getMessage());
	      }
	}
	
	
	private String getIP(TipoConexao pTipoConexao){
		
		RepositorioConfiguracaoLocal repositorioConfiguracaoLocal = new RepositorioConfiguracaoLocal(ctx);
		
		ConfiguracaoLocal configuracaoLocal = repositorioConfiguracaoLocal.buscarConf();
		// The repository is closed right after the single read, before the configuration is used.
		repositorioConfiguracaoLocal.fechar();

		return configuracaoLocal.UrlHttp();
		
	}
	
	public String Url(TipoConexao pTipoConexao){
		
		// Result is the configured base URL, a slash, then the downloaded text; an empty download
		// leaves a trailing slash.
		return getIP(pTipoConexao) + "/" + this.urlGerada.toString();
		
	}

}
