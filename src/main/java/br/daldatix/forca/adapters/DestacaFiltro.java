/*
 * Builds a Spannable copy of a list text with the filter words highlighted in yellow.
 */
package br.daldatix.forca.adapters;

import android.graphics.Color;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;

import java.util.StringTokenizer;

public class DestacaFiltro {

	public static Spannable getTexto(String texto, String filtro) {
		if (texto == null)
			texto = "";

		Spannable textoASet = Spannable.Factory.getInstance().newSpannable(texto);

		if (texto == null)
			texto = "";

		if (filtro.length() > 0) {

			// The filter is split on "%", and each piece is matched case-insensitively. Only its
			// first occurrence is marked: in "Caixa de Leite", the filter "de%lei" marks 6 to 8
			// and 9 to 12.
			StringTokenizer st = new StringTokenizer(filtro, "%");

			while (st.hasMoreElements()) {

				String palavra = (String) st.nextElement();

				int inicio = texto.toLowerCase().indexOf(palavra.toLowerCase());
				int fim = 0;

				if (inicio >= 0) {
					fim = inicio + palavra.length();
				} else {
					inicio = 0;
				}

				// A piece that is not found leaves fim at 0, so no span is added for it.
				if (fim > 0) {
					BackgroundColorSpan bgColorSpan = new BackgroundColorSpan(Color.YELLOW);
					textoASet.setSpan(bgColorSpan, inicio, fim,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

			}

		}

		return textoASet;
	}

}
