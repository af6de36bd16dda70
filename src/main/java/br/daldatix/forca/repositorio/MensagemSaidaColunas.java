/*
 * Names the columns of outgoing messages: the incoming set plus a recipient code and a recipient
 * name.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class MensagemSaidaColunas implements BaseColumns
{
   public static final String CODIGO = "menscod";
   public static final String TITULO = "mensTitulo";
   public static final String STATUS = "mensSta";
   public static final String TEXTO = "mensTexto";
   public static final String DT_LANC = "mensDtLanc";
   public static final String CODIGO_DESTINATARIO = "mensdest";
   public static final String NOME_DESTINATARIO = "mensdestnome";

   public static final String DEFAULT_SORT_ORDER = CODIGO + " ASC";

   /**
    * Recipient code and name follow CODIGO at indexes 1 and 2, so TITULO is at index 3 here but at
    * index 1 in MensagemEntradaColunas.colunas.
    */
   public static String[] colunas = new String[]{ CODIGO, CODIGO_DESTINATARIO, NOME_DESTINATARIO, TITULO, DT_LANC, STATUS, TEXTO };

   private MensagemSaidaColunas()
   {
   }

   @Override
   public String toString()
   {
      return "";
   }
}
