/*
 * Wraps a java.util.Date and converts it to and from text in the "yyyy-MM-dd HH:mm:ss" pattern.
 * Parsing never throws on a bad format; unparseable text gives the current date and time instead.
 */
package br.daldatix.forca.modelos;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataHora {

	private static String iso8601Format = "yyyy-MM-dd HH:mm:ss";
	private Date valor;

	public DataHora() {
		this(new Date());
	}

	public DataHora(Date pValor) {
		this.valor = pValor;
	}

	public DataHora(String pStringDate) {
		this.valor = fromString(pStringDate);
	}

	public Date Valor() {
		return valor;
	}

	public static Date fromString(String pStringDate) {
		return fromString(pStringDate, iso8601Format);
	}

	public static Date fromString(String pStringDate, String pFormato) {

		// Starts as "now", so a ParseException leaves the current time as the result, for example
		// "31/12/2020" parsed with the default pattern.
		Date dtRet = new Date();

		try {
			SimpleDateFormat df = new SimpleDateFormat(pFormato);

			dtRet = df.parse(pStringDate);

		} catch (ParseException e) {
			// data invalida: mantem a data atual
		}
		return dtRet;
	}

	@Override
	public String toString() {
		// Formats with the same pattern fromString uses, so the output of toString can be parsed
		// back by fromString(String).
		return DateFormat.format(new SimpleDateFormat(iso8601Format).toPattern(), Valor()).toString();
	}
}
