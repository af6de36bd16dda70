/*
 * One floating-menu entry: an ID that comes back as the list's result code, an image resource and
 * a label. The ID is fixed at construction, while the image and text can be changed.
 */
package br.daldatix.forca.visual.menuflutuante;

public class MenuFlutuanteItem {

	private int ID;
	private int imageResId;
	private String texto;

	public MenuFlutuanteItem(int p_id, int p_imageResId, String p_texto) {
		ID = p_id;
		imageResId = p_imageResId;
		texto = p_texto;
	}

	public int getID() {
		return ID;
	}

	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}
}
