/*
 * Renders each PedidoItemCombo of an order as a row from form_combo_detalhe_listagem_item. Each
 * row shows the code and description, the packaging and brand, the quantity, and the table value
 * formatted by Moeda. The item's Tipo decides two visibilities. A COMPONENTE hides the imgBrinde
 * image and shows a second line with its combo value. Any other type shows the image and hides
 * that line. Recycled rows are reused through a tag-held ViewHolder.
 */
package br.daldatix.forca.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.daldatix.forca.LibAuxiliares.Moeda;
import br.daldatix.forca.R;
import br.daldatix.forca.modelos.combo.TipoItemCombo;
import br.daldatix.forca.modelos.pedido.PedidoItemCombo;

import java.util.List;

public class ListagemPedidoItemComboAdapter extends SimpleBaseAdapter {
    private static class ViewHolder {
        private TextView txtViewDescricao;
        private TextView txtViewDetalhe;
        private TextView txtViewQtde;
        private TextView txtViewValorTab;
        private TextView txtViewValorLiq;
        private ImageView img;
    }

    public ListagemPedidoItemComboAdapter(Activity context, List itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.form_combo_detalhe_listagem_item, null);
            viewHolder.txtViewDescricao = (TextView) convertView.findViewById(R.id.txtViewDescricao);
            viewHolder.txtViewDetalhe = (TextView) convertView.findViewById(R.id.txtViewDetalhe);
            viewHolder.txtViewQtde = (TextView) convertView.findViewById(R.id.txtViewQtde);
            viewHolder.txtViewValorTab = (TextView) convertView.findViewById(R.id.txtViewValorTab);
            viewHolder.txtViewValorLiq = (TextView) convertView.findViewById(R.id.txtViewValorLiq);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.imgBrinde);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PedidoItemCombo bean = (PedidoItemCombo) itemList.get(position);
        // Visibility is set on every call, not only on inflate, because a recycled row may have
        // shown an item of the other type.
        viewHolder.img.setVisibility(bean.Tipo() == TipoItemCombo.COMPONENTE ? View.GONE : View.VISIBLE);
        // String concatenation writes a null part as the text "null" rather than failing.
        viewHolder.txtViewDescricao.setText(bean.CodigoItemCombo() + " - " + bean.DescricaoItemCombo());
        viewHolder.txtViewDetalhe.setText(bean.EmbalagemItemCombo() + " - " + bean.MarcaItemCombo());
        viewHolder.txtViewQtde.setText(String.valueOf(bean.QuantidadeItemCombo()));
        viewHolder.txtViewValorTab.setText("[Valor Tabela: " + Moeda.mascaraDinheiro(bean.ValorBruto(), Moeda.DINHEIRO_REAL) + "]");
        // For example, a COMPONENTE row shows both "[Valor Tabela: ...]" and "[Valor Combo: ...]",
        // while a row of any other type shows only the table value.
        if(bean.Tipo() == TipoItemCombo.COMPONENTE){
            viewHolder.txtViewValorLiq.setText("[Valor Combo: " + Moeda.mascaraDinheiro(bean.Valor(), Moeda.DINHEIRO_REAL) + "]");
            viewHolder.txtViewValorLiq.setVisibility(View.VISIBLE);
        }else{
            viewHolder.txtViewValorLiq.setVisibility(View.GONE);
        }
        return convertView;
    }
}
