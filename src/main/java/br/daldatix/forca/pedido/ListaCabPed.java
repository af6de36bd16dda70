/*
 * Shows an order header as a list of field rows and edits each field, with the ped row in dbl as
 * the record every edit goes back to. onCreate loads or creates the order, and montarLinhas
 * rebuilds the rows from the in-memory Pedido. Each handler in onItemClick changes that Pedido and
 * calls salvar, which writes it and rebuilds the rows. Reference lists (branches, sale types,
 * plans, collections, addresses) are read from dbr, while order data lives in dbl. Leaving goes
 * either to the products tab host through abrirProdutos or back through onBackPressed, which
 * deletes a new order that still has no items.
 */
package br.daldatix.forca.pedido;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import br.daldatix.forca.DBScript;
import br.daldatix.forca.Data;
import br.daldatix.forca.LibAuxiliares.DateUtil;
import br.daldatix.forca.LibAuxiliares.SeletorData;
import br.daldatix.forca.LibAuxiliares.TrataPromocaoCabecalho;
import br.daldatix.forca.LibAuxiliares.VigiaPreco;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.ListaCabPedAdapter;
import br.daldatix.forca.adapters.ListaParcelaPlanoNegociadoIAdapter;
import br.daldatix.forca.beans.Cob;
import br.daldatix.forca.beans.EnderecoEntrega;
import br.daldatix.forca.beans.Filial;
import br.daldatix.forca.beans.JBaseBean;
import br.daldatix.forca.beans.ListaCabPedBean;
import br.daldatix.forca.beans.PlPg;
import br.daldatix.forca.beans.TV;
import br.daldatix.forca.modelos.PlanoPagamento;
import br.daldatix.forca.modelos.cliente.Cliente;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoPedido;
import br.daldatix.forca.modelos.pedido.Pedido;
import br.daldatix.forca.modelos.pedido.PedidoParcelaPlanoNegociado;
import br.daldatix.forca.modelos.pedido.StatusPedido;
import br.daldatix.forca.modelos.pedido.TipoFrete;
import br.daldatix.forca.repositorio.RepositorioCliente;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioEnderecoEntrega;
import br.daldatix.forca.repositorio.RepositorioFilial;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.repositorio.RepositorioPedidoParcelaPlanoNegociado;
import br.daldatix.forca.repositorio.RepositorioPlanoPagamento;
import br.daldatix.forca.servicos.ServicoCRUDCliente;
import br.daldatix.forca.visual.EntradaValorCustom;
import br.daldatix.forca.visual.EntradaValorMemo;
import br.daldatix.forca.visual.EntradaValorPercentual;
import br.daldatix.forca.visual.ListaCabPedListaSelecaoCob;
import br.daldatix.forca.visual.ListaCabPedListaSelecaoEnderecoEntrega;
import br.daldatix.forca.visual.ListaCabPedListaSelecaoFilial;
import br.daldatix.forca.visual.ListaCabPedListaSelecaoPlPg;
import br.daldatix.forca.visual.ListaCabPedListaSelecaoTV;
import br.daldatix.forca.visual.ListaHistPed;
import br.daldatix.forca.visual.ListaSelecao;
import br.daldatix.forca.visual.ListaSelecaoString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The header of order _idped (a new one when _idped is 0: the ped row is created with the next
 * order number of the local conf). One row per header field, each edited through its selection
 * list or value dialog and saved at once; branch, plan and collection go through
 * TrataPromocaoCabecalho, which re-prices the items. "Produtos" opens the order's tab host.
 */
