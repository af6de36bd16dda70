package br.daldatix.forca.visual;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.JBaseAdapter;
import br.daldatix.forca.beans.JBaseBean;

import java.util.Iterator;
import java.util.List;

/**
 * Classe principal para mostrar uma lista em forma de janela
 * @param <T>
 */
public abstract class JBaseListaSelecao<T> {

	protected Cursor cursor;
	protected SQLiteDatabase db = null;
	protected Activity context;
	protected String titulo;
	protected JBaseAdapter<T> adapterLocal;
	protected AlertDialog janela;
	protected int cod_pre_definido;
	protected String cod_string_pre_definido = "";
	/**
	 * true matches the preselected item by code and false by description; each constructor sets
	 * it.
	 */
	protected boolean definido_int = true;
	protected JBaseBean beanAnteriorSelecionado;
	/**
	 * Holds the selection made before the last one, so estornarSelecao can undo a single click.
	 */
	protected JBaseBean beanAntipenultimoSelecionado;

	/**
	 * ao criar a aba, é informado a activity e o título da aba
	 * 
	 * @param p_context
	 *            -> dono da aba
	 * @param p_titulo
	 *            -> titulo da janela
	 */
	protected JBaseListaSelecao(Activity p_context, String p_titulo) {
		context = p_context;
		titulo = p_titulo;
	}

	/**
	 * construtor com o código do item pré-selecionado
	 * @param p_context
	 * @param p_titulo
	 * @param p_cod
	 */
	public JBaseListaSelecao(Activity p_context, String p_titulo, int p_cod) {
		this(p_context, p_titulo);
		cod_pre_definido = p_cod;
		definido_int = true;
	}

	/**
	 * construtor com a descrição do item pré-selecionado
	 * @param p_context
	 * @param p_titulo
	 * @param p_cod
	 */
	public JBaseListaSelecao(Activity p_context, String p_titulo, String p_cod) {
		this(p_context, p_titulo);
		cod_string_pre_definido = p_cod;
		definido_int = false;
	}

	/**
	 * Exibe o objeto em tela
	 */

	public void selecionar() {
		// Built on the first call and reused afterwards, so the list and preselection are loaded
		// only once.
		if (adapterLocal == null) {
			adapterLocal = retornaAdapter();
		}
		if (janela == null) {
			janela = criarJanela();
		}
		janela.show();
		
		return;
	}

	/**
	 * Encontra o objeto e coloca uma marca para saber onde está posicionado 
	 * @param pLista
	 */
	protected void encontrarItemPreSelecionado(List<T> pLista) {
		Iterator<T> it = pLista.iterator();
		// Only the first matching bean is marked. List items must be JBaseBean, or the cast throws
		// ClassCastException.
		if (definido_int) {
			while (it.hasNext()) {
				JBaseBean bean = (JBaseBean) it.next();
				if (bean.getCodigo() == cod_pre_definido) {
					bean.setImage(R.drawable.ic_spinner_checked);
					beanAnteriorSelecionado = bean;
					break;
				}
			}
		}
		else {
			while (it.hasNext()) {
				JBaseBean bean = (JBaseBean) it.next();
				// Description matching ignores case.
				if (bean.getDescricao().equalsIgnoreCase(cod_string_pre_definido)) {
					bean.setImage(R.drawable.ic_spinner_checked);
					beanAnteriorSelecionado = bean;
					break;
				}			
			}
		}
	}

	/**
	 * cria o objeto
	 * @return AlertDialog
	 */
	private AlertDialog criarJanela() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(titulo);

		builder.setSingleChoiceItems(adapterLocal, -1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				JBaseBean b = (JBaseBean) adapterLocal.getItem(item);

				// Items rejected by isSelecionavel keep the dialog open and leave the marks
				// unchanged.
				if (isSelecionavel(b)) {
					if (beanAnteriorSelecionado != null) {
						beanAntipenultimoSelecionado = beanAnteriorSelecionado;
						beanAnteriorSelecionado.setImage(R.drawable.ic_spinner_unchecked);
					}
					b.setImage(R.drawable.ic_spinner_checked);
					beanAnteriorSelecionado = b;
					// The marks are updated before the callback, so a subclass that refuses the
					// choice can call estornarSelecao. For example, selecting A then B leaves A as
					// antipenultimate and B as previous; estornarSelecao then re-marks A and
					// unmarks B.
					JBaseListaSelecao.this.onClick(dialog, item, b.getCodigo(), b.getDescricao());
					dialog.dismiss();
				}
			}

		});

		builder.setNegativeButton("Voltar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		return builder.create();
	}

	/**
	 * Utilizado para saber se é o item raiz ou não para impedir de seleciona-lo sendo o item raiz, retorna verdadeiro por padrão
	 * @param beanSelecionado
	 * @return boolean
	 */
	public boolean isSelecionavel(JBaseBean beanSelecionado) {
		return true;
	}

	/**
	 * Método abstrato, tem que sobrescrever para colocar manejo dentro da aba
	 * @param dialog
	 * @param item
	 * @param cod_selecionado
	 * @param string_selecionado
	 */
	public abstract void onClick(DialogInterface dialog, int item, int cod_selecionado, String string_selecionado);

	/**
	 * Carrega a lista, marca o item pré-selecionado e retorna o adapter
	 */
	protected JBaseAdapter<T> retornaAdapter() {
		List<T> lista = getLista();
		encontrarItemPreSelecionado(lista);
		return getAdapter(lista);
	}

	/**
	 * Retorna a lista de itens
	 */
	protected abstract List<T> getLista();

	/**
	 * carrega effetivemente os dados do Array
	 * @param p_lista
	 * @return JBaseAdapter<T>
	 */
	protected abstract JBaseAdapter<T> getAdapter(List<T> p_lista);

	public void estornarSelecao() {
		if (beanAntipenultimoSelecionado != null) {
			// Restaura a marca do item selecionado antes do último
			beanAntipenultimoSelecionado.setImage(R.drawable.ic_spinner_checked);
		}
		if (beanAnteriorSelecionado != null) {
			beanAnteriorSelecionado.setImage(R.drawable.ic_spinner_unchecked);
		}
		beanAnteriorSelecionado = beanAntipenultimoSelecionado;
		// adapterLocal is only set by selecionar, so this must not run before the dialog has been
		// shown once.
		adapterLocal.notifyDataSetChanged();
	}
}
