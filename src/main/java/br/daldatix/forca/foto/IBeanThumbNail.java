package br.daldatix.forca.foto;

public interface IBeanThumbNail {

	// Lembre-se de carregar o thumbnail em uma area de memoria independente...
	void carregarThumbnail();
	/**
	 * CarregadorThumbnail calls this right after carregarThumbnail, on the same background thread.
	 */
	void marcarParaTratarThumbnail();

}
