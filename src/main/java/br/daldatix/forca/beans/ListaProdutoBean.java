package br.daldatix.forca.beans;

import android.view.View;

import br.daldatix.forca.LibAuxiliares.Global;
import br.daldatix.forca.R;

/**
 * One product row of an order's product list: the catalogue row, whether it is in the order, on
 * promotion or has a gift, and the state of its photo (file under Global.dir_das_imagens, download
 * progress).
 */
public class ListaProdutoBean extends ListagemProdutoBean {

	private boolean noPedido;
	private boolean promocao;
	private boolean temBrinde;
	private boolean tratarThumbnail;
	private String arquivoFoto = "";
	private String urlDownloadFoto = "";
	private int currentProgressLevel;
	private int visibilidadeLoading = View.GONE;
	private int visibilidadeFoto = View.VISIBLE;
	private int idFoto = R.drawable.download;

	public boolean isNoPedido() {
		return noPedido;
	}

	public void setNoPedido(boolean noPedido) {
		this.noPedido = noPedido;
	}

	public boolean isPromocao() {
		return promocao;
	}

	public void setPromocao(boolean promocao) {
		this.promocao = promocao;
	}

	public boolean isTemBrinde() {
		return temBrinde;
	}

	public void setTemBrinde(boolean temBrinde) {
		this.temBrinde = temBrinde;
	}

	/** True when the row shows the photo area: the product has a photo file name. */
	public boolean TratarThumbnail() {
		return tratarThumbnail;
	}

	public boolean temAlgumaFoto() {
		return urlDownloadFoto.length() > 0;
	}

	public String DirArquivoFoto() {
		return arquivoFoto;
	}

	public void setArquivoFoto(String arquivoFoto) {
		this.arquivoFoto = arquivoFoto;
	}

	public String UrlDownloadFoto() {
		return urlDownloadFoto;
	}

	public void setUrlDownloadFoto(String nome) {
		urlDownloadFoto = nome == null ? "" : nome;
		tratarThumbnail = urlDownloadFoto.length() > 0;
		arquivoFoto = Global.dir_das_imagens + urlDownloadFoto;
	}

	public int getCurrentProgressLevel() {
		return currentProgressLevel;
	}

	public void setCurrentProgressLevel(int nivel) {
		currentProgressLevel = nivel;
	}

	public int getVisibilidadeLoading() {
		return visibilidadeLoading;
	}

	public void setVisibilidadeLoading(int v) {
		visibilidadeLoading = v;
	}

	public int getVisibilidadeFoto() {
		return visibilidadeFoto;
	}

	public void setVisibilidadeFoto(int v) {
		visibilidadeFoto = v;
	}

	public int getIdFoto() {
		return idFoto;
	}

	public void setIdFoto(int idFoto) {
		this.idFoto = idFoto;
	}
}
