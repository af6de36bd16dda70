/*
 * Checks CPF and CNPJ numbers by recomputing their two modulo-11 check digits from the base digits
 * and comparing the rebuilt string with the input. A non-digit in the base part makes
 * Integer.parseInt throw.
 */
package br.daldatix.forca.LibAuxiliares;

public class CnpjCpf {

  private static final int pesoCPF[] = {11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
  private static final int pesoCNPJ[] = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};

  private static int calcularDigito(String str, int[] peso) {
    int soma = 0;

    for (int indice = str.length() - 1, digito; indice >= 0; indice--) {
      digito = Integer.parseInt(str.substring(indice, indice + 1));
      // Weights are right-aligned, so the last digit always gets weight 2. The 9-digit CPF base
      // uses weights 10 to 2, and the 10-digit string for the second digit uses 11 to 2.
      soma += digito * peso[peso.length - str.length() + indice];
    }

    // Remainders 0 and 1 give 11 and 10, which become 0; a remainder of 3 gives the digit 8.
    soma = 11 - soma % 11;
    return soma > 9 ? 0 : soma;
  }

  public static boolean isValidCPF(String cpf) {
    if (cpf == null || cpf.length() != 11) {
      return false;
    }
    Integer      digito1 = calcularDigito(cpf.substring(0, 9), pesoCPF);
    Integer      digito2 = calcularDigito(cpf.substring(0, 9) + digito1, pesoCPF);
    return cpf.equals(cpf.substring(0, 9) + digito1.toString() + digito2.toString());
  }

  public static boolean isValidCNPJ(String cnpj) {
    if (cnpj == null || cnpj.length() != 14) {
      return false;
    }

    Integer      digito1 = calcularDigito(cnpj.substring(0, 12), pesoCNPJ);
    Integer      digito2 = calcularDigito(cnpj.substring(0, 12) + digito1, pesoCNPJ);
    return cnpj.equals(cnpj.substring(0, 12) + digito1.toString() + digito2.toString());
  }

}
