/*
 * Checks and then rewrites the price of every item of order codPed after a header setting changes:
 * client, branch, payment plan, cob or freight type. Each item is read from table pedi in the
 * local "dbl" database, and its current price row is looked up in "dbr" through Preco.getSQLPreco.
 * If any stored item discount is above the discount now allowed, a confirmation dialog decides
 * what happens. OK runs the subclass's acao() and then the recalculation, while cancel calls
 * estornarSelecao() on the selection list. Otherwise acao() and the recalculation run at once,
 * still inside the constructor, so acao() always comes before recalcularValorDosItens.
 */
package br.daldatix.forca.LibAuxiliares;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.daldatix.forca.R;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoPedido;
import br.daldatix.forca.modelos.pedido.TipoFrete;
import br.daldatix.forca.visual.ListaSelecao;

public abstract class TrataPromocaoCabecalho {

	private Context ctx;
	private int codPed, plpg, clicod, filial, cob;
	private TipoFrete tipoFrete;
	private ConfiguracaoPedido confPedido;
	private boolean IEValida;
	private SQLiteDatabase db, dbr;
	private ListaSelecao lista;

	/**
	 * All the work happens during construction. When no item is above its limit, acao() is called
	 * before the subclass constructor body and its field initializers have run, so an override
	 * cannot rely on subclass fields set there.
	 */
	public TrataPromocaoCabecalho(ListaSelecao p_lista, Context p_ctx,
			int p_codPed, int p_clicod, int p_plpg, int p_filial, int p_cob,
			TipoFrete pTipoFrete, ConfiguracaoPedido confPedido, boolean IEValida) {
		ctx = p_ctx;
		codPed = p_codPed;
		plpg = p_plpg;
		clicod = p_clicod;
		filial = p_filial;
		cob = p_cob;
		tipoFrete = pTipoFrete;
		this.confPedido = confPedido;
		this.IEValida = IEValida;
		lista = p_lista;

		validaRecalculoValosDosItens();
	}

	/**
	 * Scratch values for the item currently in the loop. They are refilled from its price row on
	 * every pass that finds one and read right after being filled.
	 */
	private double p_vl = 0.0, p_precodesc = 0.0, p_precoaum = 0.0;
	private int p_promcod = 0, p_descqtdecod = 0;
	private double p_descqtdeperc = 0.0;
	private String p_promtipovalor = "";
	private double p_desc = 0;

