/*
 * Names the columns of incoming messages; every string here is also used by MensagemSaidaColunas,
 * which adds recipient columns.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class MensagemEntradaColunas implements BaseColumns
{
   public static final String CODIGO = "menscod";
   public static final String TITULO = "mensTitulo";
   public static final String STATUS = "mensSta";
   public static final String TEXTO = "mensTexto";
   public static final String DT_LANC = "mensDtLanc";

   public static final String DEFAULT_SORT_ORDER = CODIGO + " ASC";

   /**
    * DT_LANC comes third here, ahead of STATUS and TEXTO, which departs from the declaration
    * order.
    */
   public static String[] colunas = new String[]{ CODIGO, TITULO, DT_LANC, STATUS, TEXTO };

   private MensagemEntradaColunas()
   {
   }

   @Override
   public String toString()
   {
      return "";
   }
}
