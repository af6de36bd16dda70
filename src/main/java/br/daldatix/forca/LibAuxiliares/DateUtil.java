/*
 * Converts dd/MM/yyyy text into a SQL-style timestamp string, and counts the whole days between
 * two Dates.
 */
package br.daldatix.forca.LibAuxiliares;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	public static String toSqlString(String p_data_formatada) throws ParseException {
		// Null or empty input returns an empty string without parsing.
		if (p_data_formatada == null || p_data_formatada.length() == 0) return "";

		// converter p/ data
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		Date data = format.parse(p_data_formatada);
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		
		NumberFormat formatoDuasCasas = new DecimalFormat("00");
		
		// Calendar.MONTH is zero-based, hence +1. Day 5 of March comes out as year-03-05 followed
		// by " 00:00:00 ", trailing space included.
		return calendar.get(Calendar.YEAR) + "-" + 
			formatoDuasCasas.format(calendar.get(Calendar.MONTH)+1) + "-" + 
			formatoDuasCasas.format(calendar.get(Calendar.DAY_OF_MONTH)) + " 00:00:00 ";
	}
	
	/*
	 * 
	 * Calcular a diferença de dias entre duas datas
	 * */
	public static long diferencaEntreDatas(Date pDataInicial, Date pDataFinal){
		
		if(pDataInicial != null && pDataFinal != null){
			
			long dataInicial = pDataInicial.getTime();
			long dataFinal = pDataFinal.getTime();
			
			// Integer division truncates toward zero: 36 hours give 1, and -36 hours give -1 when
			// the final date comes first.
			return  ((dataFinal - dataInicial) / (1000 * 60 * 60 * 24));
		}
		
		// Either date null yields 0, the same as two dates on the same day.
		return 0;
	}
}
