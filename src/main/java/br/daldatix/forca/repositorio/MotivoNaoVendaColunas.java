/*
 * Names the code and name columns of no-sale reasons. The default sort is by name, "motnvnome
 * ASC", not by code.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class MotivoNaoVendaColunas implements BaseColumns
{
   public static final String MOTNVCOD = "motnvcod";
   public static final String MOTNVNOME = "motnvnome";

   public static final String DEFAULT_SORT_ORDER = "motnvnome" + " ASC";

   public static String[] colunas = new String[]{ MOTNVCOD, MOTNVNOME};

   private MotivoNaoVendaColunas()
   {
   }
}
