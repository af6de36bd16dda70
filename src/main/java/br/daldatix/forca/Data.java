/*
 * Wraps a date held as a "yyyy-MM-dd" string, built either from such a string, kept unchanged, or
 * by formatting a Date; toDate parses it back and gives null when parsing fails.
 */
package br.daldatix.forca;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Data {

	private static final String FORMATO_DATA = "yyyy-MM-dd";
	private String data;
	private SimpleDateFormat format = new SimpleDateFormat(FORMATO_DATA);

	public Data(String pData) {
		data = pData;
	}

	public Data(Date pData) {
		data = format.format(pData);
	}

	public String toString() {
		return data;
	}

	public Date toDate() {
		try {
			return format.parse(data);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
