/*
 * Base for single-choice dialogs over a SimpleBaseAdapter. selecionar either loads the list
 * through the subclass's carregarArrayList and carregarAdapter or reuses the adapter already
 * loaded, then marks the preselected code and shows a new AlertDialog. Clicks move a check icon
 * between beans and remember the current and the previous choice, so estornarSelecao can undo the
 * last one. The chosen bean is then passed to the subclass's onClick.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import br.daldatix.forca.R;
import br.daldatix.forca.adapters.SimpleBaseAdapter;
import br.daldatix.forca.beans.JBaseBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ListaSelecao<T extends JBaseBean> {
	protected Activity context;
	protected SimpleBaseAdapter<T> adapterLocal;	
	protected String titulo;
	/**
	 * Bean currently shown as checked. beanAntipenultimoSelecionado holds the one checked before
	 * it.
	 */
	protected T beanAnteriorSelecionado; 
	protected T beanAntipenultimoSelecionado; 
	/**
	 * True matches the preselection by integer code, false by description against
	 * cod_string_pre_definido.
	 */
	protected boolean definido_int = true; 
	protected String cod_string_pre_definido = "";
	
	protected AlertDialog janela;
	
	protected ListaSelecao(Activity p_context, String p_titulo){		
		this.context = p_context;
		this.titulo = p_titulo;
		this.definido_int = true;
	}
	
	public ListaSelecao(Activity p_context, String p_titulo, String p_cod_string_pre_definido){
		this(p_context, p_titulo);
		this.cod_string_pre_definido = p_cod_string_pre_definido;
		this.definido_int = false;
	}
	
	public void selecionar(){
		// With the default econimizarConsulta, the list is loaded only on the first call. A
		// subclass returning false reloads it every time.
		if (adapterLocal == null || (!econimizarConsulta())){
			adapterLocal = carregarLista();
		}
		int itemSelecionado = this.getCodItemPreSelecionado();
		adapterLocal.setItemPreSelecionado(itemSelecionado);
		adapterLocal.notifyDataSetChanged();
		janela = criarJanela();	
		janela.show();
	};
	
	protected SimpleBaseAdapter<T> carregarLista(){
		List<T> lista = this.carregarArrayList();
		// A null list becomes an empty one, so the adapter always receives a list.
		if (lista == null){
			lista = new ArrayList<T>();
		}
		
		SimpleBaseAdapter<T> adapter = carregarAdapter(lista);
		return adapter; 
	}
	
	/**
	 * Checks and remembers only the first bean that matches. If none matches, the previous
	 * selection is left as it was. In string mode the comparison ignores case.
	 */
	protected void encontrarItemPreSelecionado(List<T> p_lista) {
		Iterator<T> iterator = p_lista.iterator();
		if (definido_int == true){
			while (iterator.hasNext()){
				int item_preselecionado = this.getCodItemPreSelecionado();
				T bean_localizado = iterator.next();			
				if (bean_localizado.getCodigo() == item_preselecionado){
					bean_localizado.setImage(R.drawable.ic_spinner_checked);
					this.beanAnteriorSelecionado = bean_localizado;
					break;	
				}			
			}			
		}
		else {
			while (iterator.hasNext()){
				T bean_localizado = iterator.next();			
				if (bean_localizado.getDescricao().equalsIgnoreCase(this.cod_string_pre_definido)){
					bean_localizado.setImage(R.drawable.ic_spinner_checked);
					this.beanAnteriorSelecionado = bean_localizado;
					break;
				}			
			}
		}
	}

	public abstract int getCodItemPreSelecionado();
	public abstract void onClick(DialogInterface dialog, int item, T itemSelecionado);
	
	protected abstract List<T> carregarArrayList();
	protected abstract SimpleBaseAdapter<T> carregarAdapter(List<T> p_list);
	
	public boolean isSelecionavel(T beanSelecionado) {
		return true;
	}

	private AlertDialog criarJanela(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(titulo);
		// -1 leaves no row preselected by the dialog itself. The check icon set on the beans marks
		// the current choice.
		builder.setSingleChoiceItems(adapterLocal, -1, new DialogInterface.OnClickListener() {
		@Override
			public void onClick(DialogInterface dialog, int item) {				
				T beanSelecionado = (T) adapterLocal.getItem(item);
				// A bean refused by isSelecionavel leaves the dialog open and the selection
				// unchanged.
				if (isSelecionavel(beanSelecionado)){ 
					if (beanAnteriorSelecionado != null){
						beanAntipenultimoSelecionado = beanAnteriorSelecionado;
						beanAnteriorSelecionado.setImage(R.drawable.ic_spinner_unchecked);
					}
					beanSelecionado.setImage(R.drawable.ic_spinner_checked);
					beanAnteriorSelecionado = beanSelecionado;
					ListaSelecao.this.onClick(dialog, item, beanSelecionado);
					dialog.dismiss();
				}
			}
		});
		builder.setNegativeButton("Voltar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
		});
		AlertDialog alert = builder.create();
		return alert;
	}

	public boolean econimizarConsulta() {
		return true;
	}

	/**
	 * Undoes the last choice. After picking A and then B, it checks A again, unchecks B and makes
	 * A current. It needs adapterLocal, so selecionar must have run first.
	 */
	public void estornarSelecao() {
		if (beanAntipenultimoSelecionado != null){
			beanAntipenultimoSelecionado.setImage(R.drawable.ic_spinner_checked);
		}
		if (beanAnteriorSelecionado != null){
			beanAnteriorSelecionado.setImage(R.drawable.ic_spinner_unchecked);
		}
		beanAnteriorSelecionado = beanAntipenultimoSelecionado;
		adapterLocal.notifyDataSetChanged();
	}
}
