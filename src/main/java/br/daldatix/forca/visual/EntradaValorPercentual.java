/*
 * Presents a dialog where a number is typed, or moved up and down by one with plus and minus
 * buttons, and passes the field's text to the subclass when OK is pressed. Construction inflates
 * the layout, wires the four buttons and shows the dialog. The valor field keeps the number the
 * step buttons work from.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.daldatix.forca.R;

public abstract class EntradaValorPercentual {

  /**
   * Gets the entered text; a true result dismisses the dialog, and false leaves it open for
   * correction.
   */
  public abstract boolean onClick(String texto);

  public void onClickCancel() {

  }

  Dialog alert;
  float valor = 0;

  public EntradaValorPercentual(Activity octx, String titulo, String msg, String textoInicial, boolean freeText) {
    alert = new Dialog(octx, R.style.popup_theme);
    alert.setContentView(R.layout.entradavalor_percentual);
    alert.setTitle(titulo);

    TextView label = (TextView) alert.findViewById(R.id.labelMensagem);
    label.setText(msg);

    final Button botaoOK = (Button) alert.findViewById(R.id.botaoOK);
    final Button botaoCancelar = (Button) alert.findViewById(R.id.botaoCancelar);
    final Button botaoMais = (Button) alert.findViewById(R.id.botaoMais);
    final Button botaoMenos = (Button) alert.findViewById(R.id.botaoMenos);
    final EditText textConteudo = (EditText) alert.findViewById(R.id.EditConteudo);

    // A blank start means 0, while text that parseFloat cannot read throws before show is reached.
    if (textoInicial.length() == 0) {
      valor = 0;
    } else {
      valor = Float.parseFloat(textoInicial);
    }
    textConteudo.setText(String.valueOf(valor));

    botaoOK.setOnClickListener(new Button.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (EntradaValorPercentual.this.onClick(textConteudo.getText().toString())) {
          alert.dismiss();
        }
      }
    });

    botaoCancelar.setOnClickListener(new Button.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The cancel hook runs before dismiss, and the dialog closes whatever the hook does.
        onClickCancel();
        alert.dismiss();
      }
    });

    botaoMais.setOnClickListener(new Button.OnClickListener() {

      @Override
      public void onClick(View v) {

        valor = valor + 1;
        textConteudo.setText(String.valueOf(valor));

      }
    });

    botaoMenos.setOnClickListener(new Button.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Only valor is decremented, so typed text is ignored: with valor 2.0 the field becomes
        // "1.0", and it can go below zero.
        valor = valor - 1;
        textConteudo.setText(String.valueOf(valor));

      }
    });

    alert.show();
  }

  public EntradaValorPercentual(Activity octx, String titulo, String msg, String textoInicial) {
    this(octx, titulo, msg, textoInicial, false);
  }

}
