/*
 * Shows the delivery report. On creation it loads every load through ServicoRelatorioEntrega on
 * the main thread and binds the result to the expandable list. Any exception, including a date
 * parse error, goes with its message to Mensagem under the title Erro.
 */
package br.daldatix.forca.relatorios.entregas;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;

import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.R;

public class RelatorioEntregas extends Activity {
	private ExpandableListView lv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.relatorio_entrega_main);

		lv = (ExpandableListView) findViewById(R.id.expandableListView1);

		try {
			RelatorioEntregaAdapter adapter = new RelatorioEntregaAdapter(
					RelatorioEntregas.this, new ServicoRelatorioEntrega(RelatorioEntregas.this).getLista());
			lv.setAdapter(adapter);
			lv.setFastScrollEnabled(true);
		} catch (Exception e) {
			new Mensagem() {
			}.show(RelatorioEntregas.this, "Erro", e.getMessage());
		}
	}
}
