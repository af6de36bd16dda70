/*
 * Converts the server's accept or refuse code. from trims and ignores case, so " a " gives ACEITO,
 * while null or unknown codes give RECUSADO.
 */
package br.daldatix.forca.transmissao;

public enum StatusRetorno {
	ACEITO("A"), RECUSADO("R");

	private String valor;
	private StatusRetorno(String pValor){
		valor = pValor;
	}
	
	public static StatusRetorno from(String pValor){
		if (pValor == null){
			return RECUSADO;
		}else{
			for (StatusRetorno status : StatusRetorno.values()){
				if (status.valor.equalsIgnoreCase(pValor.trim())){
					return status;
				}
			}
		}					
		
		return RECUSADO;
	}
	
	@Override
	public String toString(){
		return valor;
	}
}
