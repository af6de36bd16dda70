/*
 * Loads the order and its items from dbl, rebuilds table pm in dbr for the order's client, branch,
 * plan, collection and freight, and reads pm into a map from product to price. Only products found
 * in that map are marked present in the list and later copied; each row shows the old or the
 * current price, depending on tipoCopia. The Copiar Pedido menu calls copiar, which takes the next
 * number from the local configuration and saves the header and items in one transaction in dbl. A
 * message then opens the order history.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.LibAuxiliares.Preco;
import br.daldatix.forca.LibAuxiliares.VigiaPreco;
import br.daldatix.forca.adapters.ListaCopiaPedProdutosAdapter;
import br.daldatix.forca.beans.ListaCopiaProdutosBean;
import br.daldatix.forca.modelos.cliente.Cliente;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.modelos.pedido.Pedido;
import br.daldatix.forca.modelos.pedido.PedidoItem;
import br.daldatix.forca.modelos.pedido.StatusPedido;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoLocal;
import br.daldatix.forca.repositorio.RepositorioConfiguracaoRemota;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.repositorio.RepositorioPedidoItem;
import br.daldatix.forca.servicos.ServicoCRUDCliente;
import br.daldatix.forca.transmissao.StatusPedidoERP;
import br.daldatix.forca.visual.ListaHistPed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Products of the order being copied (first tab of ListaCopiaPedTabHost). The client's current
 * prices are built (table pm); a product without one can no longer be sold and is left out of the
 * copy. "Copiar Pedido" saves the copy as a new pending order, with the order's prices or the
 * current ones as tipoCopia says.
 */
public class ListaCopiaPedProdutos extends Activity {

	private static final int COPIAR = 0;

