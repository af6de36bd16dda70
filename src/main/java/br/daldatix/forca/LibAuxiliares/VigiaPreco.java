/*
 * Static, app-wide flag: temRefazerParaPedido is true for an order other than the last one passed
 * to setPrecoPronto, or after setpraRefazer.
 */
package br.daldatix.forca.LibAuxiliares;

public class VigiaPreco {
	private static boolean precisarRefazerPrecos;
	private static long numPedidoAtual = 0;

	static boolean temRefazerParaPedido(long pvcod) {
		return ((numPedidoAtual != pvcod) || precisarRefazerPrecos);
	}

	public static void setpraRefazer() {
		precisarRefazerPrecos = true;
	}

	static void setPrecoPronto(long pvcod) {
		numPedidoAtual = pvcod;
		precisarRefazerPrecos = false;
	}
}
