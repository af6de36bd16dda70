/*
 * Handles the server's reply for one read incoming message. It reads a launch date and then a
 * status from the shared reply iterator, and on acceptance deletes the mens_ent_info rows with
 * that date. carregarInformacoes must run first, because the other methods read the field it
 * fills.
 */
package br.daldatix.forca.transmissao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;

public class RetornoMensagemEntradaLida extends JBaseRetornoTransmissao<StatusRetorno> {

	private IInfoRetornoMensagemEntradaLida infoRetornoMensagemEntradaLida;
	
	public RetornoMensagemEntradaLida(Iterator<String> retorno, SQLiteDatabase db) {
		super(retorno, db);
	}

	@Override
	protected void carregarInformacoes(){
		
		// The launch date comes before the status in the reply, so these two reads cannot swap.
		String mensDTLanc = lerRetorno();
		StatusRetorno status = StatusRetorno.from(lerRetorno());		
		infoRetornoMensagemEntradaLida = new InfoRetornoMensagemEntradaLida(status, mensDTLanc);
		
	}

	@Override
	protected boolean atualizarBaseDeDados() throws Exception {
		if (infoRetornoMensagemEntradaLida.getStatus() == StatusRetorno.ACEITO){
			db.execSQL("delete from mens_ent_info " +
			" where mensDtLanc =  ?", new Object[] { infoRetornoMensagemEntradaLida.getDataLancamento() });
		} 
		
		return true;
	}

	@Override
	public boolean isAceito() {
		return getInfoRetorno().getStatus() == StatusRetorno.ACEITO;		
	}
	
	@Override
	public IInfoRetorno<StatusRetorno> getInfoRetorno() {
		return infoRetornoMensagemEntradaLida;
	}

	
}
