/*
 * Names the three columns of a price book table, with a default ascending order on its code and an
 * array of the three columns in declaration order.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class LivroPrecoColunas implements BaseColumns
{
   public static final String LPCOD = "lpcod";
   public static final String LPDES = "lpdes";
   public static final String LPPRINCIPAL = "lpprincipal";
   
   /**
    * Evaluates to "lpcod ASC".
    */
   public static final String DEFAULT_SORT_ORDER = LPCOD + " ASC";
   

   public static String[] colunas = new String[]{ LPCOD, LPDES, LPPRINCIPAL};
   
   private LivroPrecoColunas()
   {
   }
}
