/*
 * Delivery address record holding an id, street, district, municipality description and postal
 * code. The constructor sets these values and they are then only read through the capitalized
 * accessors.
 */
package br.daldatix.forca.modelos;

public class EnderecoEntrega {

	private long id;
	private String rua;

	public long Id() {
		return id;
	}

	public String Bairro() {
		return bairro;
	}

	public String Rua() {
		return rua;
	}

	public String DescricaoMunicipio() {
		return descricaoMunicipio;
	}

	public String Cep() {
		return cep;
	}

	private String bairro;
	private String descricaoMunicipio;
	private String cep;

	public EnderecoEntrega(long pId, String pRua, String pBairro, String pDescricaoMunicipio, String pCep) {
		this.id = pId;
		this.rua = pRua;
		this.bairro = pBairro;
		this.descricaoMunicipio = pDescricaoMunicipio;
		this.cep = pCep;
	}

}
