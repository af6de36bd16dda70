package br.daldatix.forca;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the full photo of the local file given in the extra "dir_arquivo".
 */
public class FotoProdutoZoom extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foto_produto_modal);
		ImageView imagem = (ImageView) findViewById(R.id.img_foto);
		imagem.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("dir_arquivo")));
	}
}
