/*
 * Row holder for one order item; its money fields hold already formatted display text.
 */
package br.daldatix.forca.Infra.pdf;

class PedidoItemData {
    public String codigo;
    public String descricao;
    public String embalagem;
    public String un;
    public int qtde;
    public String punitsemst;
    public String vlst;
    public String punitcomst;
    public String valortotal;
}
