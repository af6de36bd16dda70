/*
 * Formats and parses Brazilian-style money values. The DecimalFormat constants use pt-BR symbols,
 * with a dot grouping thousands and a comma marking decimals. Parsing maps comma-decimal text to
 * Java's dot format before calling Float.parseFloat, and returns 0 on any failure.
 */
package br.daldatix.forca.LibAuxiliares;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class Moeda {
	
	private static final Locale BRAZIL = new Locale("pt", "BR");
	private static final DecimalFormatSymbols REAL = new DecimalFormatSymbols(
			BRAZIL);

	/**
	 * The currency sign placeholder becomes the pt-BR currency symbol; 1234.5 prints as that
	 * symbol, a space, and "1.234,50".
	 */
	public static final DecimalFormat DINHEIRO_REAL_RS = new DecimalFormat(
			"\u00A4 ###,###,##0.00", REAL);
	
	// A diferença entre DINHEIRO_REAL e DINHEIRO_REAL_RS é que no segundo é exibido o cifrão ($)
	public static final DecimalFormat DINHEIRO_REAL = new DecimalFormat(
			"###,###,##0.00", REAL);
	
	// Formato de 4 casas decimais.
	public static final DecimalFormat DINHEIRO_REAL_4Casas = new DecimalFormat(
			"###,###,##0.0000", REAL);
	
	private static final int FORMATO_FLOAT = 0;
	private static final int FORMATO_INTEGER = 1;
	
	public static String mascaraDinheiro(double valor, DecimalFormat moeda) {
		return moeda.format(valor);
	}
	
	/**
	 * A comma marks Brazilian format: "1.234,56" becomes "1234.56". Text without a comma is
	 * returned unchanged, so "1234.56" keeps its dot.
	 */
	private static String limpaNumerico(String p_campoNumerico) {
		if(isReal(p_campoNumerico)) {
			p_campoNumerico = p_campoNumerico.replace(".", "");
			p_campoNumerico = p_campoNumerico.replace(",", ".");
		}
		return p_campoNumerico;
	}
	
	private static boolean isReal(String numero) {
		return numero.indexOf(',') >= 0;
	}
	
	private static float retornaValor(String p_campoNumerico, int tipo) {
		try {
			// limpar campo numerico
			String campo = (p_campoNumerico.equals("") ? "0" : p_campoNumerico);
			campo = limpaNumerico(campo);
			
			switch (tipo) {
			case FORMATO_FLOAT:
				float retornaFloat = Float.parseFloat(campo);
				return retornaFloat;
				
			case FORMATO_INTEGER:
				// Integer.parseInt rejects decimals, so "12,5" becomes "12.5" and fails, and the
				// catch returns 0.
				int retornaInt = Integer.parseInt(campo);
				return retornaInt;
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		// Reached for parse errors and for an unknown tipo.
		return 0;
	}
	
	public static float retornaValorFloat(String p_campoNumerico) {
		return retornaValor(p_campoNumerico, FORMATO_FLOAT);
	}
	
	public static float arredonda(float p_numero) {
		return arredonda(p_numero, 2);
	}
	
	public static float arredonda(float p_numero, int p_qtde_casas) {
		// String.format uses the default locale, so 3.14159 with 2 places may give "3,14" or
		// "3.14". Both parse back to 3.14 through limpaNumerico. Formatter rounds half up, so 1.5
		// with 0 places gives 2.
		String saida = String.format("%." + p_qtde_casas + "f", p_numero);
		return Moeda.retornaValorFloat(saida);
	}
}
