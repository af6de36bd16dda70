package br.daldatix.forca.graficos;

import android.content.Context;
import android.content.Intent;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class GraficoPizza {

	
	private String tituloJanela = "";
	DefaultRenderer mRenderer = new DefaultRenderer();
	CategorySeries distributionSeries = null;
	Context context;
	
	/**
	 * The series is named with the title given here. A later setTituloJanela changes the chart
	 * title and the intent title, but not the series name.
	 */
	public GraficoPizza(String tituloJanela){
		this.tituloJanela = tituloJanela;
		distributionSeries = new CategorySeries(tituloJanela);
	}
	
	public Intent getIntent(Context context) {
		this.context = context;
		
		// Setando o titulo da janela...
		mRenderer.setChartTitle(tituloJanela);
		// Tamanho da fonte do titulo
		mRenderer.setChartTitleTextSize(20);
		// Fonte dos textos dentro da pizza...
		mRenderer.setLabelsTextSize(20);
		// Mostrar os labels na pizza...
		mRenderer.setShowLabels(true);
		// Botoes de Zoom serao mostrados na tela...
		mRenderer.setZoomButtonsVisible(true);
		
		// Renderer settings are applied every time an intent is built, and the title used is the
		// current tituloJanela.
		return ChartFactory.getPieChartIntent(this.context, distributionSeries, mRenderer, tituloJanela);
	}
	
	
	public void setTituloJanela(String tituloJanela) {
		this.tituloJanela = tituloJanela;
	}
	
	public String getTituloJanela() {
		return this.tituloJanela;
	}
	
	// Metodo que adiciona series dentro da pizza...
	public void addSerie(String fatia, Double valor, int cor){

		// Each call adds one slice and one renderer in the same order, so the nth colour belongs
		// to the nth slice. A null valor throws at doubleValue().
		distributionSeries.add(fatia, valor.doubleValue());
		SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
		renderer.setColor(cor);
		renderer.setDisplayChartValues(true);
		mRenderer.addSeriesRenderer(renderer);
		
	}
	
}
