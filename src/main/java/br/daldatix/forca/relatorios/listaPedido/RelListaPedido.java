/*
 * Lists the orders that match the filter extras from RelFiltroPedido. It shows a total and a first
 * page, then appends further pages whenever FimDaListaListener reports that the list has reached
 * its end. RelListaPedidoControle runs the queries, and the adapter's getOffset tells it where the
 * next page starts. Tapping a row that is not a header opens RelPedidoTabHost with that order's
 * code.
 */
package br.daldatix.forca.relatorios.listaPedido;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.daldatix.forca.FimDaListaListener;
import br.daldatix.forca.R;
import br.daldatix.forca.adapters.RelListaPedidoAdapter;
import br.daldatix.forca.beans.RelListaPedidoBean;
import br.daldatix.forca.controles.RelListaPedidoControle;

import java.util.List;

public class RelListaPedido extends Activity implements AdapterView.OnItemClickListener,
        FimDaListaListener.IFimDaLista {
    protected ListView lv;
    protected RelListaPedidoAdapter adapter;
    // The next page, fetched in the background; added on the UI thread.
    private List<RelListaPedidoBean> pagina;
    protected RelListaPedidoBean bean;
    protected RelListaPedidoControle controle;

    String pedcod = "";
    String nome = "";
    String dtpde = "";
    String dtpate = "";
    String status = "TODOS";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.rel_lista_pedido_frag_pedido);


        getActionBar().setTitle("Relação de Pedidos");


        lv = (ListView) findViewById(R.id.listView1);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setFastScrollEnabled(true);
        // adapter is still null at this point; filtrar binds the real one once the extras have
        // been read.
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        lv.setOnScrollListener(new FimDaListaListener(this));

        // controle must exist before getTotal and filtrar use it below.
        controle = new RelListaPedidoControle(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle params = intent.getExtras();
            if (params != null) {
                // Bundle.getString returns null for a missing key, so any absent extra replaces
                // its default above with null.
                pedcod = params.getString("pedcod");
                nome = params.getString("nome");
                dtpde = params.getString("dtpde");
                dtpate = params.getString("dtpate");
                status = params.getString("status");
            }
        }

        TextView tvTotal = (TextView) findViewById(R.id.lbTotal);
        tvTotal.setText(controle.getTotal(pedcod, nome, dtpde,
                dtpate, status));

        // The first page is fetched at offset 0.
        filtrar();
    }

    public void filtrar() {
        List<RelListaPedidoBean> listaPedido = controle.getListaPedidos(
                pedcod, nome, dtpde, dtpate, status, 0);
        // A new adapter replaces any earlier one, so calling filtrar again restarts the list from
        // the first page.
        adapter = new RelListaPedidoAdapter(this, listaPedido);
        lv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        bean = (RelListaPedidoBean) adapter.getItem(position);

        // Header rows open nothing; only order rows lead to the detail screen.
        if (!bean.isCabecalho()) {
            Intent intent = new Intent(this, RelPedidoTabHost.class);
            Bundle params = new Bundle();
            params.putString("pvcod", bean.getPed_cod());
            intent.putExtras(params);
            startActivity(intent);
        }
    }

    @Override
    public void FimdaListaOnPreExecute() {
    }

    @Override
    public String FimdaListaDoInBackground(String... params) {
        // Fetches the next page. FimdaListaOnPostExecute appends it to the adapter and tells the
        // list of the change.
        pagina = controle.getListaPedidos(
                pedcod, nome, dtpde, dtpate, status, adapter.getOffset());
        // The return value is unused, because FimdaListaOnPostExecute reads the page from pagina
        // instead.
        return null;
    }

    @Override
    public void FimdaListaOnPostExecute(String resultado) {
        // Runs after the background fetch, on the UI thread, so the adapter is changed only where
        // the list reads it.
        adapter.adicionarVarios(pagina);
        adapter.notifyDataSetChanged();
    }

    public interface FragListaProdutoListener {
        void onProdutoSelecionado(long prdcod);
    }
}
