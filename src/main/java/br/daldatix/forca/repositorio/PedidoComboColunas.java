/*
 * Names the columns recording a combo chosen in an order: the order and combo codes, description,
 * quantity, table and component values, and sistematica. All of them are listed in declaration
 * order.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class PedidoComboColunas implements BaseColumns
{
   /**
    * Redeclares _id, hiding BaseColumns._ID with the same value so that colunas can list it
    * directly.
    */
   public static final String _ID = "_id";
   public static final String PEDCOD = "pedcombopedcod";
   public static final String COMBOCOD = "pedcombocombocod";
   public static final String COMBODES = "pedcombocombodes";
   public static final String QTDE = "pedcomboqtde";
   public static final String VALOR_TABELA = "pedcombovalortab";
   public static final String VALOR_COMPONENTES = "pedcombovalorcomp";
   public static final String SISTEMATICA = "pedcombosistematica";

   public static String[] colunas = new String[]{ _ID, PEDCOD, COMBOCOD, COMBODES, QTDE, VALOR_TABELA, VALOR_COMPONENTES, SISTEMATICA };

   private PedidoComboColunas()
   {
   }
}
