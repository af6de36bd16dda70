/*
 * Names the 14 columns of a branch table, with a default ascending order on filcod and an array
 * holding every column in declaration order.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class FilialColunas implements BaseColumns
{
   public static final String CODIGO = "filcod";
   public static final String DESCRICAO = "fildes";
   public static final String COD_PRECO = "filcodpreco";
   public static final String PADRAO = "filpadrao";
   public static final String CNPJ = "filcnpj";
   public static final String IE = "filie";
   public static final String RAZAO = "filrazaosocial";
   public static final String FANTASIA = "filfantasia";
   public static final String ENDERECO = "filendereco";
   public static final String BAIRRO = "filbairro";
   /**
    * Maps to the column filcidade, not to a name built from municipio.
    */
   public static final String MUNICIPIO = "filcidade";
   public static final String CEP = "filcep";
   public static final String FONE = "filfone";
   public static final String UF = "filuf";

   public static final String DEFAULT_SORT_ORDER = CODIGO + " ASC";


   /**
    * CODIGO is at index 0 and UF at index 13 of any cursor projected with this array.
    */
   public static String[] colunas = new String[]{ CODIGO, DESCRICAO, COD_PRECO, PADRAO, CNPJ, IE, RAZAO, FANTASIA, ENDERECO, BAIRRO, MUNICIPIO, CEP, FONE, UF};

   private FilialColunas()
   {
   }
}
