/*
 * Holds the accepted image extensions in lower and upper case, so a case-sensitive contains()
 * matches both spellings.
 */
package br.daldatix.forca.foto;

import java.util.ArrayList;

public class ExtensaoArquivoFoto extends ArrayList<String>{
	private static final long serialVersionUID = 1L;
	
	public ExtensaoArquivoFoto() {
		this.add("png");
		this.add("PNG");
		this.add("jpg");
		this.add("JPG");
		this.add("jpeg");
		this.add("JPEG");
	}
}
