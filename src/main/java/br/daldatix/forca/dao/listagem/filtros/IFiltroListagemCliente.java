/*
 * A read-only view of the client filter values, on top of the paging and quick-search contract.
 */
package br.daldatix.forca.dao.listagem.filtros;

public interface IFiltroListagemCliente extends IFiltroListagem {

	public String getSit_pos();

	public String getRazao();

	public String getFantasia();

	public String getCnpjcpf();

	public String getCod();

	public String getGrupo1();
}
