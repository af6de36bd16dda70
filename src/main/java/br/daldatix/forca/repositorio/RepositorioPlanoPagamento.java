/*
 * Reads payment plans for a client from a table whose name Plano.getTabelaPlPg derives from the
 * client code. Only plans whose plpgpzmed does not exceed the given maximum are kept.
 * buscarPorCondicao builds the raw SQL and returns the first row or null; buscarPorId and
 * buscarPlanoPadraoOuMaximo only supply its extra condition. buscarPlanoDoCliente lists all
 * eligible plans in a fixed order.
 */
package br.daldatix.forca.repositorio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.LibAuxiliares.Plano;
import br.daldatix.forca.modelos.PlanoPagamento;

import java.util.ArrayList;
import java.util.List;

public class RepositorioPlanoPagamento {

	private SQLiteDatabase db;

	// construtor da classe
	public RepositorioPlanoPagamento(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * The extra condition is appended after " and ", so it must be a bare SQL predicate: client
	 * 10, maximum 30 and "plpgcod = 4" give "... where plpgpzmed <= 30 and plpgcod = 4 ". The long
	 * client code passes through parseInt, so a code outside int range throws
	 * NumberFormatException.
	 */
	private PlanoPagamento buscarPorCondicao(long pCodigoCliente,
			int pPrazoMax, String pCondicao) {
		PlanoPagamento planoPagamento;

		// se tiver a condição, monta o texto do and
		String condicao = "";
		if (pCondicao != null && pCondicao.length() > 0) {
			condicao = " and " + pCondicao + " ";
		} else {
			condicao = " ";
		}

		// query
		Cursor cursor = db.rawQuery(" select * from "
				+ Plano.getTabelaPlPg(Integer.parseInt(String
						.valueOf(pCodigoCliente)))
				+ " as tabela where \tplpgpzmed <= " + pPrazoMax + " "
				+ condicao, null);

		// se retornou registro
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			planoPagamento = preencherPlanoPagamento(cursor);
		} else {
			planoPagamento = null;
		}
		cursor.close();

		return planoPagamento;
	}

	public PlanoPagamento buscarPorId(int pCodigoCliente, int pCodigoPlano,
			int pPrazoMax) {
		return buscarPorCondicao(pCodigoCliente, pPrazoMax, "plpgcod = "
				+ pCodigoPlano);
	}

	public PlanoPagamento buscarPlanoPadraoOuMaximo(int pCodigoCliente,
			int pPrazoMax, int pPlanoPadrao) {

		String condicao;

		// o "and" é montado em buscarPorCondicao
		if (pPlanoPadrao > 0) {
			condicao = "plpgcod = " + pPlanoPadrao;
		} else {
			condicao = "";
		}

		return buscarPorCondicao(pCodigoCliente, pPrazoMax, condicao);
	}

	/**
	 * Special plans come first, then ascending plpgpzmed, then description; none found gives an
	 * empty list.
	 */
	public List<PlanoPagamento> buscarPlanoDoCliente(int pCodigoCliente,
			int pPrazoMax) {
		List<PlanoPagamento> planos = new ArrayList<PlanoPagamento>();

		// query
		Cursor cursor = db
				.rawQuery(
						"select * from "
								+ Plano.getTabelaPlPg(Integer
										.parseInt(String
												.valueOf(pCodigoCliente)))
								+ " as tabela where plpgpzmed <= "
								+ pPrazoMax
								+ " order by \tespecial desc\t\t\t,plpgpzmed\t\t\t,plpgdes",
						null);

		// se retornou registros
		if (cursor.moveToFirst()) {

			do {
				PlanoPagamento plan = preencherPlanoPagamento(cursor);
				planos.add(plan);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return planos;
	}

	/**
	 * A null column yields valorPadrao; otherwise only "S", in either case, is true and any other
	 * text is false.
	 */
	private boolean getValorBoolean(Cursor c, String descricaoColuna,
			boolean valorPadrao) {
		String valor = c.getString(c.getColumnIndex(descricaoColuna));
		if (valor == null) {
			return valorPadrao;
		} else {
			return c.getString(c.getColumnIndex(descricaoColuna))
					.equalsIgnoreCase("S");
		}
	}

	private PlanoPagamento preencherPlanoPagamento(Cursor c) {
		PlanoPagamento planoPagamento = new PlanoPagamento();

		planoPagamento.setCodigo(c.getInt(c.getColumnIndex("plpgcod")));
		planoPagamento.setColunaPreco(c.getInt(c.getColumnIndex("plpgcolpr")));
		planoPagamento.setDescricao(c.getString(c.getColumnIndex("plpgdes")));
		planoPagamento.setEspecial(getValorBoolean(c, "especial", false));
		planoPagamento.setNegociado(getValorBoolean(c, "plpgnegociado", false));
		planoPagamento
				.setPrazoMedio(c.getInt(c.getColumnIndex("plpgpzmed")));

		return planoPagamento;
	}

}
