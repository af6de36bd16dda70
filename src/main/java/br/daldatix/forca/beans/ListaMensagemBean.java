package br.daldatix.forca.beans;

/**
 * Row of the message lists (inbox and outbox). sta holds the stored status: "A" unread, "L" read,
 * "N" not sent, "E" sent.
 */
public class ListaMensagemBean extends JBaseBean {

	private String titulo;
	private String texto;
	private String data;
	private String sta;
	private boolean marcado;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setSta(String sta) {
		this.sta = sta;
	}

	public boolean isMarcado() {
		return marcado;
	}

	public void setMarcado(boolean marcado) {
		this.marcado = marcado;
	}

	public boolean isLido() {
		return "L".equals(sta);
	}

	public boolean isNaoLido() {
		return "A".equals(sta);
	}

	public boolean isNaoEnviado() {
		return "N".equals(sta);
	}
}
