/*
 * Actions offered for an order, each tied to the label shown to the user, with from mapping a
 * label back to its action.
 */
package br.daldatix.forca.visual;

enum OpcoesAcaoPedido
{
	ALTERAR_STATUS("Alterar Status (L/P/R)"), 
	ALTERAR_PEDIDO("Alterar Pedido"), 
	MOSTRAR_RESPOSTA("Resposta"), 
	MOSTRAR_DETALHE("Detalhe"), 
	ENVIAR("Enviar"), 
	ENVIAR_TODOS("Enviar Todos"), 
	EXCLUIR("Excluir"), 
	COPIAR_PEDIDO("Copiar Pedido"),
	ENVIAR_EMAIL("Enviar por Email"),
	COMPARTILHAR("Compartilhar PDF");

	private String descricao;

	private OpcoesAcaoPedido(String descricao)
	{
		this.descricao = descricao;
	}

	public String getDescricao()
	{
		return descricao;
	}

	public static OpcoesAcaoPedido from(String pDescricao)
	{
		for (OpcoesAcaoPedido op : OpcoesAcaoPedido.values())
		{
			if (op.descricao.equalsIgnoreCase(pDescricao))
			{
				return op;
			}
		}
		return null;
	}

}
