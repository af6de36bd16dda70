/*
 * Outgoing message record with a recipient code and description, fixed by the constructor. A
 * marcado flag starts false and changes only through setMarcado.
 */
package br.daldatix.forca.modelos.mensagem.saida;

import java.util.Date;

/**
 * An outgoing message (table mens_sai).
 */
public class Mensagem {

	private long codigo;
	private int codDestinatario;
	private String descricaoDestinatario;
	private String titulo;
	private Date dataLancamento;
	private Status status;
	private String texto;
	private boolean marcado;

	public Mensagem(long codigo, int codDestinatario, String descricaoDestinatario, String titulo, Date dataLancamento, Status status, String texto) {
		this.codigo = codigo;
		this.codDestinatario = codDestinatario;
		this.descricaoDestinatario = descricaoDestinatario;
		this.titulo = titulo;
		this.dataLancamento = dataLancamento;
		this.status = status;
		this.texto = texto;
	}

	public long Codigo() {
		return codigo;
	}

	public int CodDestinatario() {
		return codDestinatario;
	}

	public String DescricaoDestinatario() {
		return descricaoDestinatario;
	}

	public String Titulo() {
		return titulo;
	}

	public Date DataLancamento() {
		return dataLancamento;
	}

	public Status Status() {
		return status;
	}

	public String Texto() {
		return texto;
	}

	public boolean isNaoEnviado() {
		// Only NAO_ENVIADA counts; ENVIADA, EXCLUIDA or a null status give false. A status built
		// by Status.from from an unknown code is NAO_ENVIADA, so it counts here as unsent.
		return status == Status.NAO_ENVIADA;
	}

	public boolean isMarcado() {
		return marcado;
	}

	public void setMarcado(boolean marcado) {
		this.marcado = marcado;
	}
}
