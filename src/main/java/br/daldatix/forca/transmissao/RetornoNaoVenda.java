/*
 * Applies the server's reply to one non-sale record. It reads the remote id, a status and a
 * free-text message. It then stamps the status on the nv row with that id and appends an nvr
 * history row with current_date. The update and the insert use values that carregarInformacoes
 * reads, so it must run first.
 */
package br.daldatix.forca.transmissao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;

public class RetornoNaoVenda extends JBaseRetornoTransmissao<StatusRetorno> {


	private IInfoRetornoNaoVenda infoRetornoNaoVenda;
			
	public RetornoNaoVenda(Iterator<String> retorno, SQLiteDatabase db) {
		super(retorno, db);
	}

	@Override
	protected void carregarInformacoes(){
		String codigoNVRemoto = lerRetorno();
		StatusRetorno status = StatusRetorno.from(lerRetorno());
		String msg = "";
		
		// Starting from an empty line makes the first pass append nothing. Reading stops at
		// "rnvfim", which is left out, or when the iterator runs dry.
		String linha = "";
		while (!linha.equals("rnvfim") && itret.hasNext()){
			msg += linha;
			linha = lerRetorno();
		}		
		
		infoRetornoNaoVenda = new InfoRetornoNaoVenda(status, msg, codigoNVRemoto);
	}
	@Override
	protected boolean atualizarBaseDeDados() throws Exception{
		// Atualiza status da nao venda
		db.execSQL("update nv set "
				+ "\tnvsta = '" + infoRetornoNaoVenda.getStatus().toString() + "'" +
				" where id = ?", new Object[] { infoRetornoNaoVenda.getCodigoNaoVendaRemoto() });
		
		db.execSQL("insert into nvr (nvrnvid,nvrdt,nvrsta,nvrmens) "
			+ "values (?,current_date,'" 
			+ infoRetornoNaoVenda.getStatus().toString() + "',?)",
			new Object[] { infoRetornoNaoVenda.getCodigoNaoVendaRemoto(), infoRetornoNaoVenda.getMensagem() });
		
		return true;	
	}

	@Override
	public boolean isAceito() {
		return getInfoRetorno().getStatus() == StatusRetorno.ACEITO;		
	}
	
	@Override
	public IInfoRetorno<StatusRetorno> getInfoRetorno() {
		return infoRetornoNaoVenda;
	}
	
}
