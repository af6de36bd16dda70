/*
 * Holds one order header with the totals and flags the order screens read and write, as one field
 * each with a getter and, for most, a setter. The nested client, branch, sale type, payment plan,
 * collection and delivery address objects are created with the order and have no setters, so
 * callers fill them in place and each getter always returns the same instance. Two methods add tax
 * substitution to the total according to a ConfiguracaoST mode, and two reformat the stored launch
 * timestamp for display.
 */
package br.daldatix.forca.modelos.pedido;

import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoST;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import br.daldatix.forca.modelos.PlanoPagamento;
import br.daldatix.forca.transmissao.StatusPedidoERP;

/**
 * An order's header (table ped) with the totals RepositorioPedido sums from its lines. A new order
 * has Id 0, status P, CIF freight and no ERP status.
 */
public class Pedido {
	private long id;
	private int codigo;
	private boolean valido;
	/**
	 * A new order starts as Pendente; StatusPedido.fromSigla also falls back to it for unknown
	 * codes.
	 */
	private StatusPedido status = StatusPedido.PENDENTE;
	/**
	 * Created here and never replaced, since there is no setter; code that loads an order writes
	 * into this object rather than swapping it.
	 */
	private ClientePedido cliente = new ClientePedido();
	private Referencia filial = new Referencia();
	private Referencia tipoVenda = new Referencia();
	private PlanoPagamento planoPagamento = new PlanoPagamento();
	private Cobranca cobranca = new Cobranca();
	private EnderecoEntregaPedido enderecoDeEntrega = new EnderecoEntregaPedido();
	/**
	 * Text fields start empty rather than null, except dataLancamento, which stays null until set.
	 */
	private String pedidoCliente = "";
	private String observacao = "";
	private String dataLancamento;
	private String observacaoNota = "";
	private String dataPrevisaoEntrega = "";
	private String pedidoReferenciaERP = "";
	private String listaEmails = "";
	private float percMajoracao;
	private float indice;
	/**
	 * Starts true, unlike the other flags, which start false.
	 */
	private boolean respostaVisualizada = true;
	private boolean possuiCorte;
	private boolean enviarPedidoPorEmail;
	private TipoFrete tipoFrete = TipoFrete.CIF;
	private StatusPedidoERP statusERP = StatusPedidoERP.INDEFINIDO;
	/**
	 * The count and value fields are plain stored numbers; nothing in this class recomputes them
	 * from the lines.
	 */
	private int qtdeItens;
	private float valorTotal;
	private float valorTotalItems;
	private float valorTotalCombo;
	/**
	 * Write-only here: it has a setter but no getter.
	 */
	private float valorFlexivel;
	private float valorImposto;

	public long Id() {
		return id;
	}

	public void setId(long value) {
		id = value;
	}

	public int Codigo() {
		return codigo;
	}

	public void setCodigo(int value) {
		codigo = value;
	}

	public boolean isValido() {
		return valido;
	}

	public void setValido(boolean value) {
		valido = value;
	}

	public StatusPedido Status() {
		return status;
	}

	public void setStatus(StatusPedido value) {
		status = value;
	}

	public ClientePedido Cliente() {
		return cliente;
	}

	public Referencia Filial() {
		return filial;
	}

	public Referencia TipoVenda() {
		return tipoVenda;
	}

	public PlanoPagamento PlanoPagamento() {
		return planoPagamento;
	}

	public Cobranca Cobranca() {
		return cobranca;
	}

	public EnderecoEntregaPedido EnderecoDeEntrega() {
		return enderecoDeEntrega;
	}

	public String PedidoCliente() {
		return pedidoCliente;
	}

	public void setPedidoCliente(String value) {
		pedidoCliente = value;
	}

	public String Observacao() {
		return observacao;
	}

	public void setObservacao(String value) {
		observacao = value;
	}

	public String DataLancamento() {
		return dataLancamento;
	}

	public void setDataLancamento(String value) {
		dataLancamento = value;
	}

