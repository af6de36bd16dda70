/*
 * Immutable combo with a code, a description, a validity window and its items. The item list is
 * stored as the very list passed in, not a copy, so later changes to that list show through
 * Itens(), and a null list is returned as null.
 */
package br.daldatix.forca.modelos.combo;

import java.util.Date;
import java.util.List;

/**
 * A combo of the ERP (table combo2) with its validity and items.
 */
public class Combo {
	private long codigo;
	private String descricao;
	private Date inicio;
	private Date fim;
	private String sistematica;
	private List<ItemCombo> itens;

	public Combo(long codigo, String descricao, Date inicio, Date fim, String sistematica, List<ItemCombo> itens) {
		this.codigo = codigo;
		this.descricao = descricao;
		this.inicio = inicio;
		this.fim = fim;
		this.sistematica = sistematica;
		this.itens = itens;
	}

	public long Codigo() {
		return codigo;
	}

	public String Descricao() {
		return descricao;
	}

	public String Sistematica() {
		return sistematica;
	}

	public List<ItemCombo> Itens() {
		return itens;
	}
}
