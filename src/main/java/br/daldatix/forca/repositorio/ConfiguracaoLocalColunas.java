/*
 * Names the columns of the locally stored configuration, with a default ordering on confrcacod and
 * an array of all 16 columns in declaration order. Several strings match those in
 * ConfiguracaoRemotaColunas, such as confrcacod and confnumped. The update URL column differs
 * between the two: confurlatualiz here against conf_urlatualiza there.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class ConfiguracaoLocalColunas implements BaseColumns
{
   public static final String CONFRCACOD = "confrcacod";
   public static final String NOME_RCA = "confrcanome";
   public static final String CONFIPPED = "confipped";
   public static final String CONFIPPED2 = "confipped2";
   public static final String CONFPORTAPED = "confportaped";
   public static final String CONFPORTAPED2 = "confportaped2";
   public static final String CONFURLATUALIZ = "confurlatualiz";
   public static final String CONFNUMPED = "confnumped";
   public static final String CONFPORTAATUALIZ = "confportaatualiz";
   public static final String CONFPORTAATUALIZ2 = "confportaatualiz2";
   public static final String CONFSENHAATUALIZ = "confsenhaatualiz";
   public static final String CONF_DT_UA = "conf_dt_ua";
   /**
    * The string has a single d after qt, confqtdiasmaxentrega, which is the same value as
    * ConfiguracaoRemotaColunas.CONFMAXDIASENTREGA.
    */
   public static final String CONFQTDDIASMAXENTREGA = "confqtdiasmaxentrega";
   public static final String CONFURLIMAGEM = "confurlimagem";
   public static final String CONFPORTAHTTP = "confportahttp";
   public static final String CONFTIPOCONEXAO = "conftipoconexao";

   public static final String DEFAULT_SORT_ORDER = CONFRCACOD + " ASC";

   public static String[] colunas = new String[]{ CONFRCACOD, NOME_RCA, CONFIPPED, CONFIPPED2, CONFPORTAPED, CONFPORTAPED2, CONFURLATUALIZ, CONFNUMPED, CONFPORTAATUALIZ, CONFPORTAATUALIZ2,
			                                   CONFSENHAATUALIZ, CONF_DT_UA, CONFQTDDIASMAXENTREGA, CONFURLIMAGEM, CONFPORTAHTTP, CONFTIPOCONEXAO};

   private ConfiguracaoLocalColunas()
   {
   }

   /**
    * Returns an empty string. Because the constructor is private, only code inside this class
    * could create an instance to call it on.
    */
   @Override
   public String toString()
   {
      return "";
   }
}
