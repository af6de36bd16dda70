/*
 * Names the columns of an order table as 36 constants and lists them after BaseColumns._ID in
 * colunas, 37 entries in all. Client, branch, tv, plpg, cob and delivery address values are stored
 * as columns of the order row itself, mostly as a code column beside a description column.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class PedidoColunas implements BaseColumns
{
   public static final String PEDCOD = "pedcod";
   public static final String PEDVALIDO = "pedvalido";
   public static final String PEDSTA = "pedsta";
   public static final String PEDSTAERP = "pedstaerp";
   public static final String PEDCLICOD = "pedclicod";
   public static final String PEDCLIDES = "pedclides";
   public static final String PEDCLIFAN = "pedclifan";
   public static final String PEDCLICNPJ = "pedclicnpj";
   public static final String PEDFILCOD = "pedfilcod";
   public static final String PEDFILDES = "pedfildes";
   public static final String PEDTVCOD = "pedtvcod";
   public static final String PEDTVDES = "pedtvdes";
   public static final String PEDPLPGCOD = "pedplpgcod";
   public static final String PEDPLPGDES = "pedplpgdes";
   public static final String PEDCOBCOD = "pedcobcod";
   public static final String PEDCOBDES = "pedcobdes";
   public static final String PEDCOBTIPO = "pedcobtipo";
   public static final String PEDPEDCLI = "pedpedcli";
   public static final String PEDOBS = "pedobs";
   public static final String PEDDTLAN = "peddtlan";
   public static final String PEDPERCMARJ = "pedpercmarj";
   public static final String PEDINDICE = "pedindice";
   public static final String PEDOBSNOTA = "pedobsnota";
   public static final String PEDDTPREVENTREGA = "peddtpreventrega";
   public static final String PEDTIPOFRETE = "pedtipofrete";
   /**
    * The delivery address fields sit in the order row under pedendentrega names: code,
    * description, bairro, municipio and CEP.
    */
   public static final String ENDERECOENTREGACOD = "pedendentregacod";
   public static final String ENDERECOENTREGADES = "pedendentregades";
   public static final String END_ENTREGA_BAIRRO = "pedendentregabairro";
   public static final String END_ENTREGA_MUNICIPIO = "pedendentregamunicipio";
   public static final String END_ENTREGA_CEP = "pedendentregacep";
   public static final String RESPOSTAVISUALIZADA = "ped_resposta_visualizada";
   public static final String PEDREFERENCIAERP = "pedreferenciaerp";
   /**
    * Maps to pedplpgnegociado, a name grouped with the plpg columns rather than matching its
    * constant name.
    */
   public static final String PEDNEGOCIADO = "pedplpgnegociado";
   public static final String PEDPOSSUICORTE = "pedpossuicorte";
   public static final String ENVIAR_PEDIDO_POR_EMAIL= "pedemailpedido";
   public static final String LISTA_EMAILS = "ped_lista_email";

   /**
    * Starts with BaseColumns._ID, the column _id, which ClienteColunas.colunas leaves out. The
    * order differs from the declaration: PEDTIPOFRETE sits at index 30, after the delivery fields
    * at 24 to 28, and PEDSTAERP, declared fourth, is at index 32. Reads by position must follow
    * this array.
    */
   public static String[] colunas = new String[]{ BaseColumns._ID, PEDCOD, PEDVALIDO, PEDSTA, PEDCLICOD, PEDCLIDES, PEDCLIFAN,
		                                          PEDCLICNPJ, PEDFILCOD, PEDFILDES, PEDTVCOD, PEDTVDES, PEDPLPGCOD, PEDPLPGDES,
		                                          PEDCOBCOD, PEDCOBDES, PEDCOBTIPO, PEDPEDCLI, PEDOBS, PEDDTLAN, PEDPERCMARJ,
                                                  PEDINDICE, PEDOBSNOTA, PEDDTPREVENTREGA, ENDERECOENTREGACOD, ENDERECOENTREGADES, 
                                                  END_ENTREGA_BAIRRO, END_ENTREGA_MUNICIPIO, END_ENTREGA_CEP, RESPOSTAVISUALIZADA,
                                                  PEDTIPOFRETE, PEDREFERENCIAERP, PEDSTAERP, PEDPOSSUICORTE, PEDNEGOCIADO,
                                                  ENVIAR_PEDIDO_POR_EMAIL, LISTA_EMAILS};


   /**
    * Private constructor, since the class holds only names.
    */
   private PedidoColunas()
   {
   }
}
