/*
 * Contract between the non-sale form and the code that loads and saves it: getters read the
 * fields, setters fill them, and mostrarMensagem reports a result with a code.
 */
package br.daldatix.forca.IView;

import br.daldatix.forca.beans.ManterNaoVendaMotivoBean;

import java.util.ArrayList;

/**
 * The form of a non-sale: client, reason and observation.
 */
public interface ManterNaoVendaIView {

	public int getNVCod();

	public int getCliCod();

	public void setCliCod(int pCliCod);

	public int getMotivo();

	/**
	 * The reason is read back as an int code but set from its description.
	 */
	public void setMotivo(String pMotDes);

	public String getMotivoDes();

	public String getObs();

	public void setObs(String pObs);

	public void mostrarMensagem(String texto, int resultCod);

	public void setListaMotivos(ArrayList<ManterNaoVendaMotivoBean> pListaMotivos);
}
