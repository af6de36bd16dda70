/*
 * Holds a timestamp as a "yyyy-MM-dd HH:mm:ss" string, built from such a string or by formatting a
 * Date. toDate parses it and returns null for a null or unparsable value, and formatted re-renders
 * it day-first as dd/MM/yyyy HH:mm:ss.
 */
package br.daldatix.forca;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataETempo {

	private static final String FORMATO_DATA = "yyyy-MM-dd HH:mm:ss";
	private String data;
	private SimpleDateFormat format = new SimpleDateFormat(FORMATO_DATA);

	public DataETempo(String pData) {
		data = pData;
	}

	public DataETempo(Date pData) {
		data = format.format(pData);
	}

	public String toString() {
		return data;
	}

	public Date toDate() {
		if (data == null) {
			return null;
		}
		try {
			return format.parse(data);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String formatted() {
		Date date = this.toDate();
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
	}


}
