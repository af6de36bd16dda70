package br.daldatix.forca.transmissao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;

/**
 * One reply record of the ERP. It reads its own lines from the iterator shared with
 * SocketTransmissao, leaving it on the next record, then applies the reply to the database.
 */
public abstract class JBaseRetornoTransmissao<T> {

	/** Lines read in the current transmission, over all records. */
	static int current_lido = 0;

	protected Iterator<String> itret;
	protected SQLiteDatabase db;

	protected JBaseRetornoTransmissao(Iterator<String> retorno, SQLiteDatabase db) {
		this.itret = retorno;
		this.db = db;
	}

	/** The next line of the reply, or "" when there is none. */
	protected String lerRetorno() {
		if (!itret.hasNext()) {
			return "";
		}
		current_lido++;
		onLinhaLida(current_lido);
		return itret.next();
	}

	public void onLinhaLida(int current) {
	}

	public void processar() throws Exception {
		carregarInformacoes();
		atualizarBaseDeDados();
	}

	protected abstract void carregarInformacoes();

	protected abstract boolean atualizarBaseDeDados() throws Exception;

	public abstract boolean isAceito();

	public abstract IInfoRetorno<T> getInfoRetorno();
}
