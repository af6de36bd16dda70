/*
 * Links a plus button, a minus button and a numeric EditText. A click reads the field as a float,
 * moves it by a step chosen through TipoDeIncremento and hands the result to aoClicar, which the
 * subclass uses as it likes. Typed text is reshaped so the comma sits qtdeCasasDecimais digits
 * from the end, and text already in that shape is also passed to aoClicar. The subclass's
 * isSetando flag silences onTextChanged, and onClick wraps its work in desabilitarSetagem and
 * habilitarSetagem. The touch, key and focus listeners keep the cursor at the end of the text.
 */
package br.daldatix.forca.LibAuxiliares;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Componente para auxiliar a dar entrada de valores em campos com botoes de mais e menos.
 */
public abstract class BotaoMaisMenos implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener, View.OnTouchListener, View.OnKeyListener {



  /**
   * Integer mode: steps of 1, the mask "##", and no comma inserted by onTextChanged when the text
   * has none.
   */
  private boolean inteiro = false;
  /**
   * Set to 1 while onTextChanged is inside aoClicar, so a text change made during that call does
   * not call aoClicar again.
   */
  private int flag_text = 0;
  private String textoAnterior = "";

  /**
   * INDIFERENTE always steps by a fixed unit; COMPLETAR first moves a value with more decimals
   * than the mask allows to the next mask step in the click's direction.
   */
  protected enum TipoDeIncremento{INDIFERENTE, COMPLETAR};

  private final Button botaoMais;
  private final Button botaoMenos;
  private final EditText edit;
  private TipoDeIncremento tipoIncremento;
  /**
   * Digits kept after the comma when onTextChanged reshapes the text.
   */
  private int qtdeCasasDecimais = 0;



  /**
   * Construtor: aceitando o incremento.
   */
  public BotaoMaisMenos(Button p_botaoMais, Button p_botaoMenos, EditText p_edit, int pQtdeCasasDecimais, boolean p_inteiro, TipoDeIncremento pTipoDeIncremento) {
    super();
    botaoMais = p_botaoMais;
    botaoMenos = p_botaoMenos;
    edit = p_edit;
    this.inteiro = p_inteiro;
    this.tipoIncremento = pTipoDeIncremento;
    this.qtdeCasasDecimais = pQtdeCasasDecimais;

    botaoMais.setOnClickListener(this);
    botaoMenos.setOnClickListener(this);

    // onTextChanged rewrites this same field with setText, which fires it again; the rewriting
    // stops once the comma is in place.
    p_edit.addTextChangedListener(this);
    p_edit.setClickable(true);
    p_edit.setSelectAllOnFocus(true);
    p_edit.setOnFocusChangeListener(this);
    p_edit.setOnTouchListener(this);
    p_edit.setOnKeyListener(this);
  }


    /**
   * Construtor: numeros que aceitam nao so inteiros.
   */
  public BotaoMaisMenos(Button p_botaoMais, Button p_botaoMenos, EditText p_edit){
    this(p_botaoMais, p_botaoMenos, p_edit, 0, false);
  }

    public BotaoMaisMenos(Button p_botaoMais, Button p_botaoMenos, EditText p_edit, int pQtdeCasasDecimais){
        this(p_botaoMais, p_botaoMenos, p_edit, pQtdeCasasDecimais, false);
    }

  /**
   * Construtor: este aceita inteiros.
   */
  public BotaoMaisMenos(Button p_botaoMais, Button p_botaoMenos, EditText p_edit, int pQtdeCasasDecimais, boolean p_inteiro){
    this(p_botaoMais, p_botaoMenos, p_edit, pQtdeCasasDecimais, p_inteiro, TipoDeIncremento.INDIFERENTE);
  }


  @Override
  public void onClick(View v) {
    // The hooks bracket the click, and the finally block calls habilitarSetagem even if aoClicar
    // throws.
    desabilitarSetagem(v);

    try {
      edit.requestFocus();  // Forca o foco para este campo.
      float valor = Moeda.retornaValorFloat(edit.getText().toString());
      // Any view whose id differs from the plus button's counts as the minus button.
      boolean botao_mais = v.getId()==botaoMais.getId();
      float unidadeAumentar = getUnidadeIncremento(valor, botao_mais);
      if (botao_mais) {
          valor += unidadeAumentar;
      } else {
          valor -= unidadeAumentar;
      }
      // The new value is not written into the field here; the subclass decides what to do with it.
      aoClicar(valor);

      // Para ir para o fim do edit text quando clicado no botao e sair do meio do texto!
      edit.setSelection(edit.getText().toString().length());

    } finally {
      habilitarSetagem(v);
    }
  }

  private String getMascara() {
    return this.inteiro ? "##" : "##.##";
  }

