/*
 * Names the columns read for each product of a combo, with upper- and lower-case strings mixed.
 * Unlike most sibling classes it has no colunas array, so callers name each column they need.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class ComboItemColunas implements BaseColumns
{
   /**
    * Same string as ComboColunas.COMBOCOD, so both sets use one name for the combo code column.
    */
   public static final String COMBO = "COMBOCOD";
   public static final String CODIGO = "COMBOPROCOD";
   public static final String DESCRICAO = "COMBOPRODES";
   public static final String MARCA = "PROMARCA";
   public static final String EMBALAGEM = "PROEMB";
   public static final String UNIDADE = "PROEMBUNID";
   public static final String QTDE = "COMBOPROQTDE";
   public static final String VALOR = "valor";
   public static final String VALORMIN = "COMBOVALORMIN";
   public static final String VALORMAX = "COMBOVALORMAX";
   public static final String PERCST = "percst";
   public static final String TIPO = "TIPOPRO";
   
   private ComboItemColunas()
   {
   }
}
