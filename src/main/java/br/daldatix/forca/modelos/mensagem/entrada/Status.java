package br.daldatix.forca.modelos.mensagem.entrada;

/**
 * Status of an incoming message as stored in mens_ent.mensSta.
 */
public enum Status {
	NAO_LIDA("A"), LIDA("L"), EXCLUIDA("X");

	private final String codigo;

	Status(String codigo) {
		this.codigo = codigo;
	}

	public static Status from(String codigo) {
		for (Status s : values())
			if (s.codigo.equals(codigo))
				return s;
		return NAO_LIDA;
	}

	@Override
	public String toString() {
		return codigo;
	}
}
