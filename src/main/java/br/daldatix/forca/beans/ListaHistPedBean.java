/*
 * Holds one order-history row. Setters store raw column values, and three methods derive display
 * values from them: getStatus maps pedSta through StatusPedido, StatusPInfo turns the ERP status
 * and cut flag into a label, and informouCor reports whether a colour was given.
 */
package br.daldatix.forca.beans;

import br.daldatix.forca.modelos.pedido.StatusPedido;
import br.daldatix.forca.transmissao.StatusPedidoERP;

/**
 * Row of the order history: codigo is ped._id, descricao the client's name.
 */
public class ListaHistPedBean extends JBaseBean {

	private int cliCod;
	private String pedSta;
	private String titulo;
	private String fantasia;
	private String detalhe;
	/**
	 * Starts as INDEFINIDO, so a row whose ERP status is never set gives an empty StatusPInfo
	 * label.
	 */
	private StatusPedidoERP statusERP = StatusPedidoERP.INDEFINIDO;
	private boolean possuiCorte;
	private boolean respostaVisualizada;
	private String corrgb;

	public int getCliCod() {
		return cliCod;
	}

	public void setCliCod(int cliCod) {
		this.cliCod = cliCod;
	}

	public String getPedSta() {
		return pedSta;
	}

	public void setPedSta(String pedSta) {
		this.pedSta = pedSta;
	}

	/** Never null: an unknown sigla reads as PENDENTE. */
	public StatusPedido getStatus() {
		return StatusPedido.fromSigla(pedSta);
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

	public StatusPedidoERP getStatusERP() {
		return statusERP;
	}

	public void setStatusERP(StatusPedidoERP statusERP) {
		this.statusERP = statusERP;
	}

	public boolean isPossuiCorte() {
		return possuiCorte;
	}

	public void setPossuiCorte(boolean possuiCorte) {
		this.possuiCorte = possuiCorte;
	}

	public boolean isRespostaVisualizada() {
		return respostaVisualizada;
	}

	public void setRespostaVisualizada(boolean respostaVisualizada) {
		this.respostaVisualizada = respostaVisualizada;
	}

	/** The ERP's view of the order, from its ERP status and cut flag. */
	public String StatusPInfo() {
		// Example: APROVADO with possuiCorte true gives "ERP: aprovado com corte", and INDEFINIDO
		// falls to default and gives "". A null passed to setStatusERP makes this switch throw
		// NullPointerException.
		switch (statusERP) {
		case APROVADO:
			return possuiCorte ? "ERP: aprovado com corte" : "ERP: aprovado";
		case PENDENTE:
			return "ERP: pendente";
		default:
			return "";
		}
	}

	public boolean informouCor() {
		// Null and "" both count as no colour.
		return corrgb != null && corrgb.length() > 0;
	}

	public String getCorrgb() {
		return corrgb;
	}
}
