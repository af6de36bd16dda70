/*
 * Feeds an ExpandableListView with loads as groups and their invoices as children, reading every
 * position straight from the list given to the constructor. Group and child rows reuse recycled
 * views through small holder objects kept in each view's tag, so findViewById runs only when a row
 * is first inflated. Ids come from load and invoice numbers, and hasStableIds declares them
 * stable.
 */
package br.daldatix.forca.relatorios.entregas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import br.daldatix.forca.R;

import java.text.DateFormat;
import java.util.List;

public class RelatorioEntregaAdapter extends BaseExpandableListAdapter {
	private Context ctx;
	private List<CarregamentoBean> listaCarregamento;
	private LayoutInflater inflater;

	public RelatorioEntregaAdapter(Context ctx,
			List<CarregamentoBean> listaCarregamento) {
		this.ctx = ctx;
		this.listaCarregamento = listaCarregamento;
		// One inflater is created here and reused for every row inflated later.
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getGroupCount() {
		return listaCarregamento.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return listaCarregamento.get(groupPosition).getNotasFiscais().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listaCarregamento.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listaCarregamento.get(groupPosition).getNotasFiscais()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The load number serves as the group id. Because the DAO orders rows by load number and
		// groups consecutive rows, each load number appears in only one group.
		return listaCarregamento.get(groupPosition).getNumero();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The invoice number serves as the child id, so it stays distinct only while an invoice
		// number does not repeat within one load.
		return listaCarregamento.get(groupPosition).getNotasFiscais()
				.get(childPosition).Numero();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolderCarregamento holderCarregamento;

		// With no recycled view, the row is inflated and its TextViews are cached in a holder
		// stored as the tag.
		if (convertView == null) {
			holderCarregamento = new ViewHolderCarregamento();
			convertView = inflater.inflate(
					R.layout.relatorio_entrega_item_carregamento, parent,
					false);
			holderCarregamento.txtViewNum = (TextView) convertView
					.findViewById(R.id.txtViewNum);
			holderCarregamento.txtViewDetalhe = (TextView) convertView
					.findViewById(R.id.txtViewDetalhe);
			convertView.setTag(holderCarregamento);
		} else {
			// A recycled view already carries the holder set when it was first inflated, so no
			// lookups are repeated.
			holderCarregamento = (ViewHolderCarregamento) convertView.getTag();
		}

		CarregamentoBean carregamentoBean = (CarregamentoBean) getGroup(groupPosition);

		// The format follows the device's date settings, so the day and month order shown depends
		// on the user's locale.
		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(ctx.getApplicationContext());

		holderCarregamento.txtViewNum.setText(String.valueOf(carregamentoBean
				.getNumero()));
		// For destination Centro this shows "[Dt.:" plus the formatted date, then "] - [ Destino:
		// Centro]".
		holderCarregamento.txtViewDetalhe.setText("[Dt.:"
				+ dateFormat.format(carregamentoBean
						.getDataSaidaVeiculo()) + "] - [ Destino: "
				+ carregamentoBean.getDestino() + "]");

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolderNotaFiscal holderNotaFiscal;

		if (convertView == null) {
			holderNotaFiscal = new ViewHolderNotaFiscal();
			convertView = inflater.inflate(
					R.layout.relatorio_entrega_item_notafiscal, parent, false);
			holderNotaFiscal.txtViewNumNotaFiscal = (TextView) convertView
					.findViewById(R.id.txtViewNumNotaFiscal);
			holderNotaFiscal.txtViewCliente = (TextView) convertView
					.findViewById(R.id.txtViewCliente);
			holderNotaFiscal.txtViewMotorista = (TextView) convertView
					.findViewById(R.id.txtViewMotorista);
			convertView.setTag(holderNotaFiscal);
		} else {
			holderNotaFiscal = (ViewHolderNotaFiscal) convertView.getTag();
		}

		// The invoice is taken from the group's list by its position, the same way getChild does.
		CarregamentoBean carregamentoBean = (CarregamentoBean) getGroup(groupPosition);
		NotaFiscalBean notaFiscalBean = carregamentoBean.getNotasFiscais().get(
				childPosition);

		// Each of the three lines is wrapped in brackets. The client line joins the code and
		// description with " - ", and the driver line adds " - Fone: " before the phone.
		holderNotaFiscal.txtViewNumNotaFiscal.setText("[Número: "
				+ String.valueOf(notaFiscalBean.Numero()) + "]");
		holderNotaFiscal.txtViewCliente.setText("[Cliente: "
				+ notaFiscalBean.Clicod() + " - " + notaFiscalBean.Clides()
				+ "]");
		holderNotaFiscal.txtViewMotorista.setText("[Motorista: "
				+ notaFiscalBean.Motdes() + " - Fone: " + notaFiscalBean.Motfone()
				+ "]");

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the two TextViews of a group row so that rebinding a recycled row skips findViewById.
	 */
	private static class ViewHolderCarregamento {
		private TextView txtViewNum;
		private TextView txtViewDetalhe;
	}

	/**
	 * Caches the three TextViews of an invoice row for the same reason.
	 */
	private static class ViewHolderNotaFiscal {
		private TextView txtViewNumNotaFiscal;
		private TextView txtViewCliente;
		private TextView txtViewMotorista;
	}

}
