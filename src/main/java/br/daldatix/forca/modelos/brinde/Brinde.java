/*
 * Gift promotion with a code, description, validity dates and two lists, one of Componente and one
 * of Premio. Only the four-argument constructor creates the lists; after the no-argument
 * constructor both add methods and both list getters throw NullPointerException. The getters
 * return read-only views, so entries go in through addComponente and addPremio, and a view already
 * handed out shows later additions.
 */
package br.daldatix.forca.modelos.brinde;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Brinde {
	private int codigo;
	private String descricao;
	private Date dtInicio;
	private Date dtFim;
	private List<Componente> listaComponentes;
	private List<Premio> listaPremios;

	public Brinde() {

	}

	public Brinde(int pCodigo, String pDescricao, Date pDataInicio, Date pDataFim) {
		codigo = pCodigo;
		descricao = pDescricao;
		dtInicio = pDataInicio;
		dtFim = pDataFim;
		listaComponentes = new ArrayList<Componente>();
		listaPremios = new ArrayList<Premio>();
	}

	public int Codigo() {
		return codigo;
	}

	public String Descricao() {
		return descricao;
	}

	public Date DtFim() {
		return dtFim;
	}

	public Date DtInicio() {
		return dtInicio;
	}

	public List<Componente> ListaComponentes() {
		return Collections.unmodifiableList(listaComponentes);
	}

	public List<Premio> ListaPremios() {
		return Collections.unmodifiableList(listaPremios);
	}

	public void addComponente(Componente pComponente) {
		listaComponentes.add(pComponente);
	}

	public void addPremio(Premio pPremio) {
		listaPremios.add(pPremio);
	}
}
