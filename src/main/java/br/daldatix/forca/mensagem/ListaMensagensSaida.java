/*
 * Screen listing outgoing messages from the mens_sai table, built on ListaMensagens. Tapping a row
 * opens ListaMensagemSaidaDetalhe with that message's code under "menscod". The options menu
 * offers a new-message screen and deletion of the marked rows. When the new-message screen returns
 * RESULT_MENSAGEM_SALVA, the list is re-filtered. Deletion asks for confirmation first, then
 * removes every marked item from the local "dbl" database and refreshes the list.
 */
package br.daldatix.forca.mensagem;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import br.daldatix.forca.LibAuxiliares.Mensagem;
import br.daldatix.forca.R;
import br.daldatix.forca.beans.ListaMensagemBean;

import java.util.Iterator;

public class ListaMensagensSaida extends ListaMensagens {
	public static final int NOVA = 3;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	}

	@Override
	public void onItemClick(AdapterView<?> p_arg0, View p_arg1, int p_pos, long p_arg3) {
		// The clicked position is moved down by one before the adapter is read, so a click at
		// position 3 reads adapter item 2. The same shifted value becomes the request code below.
		int pos = p_pos - 1;
		ListaMensagemBean listaMensagemBean = (ListaMensagemBean) adapter.getItem(pos);
		Intent it_manter = new Intent(this, ListaMensagemSaidaDetalhe.class);
		Bundle extras = new Bundle();
		extras.putInt("menscod", listaMensagemBean.getCodigo());
		it_manter.putExtras(extras);
		// The request code here is the row index, but onActivityResult only looks at resultCode,
		// so this value has no effect on the refresh.
		startActivityForResult(it_manter, pos);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The parent handler always runs first and its return value is ignored; this method
		// returns true only for NOVA.
		super.onMenuItemSelected(featureId, item);

		switch (item.getItemId()) {
			case (NOVA):
				// Abre a tela de nova mensagem
				Intent it_nova = new Intent(this, ListaMensagemSaidaNova.class);

				// NOVA is used both as the menu item id and as the request code for the
				// new-message screen.
				this.startActivityForResult(it_nova, NOVA);
				return true;
		}
		return false;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		Log.i("mensagem_tab_host", menu.toString());

		// The item ids must match the cases in onMenuItemSelected; NOVA is 3 and EXCLUIR comes
		// from the parent class.
		menu.add(Menu.NONE, NOVA, 0, "Nova Mensagem").setIcon(R.drawable.mensagem_nova);
		menu.add(Menu.NONE, EXCLUIR, 0, "Excluir Selecionadas").setIcon(R.drawable.mensagem_delete);

		return true;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// The switch is on resultCode, so any child activity that finishes with
		// RESULT_MENSAGEM_SALVA triggers filtrar, whichever request started it.
		switch (resultCode) {
			case (ListaMensagemSaidaNova.RESULT_MENSAGEM_SALVA):
				this.filtrar();
				break;
		}
	}

	@Override
	protected String sqlExcluirSelecionadas(int cod) {
		// One delete statement per code, for example code 42 gives "delete from mens_sai where
		// menscod = 42".
		return "delete from mens_sai where menscod = " + cod;
	}

	protected void excluirSelecionadas() {

		Mensagem msg = new Mensagem() {

			@Override
			public void onClickOK(DialogInterface p_dialog, int p_which) {

				Iterator<ListaMensagemBean> iterator;
				int marcado = 0;
				try {
					DB = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
					iterator = itemList.iterator();
					while (iterator.hasNext()) {
						ListaMensagemBean bean = iterator.next();
						if (bean.isMarcado()) {
							String sql = sqlExcluirSelecionadas(bean.getCodigo());
							DB.execSQL(sql);
							marcado++;
						}
					}
					if (marcado > 0)
						Toast.makeText(ListaMensagensSaida.this, "Mensagem Exclu\u00edda com sucesso", Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					System.out.println(e.getMessage());
				} finally {
					// The finally block closes the database, shows the info notice when nothing
					// was deleted (also when an exception came before the first delete), and
					// always refreshes the list.
					if (DB != null) {
						DB.close();
					}
					if (marcado == 0) {
						Mensagem msg = new Mensagem() {
						};
						msg.show(ListaMensagensSaida.this, "Info", "Para excluir selecione pelo menos uma mensagem.");

					}
					filtrar();
				}
			}

		};
		// Shows the confirmation dialog with title, question and delete icon; nothing is deleted
		// until onClickOK runs.
		msg.show(this, "Exclus\u00e3o", "Tem certeza que deseja excluir as mensagens selecionadas?", R.drawable.ic_delete, true, true);

	}

	@Override
	protected String retornaParteSql() {
		// Gives the select columns, the from clause and the start of the where clause. idsta is 2
		// for status 'N' and 3 for any other status. Rows with status 'X' are left out. The text
		// ends in "and ", so whatever is appended to it must be a condition.
		return "\tcase when menssta = 'N' then 2 else 3 end as idsta,\t\t\t\tmenscod as codigo,\t\t\t\t\t\t\t\t\t\t\t\tmensdestnome as Destinatario, \t\t\t\t\t\t\t\t\tmensTitulo as Titulo,\t\t\t\t\t\t\t\t\t\t\tcoalesce(strftime('%d/%m/%Y %H:%M:%S', mensDtLanc),'') as Lanc,\tmenssta \t\t\t\t\t\t\t\t\t\t\t\t\tfrom mens_sai\t\t\t\t\t\t\t\t\t\t\t\t\twhere menssta <> 'X' and ";
	}
}
