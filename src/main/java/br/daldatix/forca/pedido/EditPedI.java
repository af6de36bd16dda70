/*
 * Edits one product's line in an order. It loads the order, the product, its price row and any
 * line already saved for that product. It then keeps the quantity, unit price and discount in
 * fields that the three steppers and the tier dialog change together. Changing the price
 * recomputes the discount and the reverse, both against base(). gravar checks the limits, copies
 * the data into a PedidoItem and saves it.
 */
package br.daldatix.forca.pedido;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.daldatix.forca.LibAuxiliares.BotaoMaisMenos;
import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.LibAuxiliares.Moeda;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.BeanDescQtde;
import br.daldatix.forca.modelos.pedido.Pedido;
import br.daldatix.forca.modelos.pedido.PedidoItem;
import br.daldatix.forca.modelos.pedido.PrecoProduto;
import br.daldatix.forca.modelos.produto.Produto;
import br.daldatix.forca.modelos.promocao.TipoValorPromocao;
import br.daldatix.forca.repositorio.RepositorioPedido;
import br.daldatix.forca.repositorio.RepositorioPedidoItem;
import br.daldatix.forca.repositorio.RepositorioPrecoProduto;
import br.daldatix.forca.repositorio.RepositorioProduto;
import br.daldatix.forca.servicos.ServicoCRUDCliente;
import br.daldatix.forca.visual.ListaSelecaoDescQtde;

/**
 * One product of order _idped: quantity, price and discount. The price is the table's (pm) less
 * the discount, after the quantity-discount tier chosen; the discount keeps within what the price
 * allows (pmdesc, none on a fixed-value promotion) and the increase within pmaum. Saving returns
 * result 1 with the row's "detalhe"; removing tells the product list.
 */
public class EditPedI extends Activity {

