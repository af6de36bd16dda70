/*
 * Names the five columns of a combo table, here written in upper case, and lists them in
 * declaration order in colunas.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class ComboColunas implements BaseColumns
{
   public static final String COMBOCOD = "COMBOCOD";
   public static final String COMBODES = "COMBODES";
   public static final String COMBODTINI = "COMBODTINI";
   public static final String COMBODTFIM = "COMBODTFIM";
   public static final String SISTEMATICA = "SISTEMATICA";

   
   public static String[] colunas = new String[]{ COMBOCOD, COMBODES, COMBODTINI, COMBODTFIM, SISTEMATICA };
   
   /**
    * Private, so no instance is created outside the class.
    */
   private ComboColunas()
   {
   }
}
