/*
 * Reads one client reply record from the shared iterator and, in processar, inserts it into clir
 * with the current date; isAceito and getInfoRetorno report the status that was read.
 */
package br.daldatix.forca.transmissao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;

/**
 * Reply record of a client ("rclicab"): CNPJ/CPF, status A/R, then message lines up to "rclifim".
 * The reply is kept in clir.
 */
public class RetornoCliente extends JBaseRetornoTransmissao<StatusRetorno> {

	private String cnpjCpf;
	private StatusRetorno status;
	private String msg;

	public RetornoCliente(Iterator<String> retorno, SQLiteDatabase db) {
		super(retorno, db);
	}

	@Override
	protected void carregarInformacoes() {
		cnpjCpf = lerRetorno();
		status = StatusRetorno.from(lerRetorno());
		msg = "";
		String linha = "";
		// The loop starts with an empty line, so the first pass adds nothing; for lines "a", "b",
		// "rclifim" msg becomes "ab", with no separator, and the iterator is left just after
		// "rclifim".
		while (!linha.equals("rclifim") && itret.hasNext()) {
			msg += linha;
			linha = lerRetorno();
		}
	}

	@Override
	protected boolean atualizarBaseDeDados() throws Exception {
		db.execSQL("insert into clir (clircnpjcpf,clirdt,clirsta,clirmens) values (?,current_date,?,?)",
				new Object[] { cnpjCpf, status.toString(), msg });
		return true;
	}

	@Override
	public boolean isAceito() {
		// Compares the parsed status with ACEITO; any other value counts as not accepted.
		return status == StatusRetorno.ACEITO;
	}

	@Override
	public IInfoRetorno<StatusRetorno> getInfoRetorno() {
		return new IInfoRetorno<StatusRetorno>() {
			@Override
			public StatusRetorno getStatus() {
				return status;
			}
		};
	}
}
