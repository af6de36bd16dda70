package br.daldatix.forca.beans;

/**
 * A row of the client list. The image is the block icon and sta_cad the registration icon; a
 * client with no ERP code yet is new.
 */
public class ListaClienteBean extends JBaseBean {

	private String titulo;
	private String descricao2;
	private String detalhe;
	private String cnpjcpf;
	private int sta_cad;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescricao2() {
		return descricao2;
	}

	public void setDescricao2(String descricao2) {
		this.descricao2 = descricao2;
	}

	public String getDetalhe() {
		return detalhe;
	}

	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

	public String getCnpjcpf() {
		return cnpjcpf;
	}

	public void setCnpjcpf(String cnpjcpf) {
		this.cnpjcpf = cnpjcpf;
	}

	public int getSta_cad() {
		return sta_cad;
	}

	public void setSta_cad(int sta_cad) {
		this.sta_cad = sta_cad;
	}

	public boolean isNovo() {
		return getCodigo() <= 0;
	}
}
