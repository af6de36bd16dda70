/*
 * Price list entry with a code, a description and a flag marking it as the main list.
 */
package br.daldatix.forca.modelos;

public class LivroPreco {
	
	private int codigo;
	private String descricao;
	private boolean principal;
	
	public LivroPreco() {
	}
	
	public LivroPreco(int pCodigo, String pDescricao, boolean pPrincipal) {
		this();
		this.codigo = pCodigo;
		this.descricao = pDescricao;
		this.principal = pPrincipal;
	}

	public int Codigo() {
		return codigo;
	}
	
	public String Descricao() {
		return descricao;
	}
	
	public boolean isPrincipal() {
		return principal;
	}
}