    /**
     * For COMPLETAR in decimal mode, 1.234 does not fit the "##.##" mask. Plus rounds it up to
     * 1.24 and returns about 0.006, while minus rounds it down to 1.23 and returns about 0.004. A
     * value that already fits the mask steps by the plain unit.
     */
    private float getUnidadeIncremento(float valor, boolean isBotaoMais) {
        switch (tipoIncremento){
            case INDIFERENTE:
                return this.inteiro ? 1 : 0.01f;
            case COMPLETAR:
                if (isValorQuebrado(valor)) {
                    DecimalFormat decimalFormat = getDecimalFormat(getMascara());
                    decimalFormat.setRoundingMode(isBotaoMais ? RoundingMode.UP : RoundingMode.DOWN);
                    String teste = decimalFormat.format(valor).replace(".", "").replace(",", ".");

                    return Math.abs(valor - Float.parseFloat(teste));
                } else {
                    return this.inteiro ? 1 : 0.01f;
                }
        }

        return 0;
    }

    private DecimalFormat getDecimalFormat(String pattern) {
        // pt-BR symbols make the comma the decimal separator, which callers turn back into a dot
        // before Float.parseFloat.
        DecimalFormatSymbols ds = new DecimalFormatSymbols(new Locale("pt", "BR"));
        return new DecimalFormat(pattern, ds);
    }

    /**
     * True when formatting with the mask (default half-even rounding) changes the value; for
     * example, 1.5 in integer mode becomes 2.
     */
    private boolean isValorQuebrado(float valor) {
        DecimalFormat decimalFormat = getDecimalFormat(this.inteiro ? "##" : "##.##");
        String teste = decimalFormat.format(valor).replace(".", "").replace(",", ".");

        return Float.parseFloat(teste) != valor;
    }

  /**
   * When this returns true, onTextChanged ignores the change.
   */
  public abstract boolean isSetando();

  public abstract void habilitarSetagem(View v);

  public abstract void desabilitarSetagem(View v);

    /**
   * Este metodo chama se com o apertar de algum botao.
   * Ele tem o valor clicado.
   * O valor pode ser utilizado da forma que o usuario quiser!!!
   * @param valor
   */
  public abstract void aoClicar(float valor);


  public void beforeTextChanged(CharSequence s, int start, int count,int after) {
      edit.setSelection(edit.getText().length());
      textoAnterior = s.toString();

      Log.i("TC", "beforeTC " + s.toString() + " " + s.subSequence(start, start + count).toString());
  }

  @Override
  public void afterTextChanged(Editable s) {
  }


  @Override
  public void onTextChanged(CharSequence textoNovo, int start, int before, int count) {

      if(isSetando()) {
          return;
      }

      try {
          // With two decimal digits, typed "1234" becomes "12,34". Text shorter than
          // qtdeCasasDecimais makes subSequence throw, which the catch below ignores, leaving the
          // text as typed.
          if( !(inteiro) && textoNovo.toString().contains(",") == false ) {
              String primeiraParte = "0";
              String segundaParte = "00";

              primeiraParte = textoNovo.subSequence(0,textoNovo.length()-qtdeCasasDecimais).toString();
              segundaParte = textoNovo.subSequence((textoNovo.length()-qtdeCasasDecimais),(textoNovo.length())).toString();

              edit.setText(primeiraParte+","+segundaParte);
          }else if(textoNovo.toString().contains(",") && textoNovo.toString().indexOf(",")+1 != ((textoNovo.length())-qtdeCasasDecimais) ){
              String primeiraParte = "0";
              String segundaParte = "00";
              String textoSemVirgula = textoNovo.toString().replace(",", "");

              primeiraParte = textoSemVirgula.subSequence(0,textoSemVirgula.length()-qtdeCasasDecimais).toString();
              segundaParte = textoSemVirgula.subSequence((textoSemVirgula.length()-qtdeCasasDecimais),(textoSemVirgula.length())).toString();

              if(primeiraParte.length()==0){
                  primeiraParte = "00";
              }
              edit.setText(primeiraParte+","+segundaParte);

          }else{
              Moeda.retornaValorFloat(textoNovo.toString());

              if(flag_text==0){

                  String textoSubstituido = substituiUltimoPonto(textoNovo.toString());

                  flag_text=1;
                  try {
                      this.aoClicar(Moeda.retornaValorFloat(textoSubstituido));
                      edit.setSelection(edit.getText().toString().length());
                  } finally {
                      flag_text=0;
                  }
              }
          }
      } catch(Exception e) {

      }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {

      if(v.hasFocus()){

          // Para ir para o fim do edit text quando clicado no botao e sair do meio do texto!

          edit.setSelection(edit.getText().toString().length());
      }

  }


  @Override
  public boolean onTouch(View v, MotionEvent event) {

      // Returning false lets the EditText handle the touch as usual.
      edit.setSelection(edit.getText().toString().length());

      return false;
  }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        edit.setSelection(edit.getText().toString().length());
        edit.append("");
        return false;
    }

    /**
     * Turns every comma into a dot, then turns the last dot back into a comma, so "12.5" becomes
     * "12,5" and "1.234,56" is unchanged.
     */
    private String substituiUltimoPonto(String entrada){
      String saida = entrada;
      saida = saida.replace(',','.');
      int i = saida.lastIndexOf(".");
      System.out.println(i);
      if(i>=0){
          StringBuilder builder = new StringBuilder(saida);
          builder.setCharAt(i, ',');
          saida = builder.toString();
      }
      return saida;
  }



}
