/*
 * Holds one load: its number, vehicle departure date, destination and the invoices shipped on it.
 * DAORelatorioEntregas builds each one from grouped query rows, and the expandable adapter reads
 * it as a group. The constructor replaces the field's initial empty list with the given one.
 */
package br.daldatix.forca.relatorios.entregas;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CarregamentoBean {
	private List<NotaFiscalBean> notasFiscais = new ArrayList<NotaFiscalBean>();
	private long numero;
	private Date dataSaidaVeiculo;
	private String destino;

	public CarregamentoBean(List<NotaFiscalBean> notasFiscais, long numero, Date dataSaidaVeiculo,
			String destino) {
		super();
		this.notasFiscais = notasFiscais;
		this.numero = numero;
		this.dataSaidaVeiculo = dataSaidaVeiculo;
		this.destino = destino;
	}

	public List<NotaFiscalBean> getNotasFiscais() {
		return notasFiscais;
	}

	public Date getDataSaidaVeiculo() {
		return dataSaidaVeiculo;
	}

	public String getDestino() {
		return destino;
	}

	public long getNumero() {
		return numero;
	}

}
