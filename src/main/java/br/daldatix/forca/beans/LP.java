package br.daldatix.forca.beans;

/**
 * A price book (table lp) in the price book chooser: code, description and the check image.
 */
public class LP extends JBaseBean {
}
