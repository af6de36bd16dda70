/*
 * Names the five brindecomp columns, which hold code, description, packaging, unit and quantity,
 * and lists them in declaration order in colunas.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class ComponenteColunas implements BaseColumns
{
   public static final String BRINDECOMPPROCOD = "brindecompprocod";
   public static final String BRINDECOMPPRODES = "brindecompprodes";
   public static final String BRINDECOMPPROEMB = "brindecompproemb";
   public static final String BRINDECOMPPROUND = "brindecomppround";
   public static final String BRINDECOMPQT = "brindecompqt";

   public static String[] colunas = new String[]{ BRINDECOMPPROCOD, BRINDECOMPPRODES, BRINDECOMPPROEMB, BRINDECOMPPROUND, BRINDECOMPQT};
   
   private ComponenteColunas()
   {
   }
}
