package br.daldatix.forca.beans;

/**
 * A delivery address of the client in the header's list.
 */
public class EnderecoEntrega extends JBaseBean {
}
