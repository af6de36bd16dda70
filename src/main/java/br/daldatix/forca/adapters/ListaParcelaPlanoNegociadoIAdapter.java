/*
 * Shows the installments of a negotiated plan, one row per PedidoParcelaPlanoNegociado, with its
 * due date, its number and a delete icon. The class is abstract: a subclass supplies
 * onClickDaParcela, which getView wires to the icon of each row, so what a click does is decided
 * outside this adapter.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.R;
import br.daldatix.forca.modelos.pedido.PedidoParcelaPlanoNegociado;

import java.text.SimpleDateFormat;
import java.util.List;

public abstract class ListaParcelaPlanoNegociadoIAdapter extends JBaseAdapter<PedidoParcelaPlanoNegociado> {


    public ListaParcelaPlanoNegociadoIAdapter(Activity context, List<PedidoParcelaPlanoNegociado> itemList) {
        super(context, itemList);
    }

    private static class ViewHolder {

        private TextView txtDtVencimento;
        private TextView txtNumParcela;
        private ImageView imgExcluir;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            vi = inflater.inflate(R.layout.lista_parcela_plano_negociado_item, null);

            holder.txtDtVencimento = vi.findViewById(R.id.txtDtVencimento);
            holder.txtNumParcela = vi.findViewById(R.id.txtNumParcela);
            holder.imgExcluir = vi.findViewById(R.id.imgExcluir);

            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        // Final so the anonymous click listener below can capture it.
        final PedidoParcelaPlanoNegociado lParcela = itemList.get(position);

        // Formats the due date as a two-digit day, a two-digit month and a four-digit year,
        // separated by slashes.
        holder.txtDtVencimento.setText(new SimpleDateFormat("dd/MM/yyyy").format(lParcela.DataVencimento().toDate()));
        // Installment number 3, for example, gives the text "Parcela 3".
        holder.txtNumParcela.setText("Parcela " + String.valueOf(lParcela.NumeroDaParcela()));

        // Set again on every bind, because a recycled row would otherwise keep a listener that
        // captured the previous item.
        holder.imgExcluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDaParcela(lParcela);
            }
        });


        return vi;
    }

    public abstract void onClickDaParcela(PedidoParcelaPlanoNegociado parcela);

}
