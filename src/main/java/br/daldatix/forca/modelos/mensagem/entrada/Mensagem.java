/*
 * Incoming message record whose fields are fixed by the constructor. A marcado flag starts false
 * and changes only through setMarcado.
 */
package br.daldatix.forca.modelos.mensagem.entrada;

import java.util.Date;

/**
 * An incoming message (table mens_ent).
 */
public class Mensagem {

	private long codigo;
	private Date dataLancamento;
	private String titulo;
	private String texto;
	private Status status;
	private boolean marcado;

	public Mensagem(long codigo, Date dataLancamento, String titulo, String texto, Status status) {
		this.codigo = codigo;
		this.dataLancamento = dataLancamento;
		this.titulo = titulo;
		this.texto = texto;
		this.status = status;
	}

	public long Codigo() {
		return codigo;
	}

	public Date DataLancamento() {
		return dataLancamento;
	}

	public String Titulo() {
		return titulo;
	}

	public String Texto() {
		return texto;
	}

	public Status Status() {
		return status;
	}

	public boolean NaoLido() {
		// Only NAO_LIDA counts as unread; LIDA, EXCLUIDA and a null status all return false.
		return status == Status.NAO_LIDA;
	}

	public boolean isMarcado() {
		return marcado;
	}

	public void setMarcado(boolean marcado) {
		this.marcado = marcado;
	}
}