	/**
	 * Defaults to COPIA_MANTEM_PRECO; COPIA_ATUALIZA_PRECO makes valor and copiar use the prices
	 * in precos.
	 */
	private int tipoCopia;
	private long codPedido;
	/**
	 * Null when no order has this code; itens and precos then stay empty, so the list is empty and
	 * copiar throws.
	 */
	private Pedido pedido;
	private List<PedidoItem> itens = new ArrayList<PedidoItem>();
	/** Current price of each product that can still be sold. */
	private Map<Integer, Float> precos = new HashMap<Integer, Float>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_copia_ped_produtos_main);
		tipoCopia = getIntent().getIntExtra("tipoCopia", ListaCopiaPedTabHost.COPIA_MANTEM_PRECO);
		codPedido = getIntent().getLongExtra("codPedido", 0);

		SQLiteDatabase db = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
		pedido = new RepositorioPedido(db).buscarPedido(codPedido);
		if (pedido != null) {
			itens = new RepositorioPedidoItem(db).buscarItensDoPedido(codPedido);
		}
		// dbl is closed before carregarPrecos, which opens dbr on its own.
		db.close();
		if (pedido != null) {
			carregarPrecos();
		}

		List<ListaCopiaProdutosBean> beans = new ArrayList<ListaCopiaProdutosBean>();
		for (PedidoItem item : itens) {
			ListaCopiaProdutosBean bean = new ListaCopiaProdutosBean();
			bean.setCodigo(item.CodigoProduto());
			bean.setTitulo(item.Descricao());
			bean.setDescricao("[Cód: " + item.CodigoProduto() + "] [Emb: " + item.Embalagem() + "]");
			// Present only when pm gave the product a price; otherwise the detail says the product
			// will not be copied.
			bean.setPresente(precos.containsKey(item.CodigoProduto()));
			// %.2f uses the device's default locale, so the decimal separator follows it.
			bean.setDetalhe(bean.isPresente() ? "[Vl: " + String.format("%.2f", valor(item)) + "] [Qt:" + item.Quantidade() + "]"
					: "Produto sem preço para o cliente: não será copiado");
			beans.add(bean);
		}
		((ListView) findViewById(R.id.listView1)).setAdapter(new ListaCopiaPedProdutosAdapter(this, beans));
	}

	/**
	 * Reads the client from dbr only to learn whether its IE is valid (false if the client is not
	 * found), rebuilds pm with no extra condition, then loads every pmprocod with its pmprovl into
	 * precos.
	 */
	private void carregarPrecos() {
		SQLiteDatabase dbr = openOrCreateDatabase("dbr", MODE_PRIVATE, null);
		Cliente cliente = new ServicoCRUDCliente(dbr).getCliente(pedido.Cliente().Codigo());
		dbr.close();
		RepositorioConfiguracaoRemota repositorio = new RepositorioConfiguracaoRemota(this);
		Preco.criarTabPromocao(pedido.Cliente().Codigo(), pedido.Filial().Codigo(), pedido.PlanoPagamento().Codigo(),
				pedido.Cobranca().Codigo(), pedido.TipoFrete(), pedido.PercMajoracao(), repositorio.buscarConf().ConfPedido(),
				cliente != null && cliente.IEValida(), this, "");
		repositorio.fechar();
		// pm now holds this client's prices: an order opened next builds its own again.
		VigiaPreco.setpraRefazer();

		dbr = openOrCreateDatabase("dbr", MODE_PRIVATE, null);
		// If pm holds more than one row for a product, the last row read is the one kept in the
		// map.
		Cursor c = dbr.rawQuery("select pmprocod, pmprovl from pm", null);
		while (c.moveToNext()) {
			precos.put(c.getInt(0), c.getFloat(1));
		}
		c.close();
		dbr.close();
	}

	/**
	 * Only call this for items in precos: for a missing product get returns null, and unboxing it
	 * to float throws NullPointerException.
	 */
	private float valor(PedidoItem item) {
		return tipoCopia == ListaCopiaPedTabHost.COPIA_ATUALIZA_PRECO ? precos.get(item.CodigoProduto()) : item.Valor();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, COPIAR, 0, "Copiar Pedido").setIcon(R.drawable.ic_itemped);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() != COPIAR) {
			return super.onMenuItemSelected(featureId, item);
		}
		try {
			// Read before copiar, because copiar overwrites the order's code with the new number.
			int original = pedido == null ? 0 : pedido.Codigo();
			int numero = copiar();
			new Mensagem() {
				@Override
				public void onClickOK(DialogInterface dialog, int which) {
					startActivity(new Intent(ListaCopiaPedProdutos.this, ListaHistPed.class));
					finish();
				}
			}.show(this, "Info", "Pedido " + numero + " criado como cópia do pedido " + original + ".");
		} catch (Exception e) {
			// Any exception, including the empty-copy message, is shown as it is, and the screen
			// stays open.
			new Mensagem() {}.show(this, "Erro", e.getMessage(), false);
		}
		return true;
	}

	/**
	 * Saves the copy: the header under the next order number, pending, dated now, with no ERP
	 * reply; then each product that can still be sold. Returns the new order's number.
	 */
	private int copiar() throws Exception {
		List<PedidoItem> copiados = new ArrayList<PedidoItem>();
		for (PedidoItem item : itens) {
			if (precos.containsKey(item.CodigoProduto())) {
				copiados.add(item);
			}
		}
		// Throws when the order is missing or none of its products has a current price.
		if (pedido == null || copiados.isEmpty()) {
			throw new Exception("Nenhum produto do pedido pode ser copiado.");
		}

		DBScript.garantirCodigoPedido(this);
		RepositorioConfiguracaoLocal repositorio = new RepositorioConfiguracaoLocal(this);
		ConfiguracaoLocal conf = repositorio.buscarConf();
		// The counter is raised and saved before the order is written, so a later failure still
		// uses up the number. Example: NumPedido 41 gives the copy number 42.
		conf.setNumPedido(conf.NumPedido() + 1);
		repositorio.salvar(conf);
		repositorio.fechar();

		// The loaded Pedido object itself becomes the copy, so after these resets pedido no longer
		// describes the original order.
		pedido.setId(0);
		pedido.setCodigo(conf.NumPedido());
		pedido.setStatus(StatusPedido.PENDENTE);
		pedido.setDataLancamento(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		pedido.setStatusERP(StatusPedidoERP.INDEFINIDO);
		pedido.setPossuiCorte(false);
		pedido.setRespostaVisualizada(true);
		pedido.setPedidoReferenciaERP("");

		SQLiteDatabase db = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
		// The header and all items commit together; an exception before setTransactionSuccessful
		// makes endTransaction roll all of them back.
		db.beginTransaction();
		try {
			// The returned row id, cast to int, links each copied item to the new header.
			long id = new RepositorioPedido(db).salvar(pedido);
			RepositorioPedidoItem repositorioItem = new RepositorioPedidoItem(db);
			for (PedidoItem item : copiados) {
				// Both the sold value and the table value take the current pm price.
				if (tipoCopia == ListaCopiaPedTabHost.COPIA_ATUALIZA_PRECO) {
					item.setValor(valor(item));
					item.setValorTabela(valor(item));
				}
				item.setId(0);
				item.setCodigoPedido((int) id);
				repositorioItem.salvar(item);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
		// Returns the order number, not the row id.
		return pedido.Codigo();
	}
}
