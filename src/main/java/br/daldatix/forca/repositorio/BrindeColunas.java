/*
 * Holds the column names of a brinde table as string constants, plus an array listing all four of
 * them in declaration order.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class BrindeColunas implements BaseColumns
{
   public static final String BRINDECOD = "brindecod";
   public static final String BRINDEDES = "brindedes";
   public static final String BRINDEDTINI = "brindedtini";
   public static final String BRINDEDTFIM = "brindedtfim";

   public static String[] colunas = new String[]{ BRINDECOD, BRINDEDES, BRINDEDTINI, BRINDEDTFIM};
   
   private BrindeColunas()
   {
   }
}
