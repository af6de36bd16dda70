/*
 * Checked exception whose message is a fixed notice asking for a data update, followed directly by
 * pMens with no separator.
 */
package br.daldatix.forca.visual;

public class ExcecaoSistemaDesatualizado extends Exception {

	private static final long serialVersionUID = 1L;
	
	public ExcecaoSistemaDesatualizado(String pMens) {
		super("Sistema desatualizado, realizar Atualização de Dados. \n Se o erro persistir entre em contato com o faturamento." + pMens);
	}

	

}