public class ListaCabPed extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Menu item id that onMenuItemSelected matches to open the products.
	 */
	private static final int PRODUTOS = 1;

	/**
	 * db is the dbl database (orders, clients, instalments) and dbr holds the reference tables;
	 * onCreate opens both.
	 */
	private SQLiteDatabase db, dbr;
	/**
	 * Header being edited; onItemClick and abrirProdutos reload it from dbl first, so only what
	 * salvar wrote survives into the next edit.
	 */
	private Pedido pedido;
	private Cliente cliente;
	private ConfiguracaoPedido confPedido;
	/**
	 * Screen that opened this header, from the form_anterior extra or "" when absent;
	 * "listaproduto" and "histped" change what back does.
	 */
	private String formAnterior;
	/**
	 * Extra estado, 0 when absent; 0 lets onBackPressed delete an order left without items, and
	 * abrirProdutos passes it on.
	 */
	private int estado;
	/**
	 * Rows on screen; the adapter wraps this same list, so montarLinhas refills it in place and
	 * only needs notifyDataSetChanged.
	 */
	private List<ListaCabPedBean> linhas = new ArrayList<ListaCabPedBean>();
	private ListaCabPedAdapter adapter;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.lista_cabped_main);
		db = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
		dbr = openOrCreateDatabase("dbr", MODE_PRIVATE, null);
		// Order settings used here: the observation limit, the maximum delivery days, the e-mail
		// default, and the settings object handed to the promotion handler.
		confPedido = new RepositorioConfiguracaoRemota(this).buscarConf().ConfPedido();

		// With no extras, an empty Bundle makes every getInt below return 0 and form_anterior fall
		// back to "".
		Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		formAnterior = extras.getString("form_anterior", "");
		estado = extras.getInt("estado");
		int clicod = extras.getInt("clicod");
		// A positive clicod finds the client by code; otherwise the lookup is by the clicnpjcpf
		// extra.
		cliente = clicod > 0 ? new ServicoCRUDCliente(db).getCliente(clicod)
				: new RepositorioCliente(db).buscarClientePeloCNPJ(extras.getString("clicnpjcpf"));
		int idped = extras.getInt("_idped");
		// novoPedido reads cliente and confPedido, so it must run after both are loaded.
		pedido = idped > 0 ? new RepositorioPedido(db).buscarPedido(idped) : novoPedido();

		ListView lv = (ListView) findViewById(R.id.listView1);
		lv.setOnItemClickListener(this);
		// The adapter must exist before montarLinhas, which notifies it.
		adapter = new ListaCabPedAdapter(this, linhas);
		lv.setAdapter(adapter);
		montarLinhas();
	}

	/**
	 * Maximum term from the client's Pzmax text: null or empty gives 9999, and "30" gives 30;
	 * non-numeric text makes parseInt throw.
	 */
	private int prazoMaximo() {
		String pzmax = cliente.DadosGerenciais().Pzmax();
		return pzmax == null || pzmax.length() == 0 ? 9999 : Integer.parseInt(pzmax);
	}

	/** The ped row of a new order for the client, with its defaults, saved at once. */
	private Pedido novoPedido() {
		DBScript.garantirCodigoPedido(this);
		RepositorioConfiguracaoLocal repConf = new RepositorioConfiguracaoLocal(this);
		ConfiguracaoLocal conf = repConf.buscarConf();
		// The counter is saved before the order is built, so the next new order takes the
		// following number; with NumPedido 41, this order gets 42.
		conf.setNumPedido(conf.NumPedido() + 1);
		repConf.salvar(conf);
		repConf.fechar();

		Pedido novo = new Pedido();
		novo.setCodigo(conf.NumPedido());
		// Launch date in local time, as "yyyy-MM-dd HH:mm:ss".
		novo.setDataLancamento(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		novo.Cliente().setCodigo((int) cliente.Codigo());
		novo.Cliente().setRazao(cliente.DadosPessoais().Razao());
		novo.Cliente().setFantasia(cliente.DadosPessoais().Fantasia());
		novo.Cliente().setCnpjcpf(cliente.DadosPessoais().Cnpj());
		// The default branch is the first that getAll returns; with no branches the new order has
		// none.
		List<br.daldatix.forca.modelos.Filial> filiais = new RepositorioFilial(dbr).getAll();
		if (filiais.size() > 0) {
			novo.Filial().setCodigo(filiais.get(0).Codigo());
			novo.Filial().setDescricao(filiais.get(0).Descricao());
		}
		// The default sale type is the one with the lowest tvcod; an empty tv table leaves it
		// unset.
		Cursor c = dbr.rawQuery("select tvcod, tvdes from tv order by tvcod limit 1", null);
		if (c.moveToFirst()) {
			novo.TipoVenda().setCodigo(c.getInt(0));
			novo.TipoVenda().setDescricao(c.getString(1));
		}
		c.close();
		// Default plan, chosen by the repository from the client's code, its maximum term and its
		// own plan; a null result leaves the order without a plan.
		PlanoPagamento plano = new RepositorioPlanoPagamento(dbr).buscarPlanoPadraoOuMaximo((int) cliente.Codigo(),
				prazoMaximo(), cliente.DadosGerenciais().PlanoPagamento());
		if (plano != null) {
			alterarPlano(novo, plano.Codigo(), plano.Descricao(), plano.Negociado());
		}
		// The collection starts as the client's; a code with no cob row leaves it unset.
		alterarCobranca(novo, cliente.Cobranca().Codigo());
		novo.setEnviarPedidoPorEmail(confPedido.EmailPedido());
		novo.setListaEmails(cliente.DadosPessoais().Email());
		// The id returned by salvar becomes pedido.Id(), the key for every later reload, item
		// count and instalment lookup.
		novo.setId(new RepositorioPedido(db).salvar(novo));
		VigiaPreco.setpraRefazer();
		return novo;
	}

	/**
	 * Only copies the three plan fields; the caller decides when to save.
	 */
	private void alterarPlano(Pedido p, int codigo, String descricao, boolean negociado) {
		p.PlanoPagamento().setCodigo(codigo);
		p.PlanoPagamento().setDescricao(descricao);
		p.PlanoPagamento().setNegociado(negociado);
	}

	/**
	 * Takes description and type from the cob row of that code; if no row matches, the order keeps
	 * its previous collection.
	 */
	private void alterarCobranca(Pedido p, int codigo) {
		Cursor c = dbr.rawQuery("select cobcod, cobdes, cobtipo from cob where cobcod = ?", new String[] { String.valueOf(codigo) });
		if (c.moveToFirst()) {
			p.Cobranca().setCodigo(c.getInt(0));
			p.Cobranca().setDescricao(c.getString(1));
			p.Cobranca().setSigla(c.getString(2));
		}
		c.close();
	}

	/**
	 * Codigo is the row's 1-based position (the first row gets 1), and a null description is shown
	 * as "".
	 */
	private void linha(String titulo, String descricao, boolean visivel) {
		ListaCabPedBean bean = new ListaCabPedBean();
		bean.setCodigo(linhas.size() + 1);
		bean.setTitulo(titulo);
		bean.setDescricao(descricao == null ? "" : descricao);
		bean.setVisivel(visivel);
		linhas.add(bean);
	}

	/** The 16 rows, in the positions ListaCabPedAdapter hides by (6, 10, 11, 12, 14, 16). */
	private void montarLinhas() {
		// Rows are appended in a fixed order, and each row's 1-based position is its case in
		// onItemClick; inserting a row here shifts every case after it.
		linhas.clear();
		// Only the instalment count is shown; mostrarParcelas lists them.
		int parcelas = new RepositorioPedidoParcelaPlanoNegociado(db).buscarParcelasDoPedido(pedido.Id()).size();
		linha("Cliente", pedido.Cliente().Codigo() + " - " + pedido.Cliente().Razao(), true);
		linha("Filial", pedido.Filial().Descricao(), true);
		linha("Tipo de Venda", pedido.TipoVenda().Descricao(), true);
		linha("Plano de Pagamento", pedido.PlanoPagamento().Descricao(), true);
		linha("Cobrança", pedido.Cobranca().Descricao(), true);
		// Shown only while the plan is negotiated.
		linha("Parcelas do Plano Negociado", parcelas + " parcela(s)", pedido.PlanoPagamento().Negociado());
		linha("Pedido do Cliente", pedido.PedidoCliente(), true);
		linha("Observação", pedido.Observacao(), true);
		linha("Endereço de Entrega", pedido.EnderecoDeEntrega().Rua(), true);
		linha("Observação da Nota", pedido.ObservacaoNota(), true);
		linha("Previsão de Entrega", pedido.DataPrevisaoEntrega(), true);
		linha("Tipo de Frete", pedido.TipoFrete().toString(), true);
		linha("% Majoração", String.valueOf(pedido.PercMajoracao()), true);
		linha("Índice", String.valueOf(pedido.Indice()), true);
		linha("Enviar por E-mail", pedido.EnviarPedidoPorEmail() ? "Sim" : "Não", true);
		// Shown only while sending by e-mail is on, so toggling row 15 shows or hides it.
		linha("E-mails", pedido.ListaEmails(), pedido.EnviarPedidoPorEmail());
		adapter.notifyDataSetChanged();
	}

	private void salvar() {
		// Writes the whole header, then rebuilds the rows so they show what was stored.
		new RepositorioPedido(db).salvar(pedido);
		montarLinhas();
	}

	/** Saves a branch, plan or collection change, re-pricing the items the order already has. */
	private void reprecificar(ListaSelecao lista) {
		// With no items there is nothing to re-price, so the change is saved at once and prices
		// are only flagged to be redone.
		if (RepositorioPedido.getCountItensNoPedidos(this, (int) pedido.Id()) == 0) {
			salvar();
			VigiaPreco.setpraRefazer();
			return;
		}
		// The new codes are already set on pedido but not stored; the save runs only from acao, so
		// they reach dbl when TrataPromocaoCabecalho calls it.
		new TrataPromocaoCabecalho(lista, this, (int) pedido.Id(), pedido.Cliente().Codigo(), pedido.PlanoPagamento().Codigo(),
				pedido.Filial().Codigo(), pedido.Cobranca().Codigo(), pedido.TipoFrete(), confPedido, cliente.IEValida()) {
			@Override
			public void acao() {
				salvar();
				VigiaPreco.setpraRefazer();
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each edit starts from the stored header, so a change refused in a dialog leaves nothing behind.
		pedido = new RepositorioPedido(db).buscarPedido(pedido.Id());
		// Row positions are 0-based and cases are 1-based; row 1 (the client) has no case, so
		// tapping it does nothing.
		switch (position + 1) {
		case 2:
			new ListaCabPedListaSelecaoFilial(this) {
				// The branch stored on the order is the one marked as preselected in the list.
				public int getCodItemPreSelecionado() { return pedido.Filial().Codigo(); }
				protected List<Filial> carregarArrayList() {
					List<Filial> lista = new ArrayList<Filial>();
					// Branch models are copied into the Filial beans that the selection list works
					// with.
					for (br.daldatix.forca.modelos.Filial f : new RepositorioFilial(dbr).getAll()) {
						Filial bean = new Filial();
						bean.setCodigo(f.Codigo());
						bean.setDescricao(f.Descricao());
						lista.add(bean);
					}
					encontrarItemPreSelecionado(lista);
					return lista;
				}
				public void onClick(DialogInterface dialog, int item, Filial filial) {
					pedido.Filial().setCodigo(filial.getCodigo());
					pedido.Filial().setDescricao(filial.getDescricao());
					reprecificar(this);
				}
			}.selecionar();
			break;
		case 3:
			// The sale type list gets the current code and whether the client allows bonuses; a
			// sale type change is saved without re-pricing.
			new ListaCabPedListaSelecaoTV(this, pedido.TipoVenda().Codigo(), cliente.DadosGerenciais().isPermiteBonificacao()) {
				public void onClick(DialogInterface dialog, int item, int cod, String descricao) {
					pedido.TipoVenda().setCodigo(cod);
					pedido.TipoVenda().setDescricao(descricao);
					salvar();
				}
				public boolean isSelecionavel(JBaseBean bean) {
					return ((TV) bean).isSelecionavel();
				}
			}.selecionar();
			break;
		case 4:
			new ListaCabPedListaSelecaoPlPg(this) {
				public int getCodItemPreSelecionado() { return pedido.PlanoPagamento().Codigo(); }
				protected List<PlPg> carregarArrayList() {
					List<PlPg> lista = new ArrayList<PlPg>();
					// Only plans the repository allows for this client within its maximum term are
					// offered.
					for (PlanoPagamento plano : new RepositorioPlanoPagamento(dbr).buscarPlanoDoCliente(pedido.Cliente().Codigo(), prazoMaximo())) {
						PlPg bean = new PlPg();
						bean.setCodigo(plano.Codigo());
						bean.setDescricao(plano.Descricao());
						bean.setNegociado(plano.Negociado());
						lista.add(bean);
					}
					encontrarItemPreSelecionado(lista);
					return lista;
				}
				public void onClick(DialogInterface dialog, int item, PlPg plano) {
					alterarPlano(pedido, plano.getCodigo(), plano.getDescricao(), plano.isNegociado());
					reprecificar(this);
				}
			}.selecionar();
			break;
		case 5:
			new ListaCabPedListaSelecaoCob(this) {
				public int getCodItemPreSelecionado() { return pedido.Cobranca().Codigo(); }
				protected List<Cob> carregarArrayList() {
					List<Cob> lista = new ArrayList<Cob>();
					// Every collection in dbr, sorted by description.
					Cursor c = dbr.rawQuery("select cobcod, cobdes, cobtipo from cob order by cobdes", null);
					while (c.moveToNext()) {
						Cob bean = new Cob();
						bean.setCodigo(c.getInt(0));
						bean.setDescricao(c.getString(1));
						bean.setSigla(c.getString(2));
						lista.add(bean);
					}
					c.close();
					encontrarItemPreSelecionado(lista);
					return lista;
				}
				public void onClick(DialogInterface dialog, int item, Cob cob) {
					alterarCobranca(pedido, cob.getCodigo());
					reprecificar(this);
				}
			}.selecionar();
			break;
		case 6:
			// Instalments are edited in a separate dialog and not saved through salvar.
			mostrarParcelas();
			break;
		case 7:
			new EntradaValorCustom(this, "Pedido do Cliente", "Número do pedido do cliente", pedido.PedidoCliente()) {
				public boolean onClick(String texto) {
					pedido.setPedidoCliente(texto);
					salvar();
					return true;
				}
			};
			break;
		case 8:
			// Observation text limited by the configured LimiteObs.
			new EntradaValorMemo(this, "Observação", "Observação do pedido", pedido.Observacao(), confPedido.LimiteObs()) {
				public boolean onClick(String texto) {
					pedido.setObservacao(texto);
					salvar();
					return true;
				}
			};
			break;
		case 9:
			new ListaCabPedListaSelecaoEnderecoEntrega(this) {
				public int getCodItemPreSelecionado() { return pedido.EnderecoDeEntrega().Codigo(); }
				protected List<EnderecoEntrega> carregarArrayList() {
					List<EnderecoEntrega> lista = new ArrayList<EnderecoEntrega>();
					// The client's delivery addresses; the bean code is the address id cast to
					// int, and onClick uses it to look the address up again.
					for (br.daldatix.forca.modelos.EnderecoEntrega e : new RepositorioEnderecoEntrega(dbr).getAll(pedido.Cliente().Codigo())) {
						EnderecoEntrega bean = new EnderecoEntrega();
						bean.setCodigo((int) e.Id());
						bean.setDescricao(e.Rua());
						lista.add(bean);
					}
					encontrarItemPreSelecionado(lista);
					return lista;
				}
				public void onClick(DialogInterface dialog, int item, EnderecoEntrega bean) {
					// The address is read again by id so that street, district, city and CEP are
					// all copied, not just the street shown in the list.
					br.daldatix.forca.modelos.EnderecoEntrega e = new RepositorioEnderecoEntrega(dbr).get(bean.getCodigo());
					pedido.EnderecoDeEntrega().setCodigo((int) e.Id());
					pedido.EnderecoDeEntrega().setRua(e.Rua());
					pedido.EnderecoDeEntrega().setBairro(e.Bairro());
					pedido.EnderecoDeEntrega().setMunicipio(e.DescricaoMunicipio());
					pedido.EnderecoDeEntrega().setCep(e.Cep());
					salvar();
				}
			}.selecionar();
			break;
		case 10:
			new EntradaValorMemo(this, "Observação da Nota", "Observação da nota fiscal", pedido.ObservacaoNota(), confPedido.LimiteObs()) {
				public boolean onClick(String texto) {
					pedido.setObservacaoNota(texto);
					salvar();
					return true;
				}
			};
			break;
		case 11:
			new SeletorData(this, "") {
				public boolean onClickOK(Date data, String dataFormatada) {
					// Days are counted from a reference 24 hours before now; a negative difference
					// is refused, and a difference above QtdDiasMaxEntrega is refused only when
					// that limit is positive, so a limit of 0 sets no maximum; with a limit of 10,
					// a difference of 11 is refused.
					long dias = DateUtil.diferencaEntreDatas(new Date(System.currentTimeMillis() - 86400000L), data);
					if (dias < 0 || (confPedido.QtdDiasMaxEntrega() > 0 && dias > confPedido.QtdDiasMaxEntrega())) {
						Toast.makeText(ListaCabPed.this, "Previsão de entrega fora do prazo permitido", Toast.LENGTH_SHORT).show();
						return false;
					}
					try {
						// Stored in SQL form; a date that fails to parse is refused without
						// saving.
						pedido.setDataPrevisaoEntrega(DateUtil.toSqlString(dataFormatada));
					} catch (java.text.ParseException e) {
						return false;
					}
					salvar();
					return true;
				}
			};
			break;
		case 12:
			// Freight types are identified by enum ordinal both ways, so reordering TipoFrete
			// changes which stored value each list entry means.
			new ListaSelecaoString(this, pedido.TipoFrete().ordinal()) {
				public int getCodItemPreSelecionado() { return pedido.TipoFrete().ordinal(); }
				public void onClick(DialogInterface dialog, int item, int cod, String descricao) {
					pedido.setTipoFrete(TipoFrete.values()[cod]);
					salvar();
					// A freight change only flags prices to be redone; it does not go through
					// TrataPromocaoCabecalho.
					VigiaPreco.setpraRefazer();
				}
			}.selecionar();
			break;
		case 13:
			new EntradaValorPercentual(this, "% Majoração", "Percentual de majoração dos preços", String.valueOf(pedido.PercMajoracao())) {
				public boolean onClick(String texto) {
					// The text must parse as a float, so "2.5" becomes 2.5; a markup change also
					// flags prices to be redone.
					pedido.setPercMajoracao(Float.parseFloat(texto));
					salvar();
					VigiaPreco.setpraRefazer();
					return true;
				}
			};
			break;
		case 14:
			new EntradaValorPercentual(this, "Índice", "Índice do pedido", String.valueOf(pedido.Indice())) {
				public boolean onClick(String texto) {
					pedido.setIndice(Float.parseFloat(texto));
					salvar();
					return true;
				}
			};
			break;
		case 15:
			// Toggles on every tap and saves at once; the rebuilt rows show or hide the E-mails
			// row to match.
			pedido.setEnviarPedidoPorEmail(!pedido.EnviarPedidoPorEmail());
			salvar();
			break;
		case 16:
			new EntradaValorMemo(this, "E-mails", "Um e-mail por linha", pedido.ListaEmails(), 0) {
				public boolean onClick(String texto) {
					pedido.setListaEmails(texto);
					salvar();
					return true;
				}
			};
			break;
		}
	}

	/** The instalments of the negotiated plan: add one by its due date (one per date), remove one. */
	private void mostrarParcelas() {
		final RepositorioPedidoParcelaPlanoNegociado repParcela = new RepositorioPedidoParcelaPlanoNegociado(db);
		// One-element holder so the adapter's callback, created before the dialog exists, can
		// dismiss it.
		final AlertDialog[] janela = new AlertDialog[1];
		// Tapping an instalment removes it and renumbers the rest; any error is shown as a toast,
		// then the dialog closes and the rows are rebuilt to show the new count.
		ListaParcelaPlanoNegociadoIAdapter parcelas = new ListaParcelaPlanoNegociadoIAdapter(this, repParcela.buscarParcelasDoPedido(pedido.Id())) {
			public void onClickDaParcela(PedidoParcelaPlanoNegociado parcela) {
				try {
					repParcela.remover(parcela);
					repParcela.reorganizarNumeracaoDasParcelas(pedido.Id());
				} catch (Exception e) {
					Toast.makeText(ListaCabPed.this, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
				janela[0].dismiss();
				montarLinhas();
			}
		};
		janela[0] = new AlertDialog.Builder(this).setTitle("Parcelas do Plano Negociado").setAdapter(parcelas, null)
				.setPositiveButton("Adicionar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new SeletorData(ListaCabPed.this, "") {
							public boolean onClickOK(Date data, String dataFormatada) {
								try {
									// Keeps only the first ten characters of the SQL date string,
									// the date part, as the due date.
									Data vencimento = new Data(DateUtil.toSqlString(dataFormatada).substring(0, 10));
									// At most one instalment per due date: a date that is already
									// taken is refused.
									if (repParcela.buscarParcelaPorData(pedido.Id(), vencimento.toString()) != null) {
										Toast.makeText(ListaCabPed.this, "Já existe parcela nessa data", Toast.LENGTH_SHORT).show();
										return false;
									}
									PedidoParcelaPlanoNegociado parcela = new PedidoParcelaPlanoNegociado();
									parcela.setCodigoPedido(pedido.Id());
									parcela.setDataVencimento(vencimento);
									repParcela.salvar(parcela);
									// Numbering is recomputed after every insertion, so
									// instalments stay numbered in sequence.
									repParcela.reorganizarNumeracaoDasParcelas(pedido.Id());
								} catch (Exception e) {
									Toast.makeText(ListaCabPed.this, e.getMessage(), Toast.LENGTH_SHORT).show();
									return false;
								}
								// Rebuilds the header rows so the instalment count shown is
								// current.
								montarLinhas();
								return true;
							}
						};
					}
				}).setNegativeButton("Voltar", null).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Shown in the action bar when there is room, otherwise in the overflow menu.
		menu.add(0, PRODUTOS, 0, "Produtos").setIcon(R.drawable.ic_menu_ped_cab).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// PRODUTOS is the only item handled here; any other goes to the default handling.
		if (item.getItemId() == PRODUTOS) {
			abrirProdutos();
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/** The order's products, in the order tab host, with the header's codes as its extras. */
	private void abrirProdutos() {
		// the stored header: a change cancelled in a dialog stays out of the products
		pedido = new RepositorioPedido(db).buscarPedido(pedido.Id());
		// These extras become the extras of every tab in ListaPedidoTabHost.
		Bundle bundle = new Bundle();
		bundle.putInt("_idped", (int) pedido.Id());
		bundle.putInt("clicod", pedido.Cliente().Codigo());
		bundle.putInt("filcod", pedido.Filial().Codigo());
		bundle.putInt("plpgcod", pedido.PlanoPagamento().Codigo());
		bundle.putInt("tccod", pedido.Cobranca().Codigo());
		bundle.putFloat("perc_maj_estrela", pedido.PercMajoracao());
		bundle.putString("tipofrete", pedido.TipoFrete().toString());
		// 0 offers leaving the order with Excluir: a new order still pending, not one already confirmed
		bundle.putInt("estado", estado == 0 && pedido.Status() == StatusPedido.PENDENTE ? 0 : 1);
		startActivity(new Intent(this, ListaPedidoTabHost.class).putExtras(bundle));
		// The header closes instead of staying beneath the products.
		finish();
	}

	/** Back from a header reached from the products returns to them; a new order still without items is dropped. */
	@Override
	public void onBackPressed() {
		// Back from a header reached from the products goes to them and skips the deletion below.
		if (formAnterior.equals("listaproduto")) {
			abrirProdutos();
			return;
		}
		// A new order (estado 0) that still has no items is deleted from dbl.
		if (estado == 0 && RepositorioPedido.getCountItensNoPedidos(this, (int) pedido.Id()) == 0) {
			RepositorioPedido.excluirPedido(this, pedido.Id());
		}
		if (formAnterior.equals("histped")) {
			// the history closed itself when it opened this header
			startActivity(new Intent(this, ListaHistPed.class));
		}
		// In every case the header closes after the checks above.
		finish();
	}
}