	/**
	 * Returns false only when an exception escapes the queries or the dialog setup, and true
	 * otherwise.
	 */
	private boolean validaRecalculoValosDosItens() {
		try {
			dbr = ctx.openOrCreateDatabase("dbr", Context.MODE_PRIVATE, null);

			db = ctx.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);

			String sql = "select pediprocod, pedipercdesc, pediprodes, pedidescqtdecod from pedi"
					+ " where pedipedcod = " + codPed;

			Cursor cursor = db.rawQuery(sql, null);

			Log.i("forca", sql);
			Log.i("forca",
					"Iniciando valida\u00c3\u00a7\u00c3\u00a3o do recalculo dos itens do pedido: "
							+ codPed);

			// moveToFirst fails on an empty result, so an order with no items skips the check,
			// acao() and the recalculation alike.
			if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {

				boolean achou = false;

				do {
					// The price subquery is built for the whole header and then filtered to this
					// item's product, so its first row is the item's current price under the new
					// settings.
					String sqlPreco = "select provl,precodesc,precoaum,promcod,promvalor,promtipovalor"
							+ " from ( "
							+ Preco.getSQLPreco(clicod, filial, plpg, cob,
									tipoFrete, 0, confPedido, IEValida, 0, 0)
							+ ") as pro where precoprocod = "
							+ cursor.getInt(cursor
									.getColumnIndex("pediprocod"));

					Log.i("forca", sqlPreco);

					Cursor cursorPreco = dbr.rawQuery(sqlPreco, null);

					Log.i("forca",
							"Recalculando produto: "
									+ cursor.getInt(cursor
											.getColumnIndex("pediprocod")));

					// An item with no price row under the new settings is left out of the check.
					if (cursorPreco != null && cursorPreco.moveToFirst()
							&& cursorPreco.getCount() > 0) {

						p_vl = cursorPreco.getFloat(cursorPreco
								.getColumnIndex("provl"));
						p_precodesc = cursorPreco.getFloat(cursorPreco
								.getColumnIndex("precodesc"));
						p_precoaum = cursorPreco.getFloat(cursorPreco
								.getColumnIndex("precoaum"));
						p_promcod = cursorPreco.getInt(cursorPreco
								.getColumnIndex("promcod"));
						p_promtipovalor = cursorPreco.getString(cursorPreco
								.getColumnIndex("promtipovalor"));

						Log.i("forca", "- Valor Base : " + p_vl);
						p_desc = cursor.getFloat(cursor
								.getColumnIndex("pedipercdesc"));

						// One item is enough to raise the flag: a stored 15 against a precodesc of
						// 10 triggers the dialog, while 10 against 10 does not.
						if (p_desc > p_precodesc)
							achou = true;

					}

				} while (cursor.moveToNext());
				
				cursor.close();

				if (achou) {
					Mensagem msg = new Mensagem() {
						@Override
						public void onClickOK(DialogInterface dialog, int which) {
							super.onClickOK(dialog, which);
							TrataPromocaoCabecalho.this.acao();
							TrataPromocaoCabecalho.this.recalcularValorDosItens();
						}

						@Override
						public void onClickDoCancel(DialogInterface dialog,
								int id) {
							super.onClickDoCancel(dialog, id);
							// Cancel reverts the list's selection, and neither acao() nor the
							// recalculation runs, so the order keeps its old values.
							lista.estornarSelecao();
						}
					};
					msg.show(ctx, "Aviso","O desconto permitido para alguns produtos nessa nova configura\u00c3\u00a7\u00c3\u00a3o \u00c3\u00a9 menor que o desconto j\u00c3\u00a1 aplicado nos mesmos: Para prosseguir \u00c3\u00a9 necess\u00c3\u00a1rio que o sistema aplique o menor desconto poss\u00c3\u00advel.Deseja continuar?",R.drawable.ic_info,true,true);
				}else {
					TrataPromocaoCabecalho.this.acao();
					TrataPromocaoCabecalho.this.recalcularValorDosItens();
				}
			}

		} catch (Exception e) {
			Log.e("forca", "Erro ao validar recalculo dos itens: " + e.toString());
			return false;
		}
		finally {
			// Only this "dbr" connection is closed here; recalcularValorDosItens opens its own
			// connections, so a dialog answered later does not depend on this one.
			if (dbr != null)
				dbr.close();

		}
		return true;
	}

	/**
	 * Rewrites each item of the order. The stored discount is capped at the price's precodesc and
	 * applied to provl, then any quantity-tier percentage is applied to that result, and the pedi
	 * row is updated with the new value, discount, limits and promotion code.
	 */
	private void recalcularValorDosItens() {
		try {
			SQLiteDatabase dbr = ctx.openOrCreateDatabase(
					"dbr", Context.MODE_PRIVATE, null);

			db = ctx.openOrCreateDatabase("dbl", Context.MODE_PRIVATE, null);

			String sql = "select pediprocod, pedipercdesc,pediprodes, pedidescqtdecod, pedivl from pedi"
					+ " where pedipedcod"
					+ " = " + codPed;

			Cursor cursor = db.rawQuery(sql, null);

			Log.i("forca", sql);
			Log.i("forca",
					"Iniciando recalculo dos itens do pedido: " + codPed);

			if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {

				do {
					String sqlPreco = "select provl,precodesc,precoaum,promcod,promvalor,promtipovalor"
							+ " from ( "
							+ Preco.getSQLPreco(clicod, filial, plpg, cob,
									tipoFrete, 0, confPedido, IEValida, 0, 0)
							+ ") as pro where precoprocod = "
							+ cursor.getInt(cursor
									.getColumnIndex("pediprocod"));

					Log.i("forca", sqlPreco);

					Cursor cursorPreco = dbr.rawQuery(sqlPreco, null);

					Log.i("forca",
							"Recalculando produto: "
									+ cursor.getInt(cursor
											.getColumnIndex("pediprocod")));

					// Finds the quantity-discount rule for this product. In each CASE a rule field
					// of 0 means any value; otherwise the rule must match the branch, the plan and
					// the client's price list, and its term must be at least the plan's plpgpzmed.
					String sqlDescQtde = "select descqtde.* from produto"
							+ " p \tjoin preco"
							+ " on precoprocod = p.procod and precoprocod"
							+ " = "
							+ cursor.getInt(cursor
									.getColumnIndex("pediprocod")) + "\tjoin " + Preco.getLP(clicod, filial)
									+ " on precolpcod = cliloclpcod "
							+ "\tjoin " + Plano.getTabelaPlPg(clicod) + " on plpgcod=" + plpg + " \tjoin descqtde on "
									+ "descqtde_pro = precoprocod "
									+ "\t\tand case when descqtde_emp " + "\t\t> 0  then \tdescqtde_emp "
									+ "\t= " + filial + " \t\t\t\telse  1 = 1 end "
									+ "\t\tand case when descqtde_pl  " +
									"\t\t> 0 then \tdescqtde_pl \t= " + plpg + " " +
									"\t\t\t\telse 1 = 1 end " +
									"\t\tand case when descqtde_lp  \t\t" +
									"> 0 then \tdescqtde_lp \t= cliloclpcod " +
									" \t\t\t\telse 1 = 1 end " +
									"\t\tand case when descqtde_pzmed " +
									"\t> 0 then \tdescqtde_pzmed >= plpgpzmed"
									+ " \t\t\t\telse 1 = 1 end "
									+ " and descqtde_qtde = ? ";

					Log.i("ipedi", sqlDescQtde);

					// The item's tier code is the tier's starting quantity (ListaSelecaoDescQtde).
					Cursor cursorDescQtde = dbr.rawQuery(sqlDescQtde, new String[] { String.valueOf(cursor.getInt(cursor
							.getColumnIndex("pedidescqtdecod"))) });
					// Only the first matching rule is read. When none matches, the item gets no
					// quantity discount.
					p_descqtdeperc = 0.0;
					if (cursorDescQtde != null && cursorDescQtde.moveToFirst()
							&& cursorDescQtde.getCount() > 0) {
						p_descqtdeperc = cursorDescQtde.getFloat(cursorDescQtde
								.getColumnIndex("descqtde_desc"));
					}

					if (cursorPreco != null && cursorPreco.moveToFirst()
							&& cursorPreco.getCount() > 0) {

						p_vl = cursorPreco.getFloat(cursorPreco
								.getColumnIndex("provl"));
						p_precodesc = cursorPreco.getFloat(cursorPreco
								.getColumnIndex("precodesc"));
						p_precoaum = cursorPreco.getFloat(cursorPreco
								.getColumnIndex("precoaum"));
						p_promcod = cursorPreco.getInt(cursorPreco
								.getColumnIndex("promcod"));
						p_promtipovalor = cursorPreco.getString(cursorPreco
								.getColumnIndex("promtipovalor"));

						Log.i("forca", "- Valor Base : " + p_vl);

						p_desc = cursor.getFloat(cursor
								.getColumnIndex("pedipercdesc"));

						Log.i("forca", "- Desconto: " + p_desc);

						p_descqtdecod = cursor.getInt(cursor
								.getColumnIndex("pedidescqtdecod"));

						long codProduto = cursor.getLong(cursor
								.getColumnIndex("pediprocod"));

						// O desconto aplicado nunca ultrapassa o permitido pelo preço
						p_desc = p_desc > p_precodesc ? p_precodesc : p_desc;

						// Example: provl 100, precodesc 10 and a stored discount of 15 give p_desc
						// 10 and p_vl 90. When a promotion is set (promcod > 0), the discount
						// applies only if promtipovalor is "P" in any case; otherwise p_vl stays
						// at provl.
						if (p_promcod > 0) {
							if (p_promtipovalor.equalsIgnoreCase("P")) {
								p_vl = p_vl - ((p_desc * p_vl) / 100);
							}
						} else {
							p_vl = p_vl - ((p_desc * p_vl) / 100);
						}

						// The tier percentage compounds on the already discounted value:
						// continuing the example, 5% on 90 gives 90 - 4.5 = 85.5. It applies only
						// when the item's tier code is above 0.
						if (p_descqtdecod > 0) {
							p_vl = p_vl - ((p_descqtdeperc * p_vl) / 100);
						}

						Log.i("forca", "- Valor Final : " + p_vl);

						// The capped discount is written back as pedipercdesc, so after this pass
						// no updated item keeps a discount above its precodesc.
						String sqlUpdate = "update pedi"
								+ " set "
								+ "\tpedivl \t\t \t= " + p_vl
								+ "," + "\tpedipercdesc"
								+ " \t= " + p_desc + "," + "\t"
								+ "pediprodesc \t= " + p_precodesc
								+ "," + "\tpediproaum\t\t= "
								+ p_precoaum + "," + "\tpedipromcod"
								+ "\t\t= " + p_promcod + "," + "\t"
								+ "pedidescqtdecod\t\t= "
								+ p_descqtdecod + " " + "where" + " \t"
								+ "pedipedcod \t= " + codPed
								+ " " + "\t\tand pediprocod = "
								+ codProduto;

						db.execSQL(sqlUpdate);

					}
				} while (cursor.moveToNext());

				cursor.close();

			}

		} catch (SQLException e) {
			Log.e("forca", "Erro ao recalcular o valor dos itens: " + e.toString());
		} finally {
			if (db != null)
				db.close();

		}

	}

	/**
	 * Runs just before the item recalculation, both in the direct path and after the user
	 * confirms, and never when the user cancels.
	 */
	public abstract void acao();
}
