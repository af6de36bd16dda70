package br.daldatix.forca.modelos.pedido;

/**
 * Status of an order (pedsta): P while it is being taken, L once confirmed (to be sent), A or R as
 * the ERP answers. toString gives the sigla, which is what the table holds.
 */
public enum StatusPedido {
	LIBERADO("L", "Liberado", "Aguardando envio"), PENDENTE("P", "Pendente", "Não confirmado"),
	ACEITO("A", "Aceito", "Recebido pelo ERP"), RECUSADO("R", "Recusado", "Recusado pelo ERP");

	private String sigla;
	private String descricao;
	private String texto;

	private StatusPedido(String sigla, String descricao, String texto) {
		this.sigla = sigla;
		this.descricao = descricao;
		this.texto = texto;
	}

	public static StatusPedido fromSigla(String sigla) {
		for (StatusPedido status : values()) {
			if (status.sigla.equalsIgnoreCase(sigla == null ? "" : sigla.trim())) {
				return status;
			}
		}
		return PENDENTE;
	}

	public String getSigla() {
		return sigla;
	}

	public String getDescricao() {
		return descricao;
	}

	public String Texto() {
		return texto;
	}

	@Override
	public String toString() {
		return sigla;
	}
}
