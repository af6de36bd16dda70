/*
 * Names the columns of a client table as string constants and collects all 42 of them, in
 * declaration order, into one array. It implements BaseColumns, so the inherited _ID and _COUNT
 * constants can also be reached through this class, although the array does not include _ID. The
 * class holds nothing beyond these constants and cannot be instantiated from outside.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class ClienteColunas implements BaseColumns
{
   public static final String CLICOD = "clicod";
   public static final String CLIRAZAO = "clirazao";
   public static final String CLIFANTASIA = "clifantasia";
   public static final String CLICNPJCPF = "clicnpjcpf";
   public static final String CLIIERG = "cliierg";
   public static final String CLIRUA = "clirua";
   public static final String CLIBAIRRO = "clibairro";
   public static final String CLIMUNCOD = "climuncod";
   public static final String CLIMUN = "climun";
   public static final String CLIUF = "cliuf";
   public static final String CLIFONEENT = "clifoneent";
   public static final String CLIFAXENT = "clifaxent";
   public static final String CLIPONTOREFERENCIA = "clipontoreferencia";
   public static final String CLIBLOQ = "clibloq";
   public static final String CLIBLOQOBS = "clibloqobs";
   public static final String CLILIMCRED = "clilimcred";
   public static final String CLILIMDISP = "clilimdisp";
   public static final String CLIDSV = "clidsv";
   public static final String CLIRANK = "clirank";
   public static final String CLICOB = "clicob";
   public static final String CLITCCOD = "clitccod";
   public static final String CLIPZMAX = "clipzmax";
   public static final String CLIGRUPO1COD = "cligrupo1cod";
   public static final String CLIGRUPO1DES = "cligrupo1des";
   public static final String CLILOCCOD = "cliloccod";
   public static final String CLILOCDES = "clilocdes";
   /**
    * These four constants map to underscored column names, cli_uc_data through
    * cli_plano_pagamento, unlike the rest, so use the constants rather than retyping the strings.
    */
   public static final String CLIUCDATA = "cli_uc_data";
   public static final String CLIUCDIAS = "cli_uc_dias";
   public static final String CLIUCVALOR = "cli_uc_valor";
   public static final String CLIPLANOPAGAMENTO = "cli_plano_pagamento";
   public static final String CLIRACOD = "cliracod";
   public static final String CLIRADES = "clirades";
   public static final String CLIRCASUPPARCOD = "clircasupparcod";
   public static final String CLILATITUDE = "clilatitude";
   public static final String CLILONGITUDE = "clilongitude";
   public static final String CLIPERCAUM = "clipercaum";
   public static final String CLICEP = "clicep";
   public static final String CLIEMAIL = "cliemail";
   public static final String CLISIMPLESNACIONAL = "clisimplesnacional";
   public static final String CLICONTRICMS = "clicontricms";
   public static final String CLICALCULAST ="clicalculast";
   public static final String CLIPERMITETVBO = "clipermitetvbo";
   
   /**
    * Position in this array is the position in any cursor queried with it as the projection:
    * CLICOD is index 0, CLIDSV index 17, CLIUCDATA index 26 and CLIPERMITETVBO index 41. Adding a
    * column at the end keeps the earlier indexes, while inserting one in the middle shifts every
    * later one.
    */
   public static String[] colunas = new String[]{ CLICOD, CLIRAZAO, CLIFANTASIA, CLICNPJCPF, CLIIERG, CLIRUA, CLIBAIRRO, CLIMUNCOD, CLIMUN, CLIUF, CLIFONEENT, CLIFAXENT, CLIPONTOREFERENCIA, CLIBLOQ, CLIBLOQOBS, CLILIMCRED, CLILIMDISP, 
                                                 CLIDSV, CLIRANK, CLICOB, CLITCCOD, CLIPZMAX, CLIGRUPO1COD, CLIGRUPO1DES, CLILOCCOD, CLILOCDES, 
                                                 CLIUCDATA, CLIUCDIAS, CLIUCVALOR, CLIPLANOPAGAMENTO, CLIRACOD, CLIRADES, CLIRCASUPPARCOD, CLILATITUDE, CLILONGITUDE, CLIPERCAUM,
                                                 CLICEP, CLIEMAIL, CLISIMPLESNACIONAL, CLICONTRICMS, CLICALCULAST, CLIPERMITETVBO};
   /**
    * Private, so the class serves only as a holder of names.
    */
   private ClienteColunas()
   {
   }
}
