package br.daldatix.forca.modelos.mensagem.saida;

/**
 * Status of an outgoing message as stored in mens_sai.mensSta.
 */
public enum Status {
	NAO_ENVIADA("N"), ENVIADA("E"), EXCLUIDA("X");

	private final String codigo;

	Status(String codigo) {
		this.codigo = codigo;
	}

	public static Status from(String codigo) {
		for (Status s : values())
			if (s.codigo.equals(codigo))
				return s;
		return NAO_ENVIADA;
	}

	@Override
	public String toString() {
		return codigo;
	}
}
