/*
 * Applies the server's reply to one outgoing message. It reads the remote code, a status and a
 * message body, writes the status onto the mens_sai row with that code, and adds a mens_sai_r
 * history row dated with SQLite's current_date. carregarInformacoes fills the field that every
 * later call reads.
 */
package br.daldatix.forca.transmissao;

import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.mensagem.saida.Status;

import java.util.Iterator;

public class RetornoMensagemSaida extends JBaseRetornoTransmissao<Status>{

	private IInfoRetornoMensagemSaida inforRetornoMensagemSaida;
	
	public RetornoMensagemSaida(Iterator<String> retorno, SQLiteDatabase db) {
		super(retorno, db);
	}

	@Override
	protected void carregarInformacoes() {
		String codigoMSRemota = lerRetorno();
		Status status = Status.from(lerRetorno());
		String msg = "";
		
		// Lines are joined with no separator until "rmsfim" or the end of the iterator, and the
		// terminator is not kept. For example, "a", "b", "rmsfim" gives "ab".
		String linha = "";
		while (!linha.equals("rmsfim") && itret.hasNext()){
			msg += linha;
			linha = lerRetorno();
		}		
		
		inforRetornoMensagemSaida = new InfoRetornoMensagemSaida(status, msg, codigoMSRemota);
	}

	@Override
	protected boolean atualizarBaseDeDados() throws Exception {
		db.execSQL("update mens_sai set "
				+ "\tmensSta = '" + inforRetornoMensagemSaida.getStatus().toString() + "'"
				+ " where menscod =  ?", new Object[] { inforRetornoMensagemSaida.getCodigoMensagemSaidaRemoto() });
		
			db.execSQL("insert into mens_sai_r (msrmenscod,msrdt,msrsta,msrmens) "
				+ "values (?,current_date,'" 
				+ inforRetornoMensagemSaida.getStatus() + "',?)",
				new Object[] { inforRetornoMensagemSaida.getCodigoMensagemSaidaRemoto(), inforRetornoMensagemSaida.getMensagem() });
			return true;	
	}
			
	@Override
	public IInfoRetorno<Status> getInfoRetorno() {
		return inforRetornoMensagemSaida;
	}

	@Override
	public boolean isAceito() {
		return true;
	}
}
