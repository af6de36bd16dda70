/*
 * Builds a parenthesised SQL subquery listing the payment plans available to one client.
 */
package br.daldatix.forca.LibAuxiliares;

import android.util.Log;

public class Plano {
	public static String getTabelaPlPg(int cliente) {
		// Standard plans the client has no entry for are marked 'N'. The client's own plans are
		// prefixed "**" and marked 'S'. Ordering by especial descending puts the 'S' rows first.
		String sql = "("
			+ "\tselect * from ("
			+ "\t\tselect  0 as cliplpgclicod,plpgcod,plpgdes,plpgpzmed,plpgcolpr, 'N' as especial,plpgnegociado "
			+ "\t\tfrom plpg\t\t\t"
			+ "\twhere  plpgcod not in (" 
			+ "\t\t\tselect cliplpgcod"
			+ "\t\t\tfrom cliplpg"
			+ "\t\t\twhere cliplpgclicod = " + cliente 
			+ "\t\t)"
			+ "\t)"
			+ "\t\tunion"
			+ "\t\t\tselect cliplpgclicod,cliplpgcod,'**'||cliplpgdes,cliplpgpzmed,cliplpgcolpr,'S' as especial,cliplpgnegociado "
			+ "\tfrom cliplpg"
			+ "\twhere cliplpgclicod = " + cliente
			+ "\torder by especial desc"
			+ ")";
		Log.i("ipedi", sql);
		return sql;
	}
}
