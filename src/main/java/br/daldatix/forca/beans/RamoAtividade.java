package br.daldatix.forca.beans;

/**
 * An entry of a selection dialog: its code, description and check image.
 */
public class RamoAtividade extends JBaseBean {
}
