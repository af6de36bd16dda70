package br.daldatix.forca.beans;

/**
 * A reason for a non-sale offered on the form: its code and description.
 */
public class ManterNaoVendaMotivoBean extends JBaseBean {
}
