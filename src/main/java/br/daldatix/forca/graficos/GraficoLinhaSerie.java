package br.daldatix.forca.graficos;

import org.achartengine.renderer.XYSeriesRenderer;

public class GraficoLinhaSerie {
	
	/**
	 * A new renderer is created with each instance and is visible only within the package.
	 */
	XYSeriesRenderer renderer = new XYSeriesRenderer();  // Renderizador de uma serie
	
}
