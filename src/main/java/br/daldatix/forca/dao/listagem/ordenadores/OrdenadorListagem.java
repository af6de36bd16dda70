package br.daldatix.forca.dao.listagem.ordenadores;

/**
 * Up to three sort columns, each optionally followed by " desc ", as chosen in FormOrdenador.
 */
public class OrdenadorListagem {

	private String ordem_1;
	private String ordem_2;
	private String ordem_3;

	public void setOrdem_1(String ordem_1) {
		this.ordem_1 = ordem_1;
	}

	public void setOrdem_2(String ordem_2) {
		this.ordem_2 = ordem_2;
	}

	public void setOrdem_3(String ordem_3) {
		this.ordem_3 = ordem_3;
	}

	/**
	 * The chosen columns joined for an order by, or padrao while none is chosen.
	 */
	public String getOrdem(String padrao) {
		String ordem = "";
		for (String o : new String[] { ordem_1, ordem_2, ordem_3 }) {
			if (o != null) {
				ordem += (ordem.length() > 0 ? ", " : "") + o;
			}
		}
		return ordem.length() > 0 ? ordem : padrao;
	}
}
