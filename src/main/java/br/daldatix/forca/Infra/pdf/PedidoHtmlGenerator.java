/*
 * Renders an order as HTML text by filling the variables of a Chunk template, then returns the
 * rendered string. The variables cover the sales rep, branch, order header, customer, delivery
 * address, totals and notes, plus a row array built by getItems. Money values go through
 * Moeda.mascaraDinheiro with the real currency mask, so the template receives display text rather
 * than numbers. The template is resolved through the AndroidTemplates loader the caller passes in.
 */
package br.daldatix.forca.Infra.pdf;

import android.util.Log;

import br.daldatix.forca.LibAuxiliares.Moeda;
import br.daldatix.forca.modelos.Filial;
import br.daldatix.forca.modelos.cliente.Cliente;
import br.daldatix.forca.modelos.configuracao.local.ConfiguracaoLocal;
import br.daldatix.forca.modelos.configuracao.remota.ConfiguracaoST;
import br.daldatix.forca.modelos.pedido.Pedido;
import br.daldatix.forca.modelos.pedido.PedidoItem;

import com.x5.template.Chunk;
import com.x5.template.Theme;
import com.x5.template.providers.AndroidTemplates;

import java.text.ParseException;
import java.util.List;

public class PedidoHtmlGenerator {
    public static String generate(AndroidTemplates loader, Filial filial, ConfiguracaoLocal conf, Pedido pedido, Cliente cliente, List<PedidoItem> itens, ConfiguracaoST configuracaoST) throws ParseException {

        Theme theme = new Theme(loader);
        // The name before # selects the template file, and the part after it selects a named
        // snippet inside that file.
        Chunk chunk = theme.makeChunk("pedido-template#example_1");

        chunk.set("rca_codigo", conf.getCodRca());
        chunk.set("rca_nome", conf.Nome());
        chunk.set("data_digitacao", pedido.formattedDataLancamento());
        chunk.set("hora_digitacao", pedido.formattedHoraLancamento());

        chunk.set("logo", "/data/data/br.daldatix.forca/databases/imagemAbertura.jpeg");
        chunk.set("filial", filial.Descricao());
        chunk.set("filial_fone", filial.Fone());
        chunk.set("codigo", pedido.Codigo());
        chunk.set("numero", pedido.PedidoCliente());

        chunk.set("cliente_codigo", pedido.Cliente().Codigo());
        chunk.set("cliente_razao", pedido.Cliente().Razao());
        chunk.set("cliente_cnpj", pedido.Cliente().Cnpjcpf());
        chunk.set("cliente_ie", "");
        chunk.set("cliente_fantasia", pedido.Cliente().Fantasia());

        chunk.set("tipo_venda", pedido.TipoVenda().Descricao());
        chunk.set("cobranca", pedido.Cobranca().Sigla() + " - " + pedido.Cobranca().Descricao());
        chunk.set("plano", pedido.PlanoPagamento().Descricao());
        chunk.set("prev_entrega", pedido.DataPrevisaoEntrega());
        chunk.set("tipo_frete", pedido.TipoFrete().toString());

        // The order's own delivery address is used only when it exists and has a positive code;
        // otherwise the address comes from the cliente argument, not from pedido.Cliente().
        if (pedido.EnderecoDeEntrega() != null && pedido.EnderecoDeEntrega().Codigo() > 0) {
            chunk.set("endereco_rua", pedido.EnderecoDeEntrega().Rua());
            chunk.set("endereco_bairro", pedido.EnderecoDeEntrega().Bairro());
            chunk.set("endereco_municipio", pedido.EnderecoDeEntrega().Municipio());
            // This branch leaves the state blank, while the customer fallback below takes it from
            // the municipality.
            chunk.set("endereco_uf", "");
            chunk.set("endereco_cep", pedido.EnderecoDeEntrega().Cep());
        } else {
            chunk.set("endereco_rua", cliente.Endereco().Rua());
            chunk.set("endereco_bairro", cliente.Endereco().Bairro());
            chunk.set("endereco_municipio", cliente.Endereco().Municipio().Descricao());
            chunk.set("endereco_uf", cliente.Endereco().Municipio().Uf());
            chunk.set("endereco_cep", cliente.Endereco().Cep());
        }

        chunk.set("qtde_itens", pedido.QtdeItens());
        chunk.set("valor_total", Moeda.mascaraDinheiro(pedido.ValorTotal(), Moeda.DINHEIRO_REAL));
        chunk.set("valor_itens", Moeda.mascaraDinheiro(pedido.ValorTotalItems(), Moeda.DINHEIRO_REAL));
        chunk.set("valor_combos", Moeda.mascaraDinheiro(pedido.ValorTotalCombo(), Moeda.DINHEIRO_REAL));
        chunk.set("valor_impostos", Moeda.mascaraDinheiro(pedido.ValorImposto(), Moeda.DINHEIRO_REAL));
        // Both the label and the tax-inclusive total depend on the ST configuration passed in.
        chunk.set("descricao_total_com_impostos", pedido.DescricaoValorImposto(configuracaoST));
        chunk.set("vl_total_com_impostos", Moeda.mascaraDinheiro(pedido.ValorTotalComImposto(configuracaoST), Moeda.DINHEIRO_REAL));

        chunk.set("obs", pedido.Observacao());
        chunk.set("obs_nota", pedido.ObservacaoNota());

        chunk.set("items", getItems(itens));

        // toString renders the template; it runs once for this log line, which holds the whole
        // HTML, and again for the return value.
        Log.i("PedidoHtmlGenerator", "generate: " + chunk.toString());
        return chunk.toString();
    }

    /**
     * Builds one row per item, in list order, into an array sized to the list; an empty list gives
     * an empty array.
     */
    private static PedidoItemData[] getItems(List<PedidoItem> pedidoItems) {
        PedidoItemData[] data = new PedidoItemData[pedidoItems.size()];

        int index = 0;
        for (PedidoItem item : pedidoItems) {
            PedidoItemData d = new PedidoItemData();

            d.codigo = String.valueOf(item.CodigoProduto());
            d.descricao = item.Descricao();
            d.embalagem = item.Embalagem();
            d.un = "";
            d.qtde = item.Quantidade();
            d.punitsemst = Moeda.mascaraDinheiro(item.Valor(), Moeda.DINHEIRO_REAL);
            // ValorST and IPI are item totals, so they are divided by quantity to get a per-unit
            // figure. For unit value 10.00, quantity 4, ST 6.00 and IPI 2.00, this gives 2.00 per
            // unit, a unit price with taxes of 12.00 and a line total of 48.00 (4 × 10.00 + 8.00).
            d.vlst = Moeda.mascaraDinheiro((item.ValorST() + item.getValorIPI()) / item.Quantidade(), Moeda.DINHEIRO_REAL);
            d.punitcomst = Moeda.mascaraDinheiro(item.Valor() + ((item.ValorST() + item.getValorIPI()) / item.Quantidade()), Moeda.DINHEIRO_REAL);
            d.valortotal = Moeda.mascaraDinheiro((item.Quantidade() * item.Valor()) + (item.ValorST() + item.getValorIPI()), Moeda.DINHEIRO_REAL);

            data[index] = d;

            index++;
        }

        return data;
    }
}
