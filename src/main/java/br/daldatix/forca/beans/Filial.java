package br.daldatix.forca.beans;

/**
 * A branch in the header's list.
 */
public class Filial extends JBaseBean {
}