	public String ObservacaoNota() {
		return observacaoNota;
	}

	public void setObservacaoNota(String value) {
		observacaoNota = value;
	}

	public String DataPrevisaoEntrega() {
		return dataPrevisaoEntrega;
	}

	public void setDataPrevisaoEntrega(String value) {
		dataPrevisaoEntrega = value;
	}

	public String PedidoReferenciaERP() {
		return pedidoReferenciaERP;
	}

	public void setPedidoReferenciaERP(String value) {
		pedidoReferenciaERP = value;
	}

	public String ListaEmails() {
		return listaEmails;
	}

	public void setListaEmails(String value) {
		listaEmails = value;
	}

	public float PercMajoracao() {
		return percMajoracao;
	}

	public void setPercMajoracao(float value) {
		percMajoracao = value;
	}

	public float Indice() {
		return indice;
	}

	public void setIndice(float value) {
		indice = value;
	}

	public boolean isRespostaVisualizada() {
		return respostaVisualizada;
	}

	public void setRespostaVisualizada(boolean value) {
		respostaVisualizada = value;
	}

	public boolean PossuiCorte() {
		return possuiCorte;
	}

	public void setPossuiCorte(boolean value) {
		possuiCorte = value;
	}

	public boolean EnviarPedidoPorEmail() {
		return enviarPedidoPorEmail;
	}

	public void setEnviarPedidoPorEmail(boolean value) {
		enviarPedidoPorEmail = value;
	}

	public TipoFrete TipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(TipoFrete value) {
		tipoFrete = value;
	}

	public StatusPedidoERP StatusERP() {
		return statusERP;
	}

	public void setStatusERP(StatusPedidoERP value) {
		statusERP = value;
	}

	public int QtdeItens() {
		return qtdeItens;
	}

	public void setQtdeItens(int value) {
		qtdeItens = value;
	}

	public float ValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(float value) {
		valorTotal = value;
	}

	public float ValorTotalItems() {
		return valorTotalItems;
	}

	public void setValorTotalItems(float value) {
		valorTotalItems = value;
	}

	public float ValorTotalCombo() {
		return valorTotalCombo;
	}

	public void setValorTotalCombo(float value) {
		valorTotalCombo = value;
	}

	public void setValorFlexivel(float value) {
		valorFlexivel = value;
	}

	public float ValorImposto() {
		return valorImposto;
	}

	public void setValorImposto(float value) {
		valorImposto = value;
	}

	/** The label of the total the PDF shows: with ST unless the ST mode is 0 (ST not shown). */
	public String DescricaoValorImposto(ConfiguracaoST confST) {
		return confST.ModoST() == 0 ? "Valor Total" : "Valor Total com ST";
	}

	/**
	 * Uses the same mode test as DescricaoValorImposto, so the label and the number agree: mode 0
	 * returns valorTotal alone and any other mode adds valorImposto, e.g. 100.00 plus 12.50 gives
	 * 112.50.
	 */
	public float ValorTotalComImposto(ConfiguracaoST confST) {
		return confST.ModoST() == 0 ? valorTotal : valorTotal + valorImposto;
	}

	/** peddtlan (yyyy-MM-dd HH:mm:ss) as dd/MM/yyyy. */
	public String formattedDataLancamento() throws ParseException {
		return formatarLancamento("dd/MM/yyyy");
	}

	/** peddtlan as HH:mm. */
	public String formattedHoraLancamento() throws ParseException {
		return formatarLancamento("HH:mm");
	}

	private String formatarLancamento(String formato) throws ParseException {
		// Parses the stored text with the pattern yyyy-MM-dd HH:mm:ss and formats it with the
		// requested pattern, building new formatters on each call. Both formatters use the default
		// time zone, so a stored 14:07:00 shows as 14:07 unchanged. A value in any other layout
		// throws ParseException to the caller.
		return new SimpleDateFormat(formato).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dataLancamento));
	}
}
