/*
 * Immutable city value of code, name and state (UF); the shared DESCONHECIDO instance has code 0
 * and empty name and UF, so its validar always throws.
 */
package br.daldatix.forca.modelos;

public class Municipio {
	private int codigo;
	private String descricao = "";
	private String uf = "";
	
	public static final Municipio DESCONHECIDO = new Municipio(); 
			
	public Municipio() {
	
	}
	
	public Municipio(int codigo, String descricao, String uf) {
		this();
		this.codigo = codigo;
		this.descricao = descricao;
		this.uf = uf;
	}
	
	public static Municipio getDesconhecido() {
		return DESCONHECIDO;
	}
	
	public int Codigo() {
		return this.codigo;
	}
	
	public String Descricao() {
		return this.descricao;
	}
	
	public String Uf() {
		return this.uf;
	}
	
	public String toString() {
		return this.descricao + " " + this.uf;
	}
	
	/**
	 * Only the UF is checked: an empty string throws with the message asking for the state.
	 */
	public void validar() throws Exception {
		if (this.Uf().length() <= 0) {
			throw new Exception("Informe o Estado/UF!");
		}
	}
}
