/*
 * Names the columns of the remote configuration as 33 constants and collects every one of them in
 * colunas. The array order is not the declaration order, so index positions must be read from the
 * array itself, not from the field list.
 */
package br.daldatix.forca.repositorio;

import android.provider.BaseColumns;

class ConfiguracaoRemotaColunas implements BaseColumns
{
	public static final String CONFRCACOD = "confrcacod";
	public static final String CONFRCANOME = "confrcanome";
	public static final String CONFIPPED = "confipped";
	public static final String CONFPORTAPED = "confportaped";
	public static final String CONFURLATUALIZ = "conf_urlatualiza";
	public static final String CONFNUMPED = "confnumped";
	/**
	 * Constant names and column strings do not always match: this one maps to conf_senha and the
	 * next to conf_senha_login, CONFUSAPEDIDOREFERENCIA maps to confvincularboniftroca, and
	 * ENVIAR_EMAIL_PEDIDO_DEFAULT maps to confemailpedido.
	 */
	public static final String CONFSENHASEGURANCA = "conf_senha";
	public static final String CONFSENHAACESSO = "conf_senha_login";
	public static final String CONFLIMITEOBS = "conf_limiteobs";
	public static final String CONFPERMITEALTERARCLIENTE = "conf_permite_alterar_cli";
	public static final String CONFUSAPLANOPADRAOCLIENTE = "conf_usa_pp_padrao_cli";
	public static final String CONFVERSAOATUAL = "conf_versaoatual";
	public static final String CONFMODOST = "conf_modo_st";
	public static final String CONFUSADESCONTOPOSITIVO = "conf_desconto_positivo";
	public static final String CONFMAXDIASENTREGA = "confqtdiasmaxentrega";
	public static final String CONFMAXDIASSEMATUALIZAR = "confqtdiasmaxsematualizar";
	public static final String CONFURLIMAGEM = "confurlimagem";
	public static final String CONFUSACADCLIENTE = "confusacadcliente";
	public static final String CONFUSAPREVENTREGA = "confpvusapreventrega";
   public static final String CONFSUGEREPREVENTREGA = "confpvsugerepreventrega";   
   public static final String CONFUSAOBSNF = "confpvusaobsnf";
   public static final String CONFUSAINDICE = "confpvusaindice";
   public static final String CONFEXIBEVALORUNIT = "confpvexibevalorunit";
   public static final String CONFEXIBEESTOQUE = "confexibeestoque";
   public static final String CONFUSAFRETEFOB = "confpvusafretefob";
   public static final String CONFLAYOUTCATALOGO = "conflayoutcatalogo";
   public static final String CONFUSAPEDIDOREFERENCIA = "confvincularboniftroca";
   public static final String CONFSUGPONTOREFOBS = "confclisugpontorefobs";
   public static final String CONFCLIPLANOPADRAO = "confcliplanopadrao";
   public static final String MAJORA_QUANDO_INSCRICAO_INVALIDA = "confmaj_ie_invalida";
   public static final String ENVIAR_EMAIL_PEDIDO_DEFAULT = "confemailpedido";
   public static final String QTDE_iTEMS_LISTAGEM = "conf_qtde_itens";

   /**
    * Declared last, but placed at index 12 of colunas, between CONFVERSAOATUAL and CONFMODOST.
    */
   public static final String CONFGEOLOCALIZACAOATIVADA = "conf_trata_cli_lat_long";

   /**
    * Traced index order: CONFRCACOD is 0 through CONFNUMPED at 5, then CONFUSAPLANOPADRAOCLIENTE
    * at 6 and CONFPERMITEALTERARCLIENTE at 7, although both are declared after CONFLIMITEOBS,
    * which sits at 8. The last entry, QTDE_iTEMS_LISTAGEM, is at 32. A cursor built from this
    * projection returns its columns in this order, so any read by position must follow these
    * indexes.
    */
   public static String[] colunas = new String[]{ CONFRCACOD, CONFRCANOME, CONFIPPED, CONFPORTAPED, CONFURLATUALIZ, CONFNUMPED, CONFUSAPLANOPADRAOCLIENTE, CONFPERMITEALTERARCLIENTE, CONFLIMITEOBS, CONFSENHAACESSO,
                                                 CONFSENHASEGURANCA, CONFVERSAOATUAL, CONFGEOLOCALIZACAOATIVADA, CONFMODOST, CONFUSADESCONTOPOSITIVO,
                                                 CONFMAXDIASENTREGA, CONFMAXDIASSEMATUALIZAR, CONFURLIMAGEM, CONFUSACADCLIENTE,
                                                 CONFUSAOBSNF, CONFUSAPREVENTREGA, CONFSUGEREPREVENTREGA, CONFUSAINDICE, CONFEXIBEVALORUNIT, CONFEXIBEESTOQUE, CONFUSAFRETEFOB, 
   											     CONFLAYOUTCATALOGO, CONFUSAPEDIDOREFERENCIA, CONFSUGPONTOREFOBS, CONFCLIPLANOPADRAO, MAJORA_QUANDO_INSCRICAO_INVALIDA, 
   											     ENVIAR_EMAIL_PEDIDO_DEFAULT, QTDE_iTEMS_LISTAGEM};
   											    		  
    /**
     * Private, so no instance is made from outside the class.
     */
    private ConfiguracaoRemotaColunas()
    {
    }
}
