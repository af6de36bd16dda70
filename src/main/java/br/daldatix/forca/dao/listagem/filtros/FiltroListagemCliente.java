package br.daldatix.forca.dao.listagem.filtros;

/**
 * Client list filter. Situation "0" is every client, group "TODOS" every group.
 */
public class FiltroListagemCliente implements IFiltroListagemCliente {

	private String sit_pos;
	private String razao;
	private String fantasia;
	private String cnpjcpf;
	private String cod;
	private String grupo1;
	private String busca;
	/**
	 * The page size is left out of limparFiltros, so it stays 0 until setLimite is called and then
	 * survives every later clear.
	 */
	private int limite;
	private int offset;

	public FiltroListagemCliente() {
		limparFiltros();
	}

	@Override
	public void limparFiltros() {
		sit_pos = "0";
		razao = "";
		fantasia = "";
		cnpjcpf = "";
		cod = "";
		grupo1 = "TODOS";
		busca = "";
		// Resetting offset to 0 sends the next query back to the first page.
		offset = 0;
	}

	public String getSit_pos() {
		return sit_pos;
	}

	public void setSit_pos(String sit_pos) {
		this.sit_pos = sit_pos;
	}

	public String getRazao() {
		return razao;
	}

	public void setRazao(String razao) {
		this.razao = razao;
	}

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	public String getCnpjcpf() {
		return cnpjcpf;
	}

	public void setCnpjcpf(String cnpjcpf) {
		this.cnpjcpf = cnpjcpf;
	}

	public String getCod() {
		return cod;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}

	public String getGrupo1() {
		return grupo1;
	}

	public void setGrupo1(String grupo1) {
		this.grupo1 = grupo1;
	}

	public String getBusca() {
		return busca;
	}

	public void setBusca(String busca) {
		this.busca = busca;
	}

	public int getLimite() {
		return limite;
	}

	public void setLimite(int limite) {
		this.limite = limite;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