	private SQLiteDatabase db;
	private Pedido pedido;
	private Produto produto;
	private PrecoProduto preco;
	private PedidoItem item;
	private int loccod;
	private int quantidade = 1;
	private float valor;
	private float desconto;
	private float descontoQtde;
	private int codigoDescQtde;
	private int faixaDe, faixaAte;
	private boolean setando;
	private EditText edtQtde, edtValor, edtDesc;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.edit_pedi);
		Bundle extras = getIntent().getExtras();
		// The local database stays open for the whole screen because gravar and excluir write to
		// it later.
		db = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
		SQLiteDatabase dbr = openOrCreateDatabase("dbr", MODE_PRIVATE, null);
		long procod = extras.getLong("procod");
		pedido = new RepositorioPedido(db).buscarPedido(extras.getInt("_idped"));
		produto = new RepositorioProduto(dbr).buscar(procod);
		preco = new RepositorioPrecoProduto(dbr).buscar(procod);
		// The reference database is only needed for the two lookups above, so it is closed at
		// once.
		dbr.close();
		// The client's locality code, passed to the quantity-tier list together with the branch
		// and the payment plan.
		loccod = new ServicoCRUDCliente(db).getCliente(pedido.Cliente().Codigo()).Localidade().Codigo();
		// Null when the product is not yet in the order; this decides whether gravar creates a new
		// line and whether Excluir is shown.
		item = new RepositorioPedidoItem(db).buscarProcod(procod, pedido.Id());
		valor = preco.Provisorio();
		// A saved line restores the quantity, discount, price and tier code. descontoQtde, faixaDe
		// and faixaAte are not read back, so they stay 0 until a tier is chosen again.
		if (item != null) {
			quantidade = item.Quantidade();
			desconto = item.PercDesconto();
			valor = item.Valor();
			codigoDescQtde = item.CodigoDescQtde();
		}

		((TextView) findViewById(R.id.txtProduto)).setText(produto.Codigo() + " - " + produto.Descricao());
		((TextView) findViewById(R.id.txtPreco)).setText("Preço: " + Moeda.mascaraDinheiro(preco.Provisorio(), Moeda.DINHEIRO_REAL)
				+ " Desc.máx: " + descontoMaximo() + "% Aum.máx: " + preco.Aumento() + "%");
		edtQtde = (EditText) findViewById(R.id.edtQtde);
		edtValor = (EditText) findViewById(R.id.edtValor);
		edtDesc = (EditText) findViewById(R.id.edtDesc);
		new Passo(R.id.btQtdeMais, R.id.btQtdeMenos, edtQtde, true) {
			// Quantity: the stepper value is truncated to an int and kept at 0 or more, e.g. -2
			// becomes 0.
			public void aoClicar(float v) { quantidade = Math.max(0, (int) v); mostrar(); }
		};
		new Passo(R.id.btValorMais, R.id.btValorMenos, edtValor, false) {
			// Price: the discount follows from it against base(). For example, base 50 and price
			// 45 give (1 − 0.9) × 100 = 10, while price 55 gives −10, an increase.
			public void aoClicar(float v) { valor = v; desconto = Moeda.arredonda((1 - v / base()) * 100); mostrar(); }
		};
		new Passo(R.id.btDescMais, R.id.btDescMenos, edtDesc, false) {
			// Discount: the price follows from it, e.g. a discount of 10 on base 50 gives 45.
			public void aoClicar(float v) { desconto = v; valor = Moeda.arredonda(base() * (100 - v) / 100); mostrar(); }
		};
		mostrar();
		findViewById(R.id.btExcluir).setVisibility(item == null ? View.GONE : View.VISIBLE);
	}

	/** A stepper of one field; the fields are set together, so none reacts to another's change. */
	private abstract class Passo extends BotaoMaisMenos {
		Passo(int mais, int menos, EditText edit, boolean inteiro) {
			super((Button) findViewById(mais), (Button) findViewById(menos), edit, inteiro ? 0 : 2, inteiro);
		}

		/**
		 * All three steppers share the activity's single setando flag, which mostrar raises while
		 * it writes the fields.
		 */
		public boolean isSetando() {
			return setando;
		}

		public void habilitarSetagem(View v) { setando = false; }
		public void desabilitarSetagem(View v) { setando = true; }
	}

	private float descontoMaximo() {
		// A fixed-value promotion allows no discount at all; any other price allows up to
		// Desconto.
		boolean valorFixo = preco.Promocao() > 0 && preco.TipoPromocao() == TipoValorPromocao.VALOR;
		return valorFixo ? 0 : preco.Desconto();
	}

	/** The table price after the quantity-discount tier. */
	private float base() {
		// For example, a table price of 80 with a 5% tier gives 76; with no tier chosen it is the
		// table price.
		return preco.Provisorio() * (100 - descontoQtde) / 100;
	}

	private void mostrar() {
		// Restores the previous flag rather than clearing it, so a call made while setting is
		// already under way leaves the flag raised.
		boolean antes = setando;
		setando = true;
		edtQtde.setText(String.valueOf(quantidade));
		edtValor.setText(Moeda.mascaraDinheiro(valor, Moeda.DINHEIRO_REAL));
		edtDesc.setText(Moeda.mascaraDinheiro(desconto, Moeda.DINHEIRO_REAL));
		setando = antes;
	}

	/** The quantity-discount tiers of the product: the one chosen gives its discount, from its first quantity. */
	public void selecionarDescQtde(View v) {
		new ListaSelecaoDescQtde(this, produto.Codigo(), loccod, pedido.Filial().Codigo(), pedido.PlanoPagamento().Codigo(), preco.Provisorio()) {
			public void onClick(DialogInterface dialog, int item, int cod, String descricao) {
				// Scans every tier for the chosen code; if none matches, the previous tier values
				// stay.
				for (int i = 0; i < adapterLocal.getCount(); i++) {
					BeanDescQtde faixa = (BeanDescQtde) adapterLocal.getItem(i);
					if (faixa.getCodigo() == cod) {
						codigoDescQtde = cod;
						descontoQtde = faixa.getDesc();
						faixaDe = faixa.getDe();
						faixaAte = faixa.getAte();
					}
				}
				// Raises the quantity to the tier's first quantity if it is below it, then
				// reprices with the typed discount kept, e.g. base 76 with a discount of 10 gives
				// 68.40.
				quantidade = Math.max(quantidade, faixaDe);
				valor = Moeda.arredonda(base() * (100 - desconto) / 100);
				mostrar();
			}
		}.selecionar();
	}

	public void gravar(View v) {
		try {
			// The checks run in order, and the first failure shows its message without saving
			// anything.
			if (desconto > descontoMaximo()) {
				throw new Exception("Desconto acima do permitido (" + descontoMaximo() + "%).");
			}
			// A negative discount is an increase, e.g. −8 fails when Aumento is 5.
			if (-desconto > preco.Aumento()) {
				throw new Exception("Aumento acima do permitido (" + preco.Aumento() + "%).");
			}
			// Only tiers whose upper quantity is above 0 are range-checked.
			if (codigoDescQtde > 0 && faixaAte > 0 && (quantidade < faixaDe || quantidade > faixaAte)) {
				throw new Exception("Quantidade fora da faixa de desconto (" + faixaDe + " a " + faixaAte + ").");
			}
			// An existing line is reused, so it keeps its Id.
			PedidoItem novo = item != null ? item : new PedidoItem();
			novo.setCodigoPedido((int) pedido.Id());
			novo.setCodigoProduto((int) produto.Codigo());
			novo.setDescricao(produto.Descricao());
			novo.setEmbalagem(produto.Embalagem());
			novo.setMarca(produto.Marca());
			novo.setReferencia(produto.Referencia());
			novo.setNcm(produto.Ncm());
			novo.setCodigoDeBarras(produto.CodigoDeBarras());
			novo.setDivisorUnitario(produto.DivisorUnitario());
			novo.setCodigoGrupo1(produto.CodigoGrupo1());
			novo.setCodigoGrupo2(produto.CodigoGrupo2());
			novo.setCodigoCor(produto.CodigoCor());
			novo.setDescontoPermitido(descontoMaximo());
			novo.setAumentoPermitido(preco.Aumento());
			novo.setValorTabela(preco.Provisorio());
			novo.setValor(valor);
			novo.setQuantidade(quantidade);
			novo.setPercDesconto(desconto);
			novo.setCodigoPromocao(preco.Promocao());
			novo.setCodigoDescQtde(codigoDescQtde);
			novo.setPercST(preco.PercentualST());
			// Scales the table price's IPI by the ratio of the unit price to the table price, then
			// by the quantity. For example, IPI 10 on a price of 100, with unit price 90 and
			// quantity 3, gives 10 × 90 / 100 × 3 = 27. A zero table price gives 0 instead of
			// dividing by it.
			novo.setValorIPI(preco.Provisorio() > 0 ? Moeda.arredonda(preco.ProvisorioIPI() * valor / preco.Provisorio() * quantidade) : 0);
			new RepositorioPedidoItem(db).salvar(novo);
			setResult(1, new Intent().putExtra("procod", produto.Codigo())
					.putExtra("detalhe", "[Vl: " + Moeda.arredonda(valor) + "] [Qt:" + quantidade + "]"));
			finish();
		} catch (Exception e) {
			// Any exception, from the checks or from saving, is shown as a message and the screen
			// stays open.
			new Mensagem() {}.show(this, "Advertencia", e.getMessage(), R.drawable.ic_info);
		}
	}

	public void excluir(View v) {
		// item is not null here because onCreate hides the Excluir button when no line was saved.
		new RepositorioPedidoItem(db).deletar(item.Id());
		ListaProduto.remocaoItemAvisarAdapter(produto.Codigo());
		finish();
	}
}
