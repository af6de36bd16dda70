package br.daldatix.forca;

import android.widget.ImageView;

import br.daldatix.forca.visual.JBaseFotoProduto;

/**
 * The photo of a product (extras "procod", "prodes"): the one in the images folder, or the one
 * downloaded from the server; "sem_imagem" when there is none.
 */
public class FotoProdutoEstatica extends JBaseFotoProduto {

	@Override
	protected void carregarLayout() {
		setContentView(R.layout.foto_produto_modal);
		setTitle(getIntent().getStringExtra("prodes"));
		ImageView imagem = (ImageView) findViewById(R.id.img_foto);
		if (myBitmap != null)
			imagem.setImageBitmap(myBitmap);
		else
			imagem.setImageResource(R.drawable.sem_imagem);
	}
}
