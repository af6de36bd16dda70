/*
 * Immutable personal and contact data of a client. The constructor takes seven strings by
 * position, so a swapped argument compiles unnoticed, and none of them is trimmed or checked.
 */
package br.daldatix.forca.modelos.cliente;

public class DadosPessoais {

	private String razao;
	private String fantasia;
	private String cnpj;
	private String ierg;
	private String fone;
	private String fax;
	private String email;

	public DadosPessoais(String razao, String fantasia, String cnpj, String ierg, String fone, String fax, String email) {
		this.razao = razao;
		this.fantasia = fantasia;
		this.cnpj = cnpj;
		this.ierg = ierg;
		this.fone = fone;
		this.fax = fax;
		this.email = email;
	}

	public String Razao() {
		return razao;
	}

	public String Fantasia() {
		return fantasia;
	}

	public String Cnpj() {
		return cnpj;
	}

	/**
	 * Cliente.IEValida trims this value and rejects null, blank or exempt values.
	 */
	public String Ierg() {
		return ierg;
	}

	public String Fone() {
		return fone;
	}

	public String Fax() {
		return fax;
	}

	public String Email() {
		return email;
	}
}
