package br.daldatix.forca.LibAuxiliares;

import android.content.Context;

/**
 * Classe que representa um banco de dados.
 */
class BancoDeDados {

  private String nome_banco;

  /**
   * Construtor.
   * Conecta-se ao banco de dados.
   *
   * @param banco_de_dados nome do banco de dados.
   */
  BancoDeDados(String banco_de_dados, Context p_context) {
    this.nome_banco = banco_de_dados;
    
    // conectar does nothing but return true, so construction only records the name; the context is
    // not kept.
    this.conectar();
  }

  /**
   * Abre uma conexao com o banco.
   *
   * @return true se a operacao foi bem sucedida.
   */
  private boolean conectar() {
    return true;
  }
}
