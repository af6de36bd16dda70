/*
 * Shows a themed dialog holding a number that the user can type or step by one with plus and minus
 * buttons, then hands the field's text to the subclass on OK. The constructor builds and shows the
 * dialog at once, so creating an instance is what opens it. The valor field keeps the stepped
 * number between button presses.
 */
package br.daldatix.forca.visual;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.daldatix.forca.R;

public abstract class EntradaValorClassificacao {

  /**
   * Receives the field's text on OK; returning true closes the dialog, and false keeps it open.
   */
  public abstract boolean onClick(String texto);

  public void onClickCancel() {

  }

  Dialog alert;
  float valor = 0;

  public EntradaValorClassificacao(Activity octx, String titulo, String msg, String textoInicial, boolean freeText) {
    alert = new Dialog(octx, R.style.popup_theme);
    alert.setContentView(R.layout.entradavalor_classificacao);
    alert.setTitle(titulo);

    TextView label = (TextView) alert.findViewById(R.id.labelMensagem);
    label.setText(msg);

    final Button botaoOK = (Button) alert.findViewById(R.id.botaoOK);
    final Button botaoCancelar = (Button) alert.findViewById(R.id.botaoCancelar);
    final Button botaoMais = (Button) alert.findViewById(R.id.botaoMais);
    final Button botaoMenos = (Button) alert.findViewById(R.id.botaoMenos);
    final EditText textConteudo = (EditText) alert.findViewById(R.id.EditConteudo);

    // An empty start becomes 0, while a non-numeric one makes parseFloat throw, so the dialog is
    // never shown.
    if (textoInicial.length() == 0) {
      valor = 0;
    } else {
      valor = Float.parseFloat(textoInicial);
    }
    // Shown as a float string, so a start of "3" appears as "3.0".
    textConteudo.setText(String.valueOf(valor));

    botaoOK.setOnClickListener(new Button.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (EntradaValorClassificacao.this.onClick(textConteudo.getText().toString())) {
          alert.dismiss();
        }
      }
    });

    botaoCancelar.setOnClickListener(new Button.OnClickListener() {

      @Override
      public void onClick(View v) {
        onClickCancel();
        alert.dismiss();
      }
    });

    botaoMais.setOnClickListener(new Button.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Steps from valor, not from the field, so a typed number is replaced by valor plus one:
        // valor 3.0 gives "4.0".
        valor = valor + 1;
        textConteudo.setText(String.valueOf(valor));

      }
    });

    botaoMenos.setOnClickListener(new Button.OnClickListener() {

      @Override
      public void onClick(View v) {

        valor = valor - 1;
        textConteudo.setText(String.valueOf(valor));

      }
    });

    alert.show();
  }

  public EntradaValorClassificacao(Activity octx, String titulo, String msg, String textoInicial) {
    this(octx, titulo, msg, textoInicial, false);
  }

}
