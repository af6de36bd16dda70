/*
 * Maps the order's ERP status codes to constants. from matches case-insensitively without trimming
 * and falls back to INDEFINIDO for null or unknown codes. toString returns the code, which is what
 * gets stored.
 */
package br.daldatix.forca.transmissao;

public enum StatusPedidoERP {
	APROVADO("AA"), PENDENTE("AP"), INDEFINIDO("");
	
	private String valor;
	
	private StatusPedidoERP(String pValor) {
		valor = pValor;
	}
	
	public static StatusPedidoERP from(String pValor){
		if (pValor == null){
			return INDEFINIDO;
		}
		
		StatusPedidoERP[] lista = StatusPedidoERP.values();
		for (StatusPedidoERP st : lista){
			if (st.valor.equalsIgnoreCase(pValor)){
				return st;
			}
		}
		
		return INDEFINIDO;
	}
	
	@Override
	public String toString(){
		return valor;
	}
}
