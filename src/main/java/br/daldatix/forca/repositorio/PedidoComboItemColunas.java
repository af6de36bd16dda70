/*
 * Names the columns recording each product of a combo within an order, repeating many
 * ComboItemColunas fields under a pedcomboitem prefix and adding ST value and bonificacao value
 * columns. All 15 constants appear in colunas in declaration order.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class PedidoComboItemColunas implements BaseColumns
{
   /**
    * Hides BaseColumns._ID with the same string, _id.
    */
   public static final String _ID = "_id";
   /**
    * Each item stores both the order code and the combo code, under names distinct from
    * pedcombopedcod and pedcombocombocod in PedidoComboColunas.
    */
   public static final String PEDCOD = "pedcomboitempedcod";
   public static final String COMBOCOD = "pedcomboitemcombocod";
   public static final String COMBOITEMCOD = "pedcomboitemcomboitemcod";
   public static final String COMBOITEMDES = "pedcomboitemcomboitemdes";
   public static final String COMBOITEMMARCA = "pedcomboitemcomboitemmarca";
   public static final String COMBOITEMEMBALAGEM = "pedcomboitemcomboitemembalagem";
   public static final String COMBOITEMUNIDADE = "pedcomboitemcomboitemunidade";
   public static final String COMBOITEMQTDE = "pedcomboitemcomboitemqtde";
   public static final String VALOR = "pedcomboitemvalor";
   /**
    * A separate column from COMBOITEMQTDE: pedcomboitemqtde and pedcomboitemcomboitemqtde are two
    * quantities stored side by side.
    */
   public static final String QTDE = "pedcomboitemqtde";
   public static final String PERCST = "pedcomboitempercst";
   public static final String VALORST = "pedcomboitemvalorst";
   public static final String TIPO = "pedcomboitemtipopro";
   public static final String VALOR_BONIFICACAO = "pedcomboitemvalorbon";

   public static String[] colunas = new String[]{ _ID, PEDCOD, COMBOCOD, COMBOITEMCOD, COMBOITEMDES, COMBOITEMMARCA, COMBOITEMEMBALAGEM, COMBOITEMUNIDADE, COMBOITEMQTDE, VALOR, 
                                                  QTDE , PERCST, VALORST, TIPO, VALOR_BONIFICACAO};

   private PedidoComboItemColunas()
   {
   }
}
