package br.daldatix.forca.modelos;

public class Filial {

	private int codigo;
	private String descricao = "";
	/**
	 * The price code for this branch; CodPreco returns it unchanged.
	 */
	private int codPreco = 0;
	private boolean padrao = false;
	private String cnpj = "";
	private String ie = "";
	private String razao = "";
	private String fantasia = "";
	private String endereco = "";
	private String bairro = "";
	private String municipio = "";
	private String cep = "";
	private String fone = "";
	private String uf = "";

	/**
	 * Branch record with its code, description, price code, a default flag, tax identifiers,
	 * company and trade names, address, phone and state. Every value comes positionally from the
	 * single fourteen-argument constructor and is only read afterwards. The "" defaults are
	 * replaced by whatever is passed, including null.
	 */
	public Filial(int pCodigo, String pDescricao, int pCodPreco, boolean pPadrao, String pCnpj, String pIe, String pRazao, String pFantasia, String pEndereco, String pBairro, String pMunicipio, String pCep, String pFone, String pUf) {
		this.codigo = pCodigo;
		this.descricao = pDescricao;
		this.codPreco = pCodPreco;
		this.padrao = pPadrao;
		this.cnpj = pCnpj;
		this.ie = pIe;

		this.razao = pRazao;
		this.fantasia = pFantasia;
		this.endereco = pEndereco;
		this.bairro = pBairro;
		this.municipio = pMunicipio;
		this.cep = pCep;
		this.fone = pFone;
		this.uf = pUf;

	}

	public int Codigo() {
		return codigo;
	}

	public String Descricao() {
		return descricao;
	}

	public int CodPreco() {
		return this.codPreco;
	}

	public String Cnpj() {
		return this.cnpj;
	}

	public String Cep() {
		return cep;
	}

	public String Endereco() {
		return endereco;
	}

	public String Fantasia() {
		return fantasia;
	}

	public String Fone() {
		return fone;
	}

	public String Ie() {
		return ie;
	}

	public String Razao() {
		return razao;
	}

	public String Uf() {
		return uf;
	}

	public String Bairro() {
		return bairro;
	}

	public String Municipio() {
		return this.municipio;
	}

}
