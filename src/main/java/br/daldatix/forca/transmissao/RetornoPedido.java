/*
 * Applies the server's reply to one order. It reads the remote order id, a status code, a cut
 * flag, an ERP status and then a message ending at "pvretfim", in that fixed order. The ped row
 * with that _id gets both statuses and the cut flag, its viewed flag goes back to 'N', and a pedr
 * row logs the status and message with current_date.
 */
package br.daldatix.forca.transmissao;

import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.modelos.pedido.StatusPedido;

import java.util.Iterator;

public class RetornoPedido extends JBaseRetornoTransmissao<StatusPedido> {
	
	private IInfoRetornoPedido infoRetornoPedido;
		
	public RetornoPedido(Iterator<String> retorno, SQLiteDatabase db) {
		super(retorno, db);
	}

	@Override
	protected void carregarInformacoes(){
		String codigoPVRemoto = lerRetorno();
		StatusPedido status = StatusPedido.fromSigla(lerRetorno());
		// Only "S", in any case, means the order had a cut; anything else gives false, which is
		// stored as 'N'.
		boolean possuiCorte = lerRetorno().equalsIgnoreCase("S");
		// A null or unrecognised ERP code becomes INDEFINIDO instead of failing.
		StatusPedidoERP pedidoStatusERP = StatusPedidoERP.from(lerRetorno());
		
		String msg = "";
		String linha = "";
		while (!linha.equals("pvretfim") && itret.hasNext()){
			msg += linha;
			linha = lerRetorno();
		}
		
		infoRetornoPedido = new InfoRetornoPedido(status, msg, codigoPVRemoto, pedidoStatusERP, possuiCorte);
	}

	@Override
	protected boolean atualizarBaseDeDados() throws Exception {
		db.execSQL("update ped set "
				+ "\tpedsta = '" + infoRetornoPedido.getStatus().toString() + "'" 
				+ " \t,pedstaerp = '" + infoRetornoPedido.getStatusPedidoERP().toString() + "'"
				+ " \t,pedpossuicorte = '" + (infoRetornoPedido.isPossuiCorte() ? "S" : "N") + "'"
				+ " \t,ped_resposta_visualizada = 'N'"
				+ " where _id = ?", new Object[] { infoRetornoPedido.getCodigoPedidoRemoto() });
		
		db.execSQL("insert into pedr "
				+ "\t(pedrpedcod,pedrdt,pedrsta,pedrmens) values (?,current_date,'"
				+ infoRetornoPedido.getStatus().toString() + "',?)",
				new Object[] { infoRetornoPedido.getCodigoPedidoRemoto(), infoRetornoPedido.getMensagem() });
		
		return true;	
	}
	
	@Override
	public boolean isAceito() {
		return getInfoRetorno().getStatus() == StatusPedido.ACEITO;		
	}

	@Override
	public IInfoRetorno<StatusPedido> getInfoRetorno() {
		return infoRetornoPedido;
	}
	
}
