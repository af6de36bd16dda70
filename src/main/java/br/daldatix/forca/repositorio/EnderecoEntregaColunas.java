/*
 * Names the columns of a client's delivery addresses, with a default ascending order on cliendcod.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class EnderecoEntregaColunas implements BaseColumns
{
   public static final String ID = "cliendcod";
   public static final String CLIENTE_COD = "cliendclicod";
   public static final String DESCRICAO = "cliendrua";
   public static final String BAIRRO = "cliendbai";
   public static final String DESCRICAO_MUNICIPIO = "cliendmun";
   public static final String CEP = "cliendcep";
   public static final String DEFAULT_SORT_ORDER = ID + " ASC";

   /**
    * Omits CLIENTE_COD, so a query projecting colunas returns the address fields without the
    * owning client's code.
    */
   public static String[] colunas = new String[]{ ID, DESCRICAO, BAIRRO, DESCRICAO_MUNICIPIO, CEP };

   private EnderecoEntregaColunas()
   {
   }
}
