/*
 * Builds a round image button and adds it over the activity's content view. The Builder collects
 * the drawable, color, size, gravity and margins; create() turns dp into pixels by the screen
 * density, gives the view an oval GradientDrawable background and attaches it with FrameLayout
 * params. Each create() call adds a new view, so calling it twice adds two buttons.
 */
package br.daldatix.forca.visual.menuflutuante;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Botao redondo que flutua sobre a tela da atividade. O Builder o monta e create() o poe na tela.
 */
public class FloatingActionButton extends ImageView {

	public FloatingActionButton(Activity activity) {
		super(activity);
	}

	public static class Builder {
		private Activity activity;
		private Drawable drawable;
		/**
		 * Defaults to 0, which as an ARGB color is fully transparent.
		 */
		private int cor;
		/**
		 * Defaults to 0, so without withButtonSize the button has zero width and height.
		 */
		private int tamanho;
		private int gravidade = Gravity.BOTTOM | Gravity.RIGHT;
		/**
		 * Zero margins unless withMargins replaces the array.
		 */
		private int[] margens = new int[4];

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder withDrawable(Drawable drawable) {
			this.drawable = drawable;
			return this;
		}

		public Builder withButtonColor(int cor) {
			this.cor = cor;
			return this;
		}

		/** Tamanho em dp. */
		public Builder withButtonSize(int tamanho) {
			this.tamanho = tamanho;
			return this;
		}

		public Builder withGravity(int gravidade) {
			this.gravidade = gravidade;
			return this;
		}

		/** Margens em dp: esquerda, topo, direita, baixo. */
		public Builder withMargins(int esquerda, int topo, int direita, int baixo) {
			margens = new int[] { esquerda, topo, direita, baixo };
			return this;
		}

		public FloatingActionButton create() {
			float dp = activity.getResources().getDisplayMetrics().density;
			FloatingActionButton botao = new FloatingActionButton(activity);
			GradientDrawable fundo = new GradientDrawable();
			fundo.setShape(GradientDrawable.OVAL);
			fundo.setColor(cor);
			botao.setBackground(fundo);
			botao.setImageDrawable(drawable);
			botao.setScaleType(ScaleType.CENTER_INSIDE);
			// The size is multiplied by density and truncated: 56 dp at density 1.5 gives 84 px,
			// and 5 dp at 1.33 gives 6.65, then 6.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (tamanho * dp), (int) (tamanho * dp), gravidade);
			params.setMargins((int) (margens[0] * dp), (int) (margens[1] * dp), (int) (margens[2] * dp), (int) (margens[3] * dp));
			((ViewGroup) activity.findViewById(android.R.id.content)).addView(botao, params);
			return botao;
		}
	}
}
