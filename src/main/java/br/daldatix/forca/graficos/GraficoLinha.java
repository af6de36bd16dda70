package br.daldatix.forca.graficos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * This is a line chart on a time axis. It has the same series API as GraficoBarra.
 */
public class GraficoLinha{

	public static final int DATA = 0;
	public static final int DOUBLE = 1;
	
	private String tituloJanela = "";
	
	// Manipula os serie do grafico de linhas...
	public XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	// Manipular os valores internos do grafico de linhas, como zoom, e cores...
	public XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	Context context;
	
	public Intent getIntent(Context context) {
		this.context = context;
		// Botoes de Zoom serao mostrados na tela...
		mRenderer.setZoomButtonsVisible(true);
		// Libera que o usuario mova o grafico para os lados...
		mRenderer.setPanEnabled(true);
		// Ajusta a legenda ao espaco da tela...
		mRenderer.setFitLegend(true);
		// The time chart formats X as a date with "dd/M/yyyy". A TimeSeries stores a Date as its
		// getTime() milliseconds, so DOUBLE X values are read as milliseconds too.
		return ChartFactory.getTimeChartIntent(context, dataset, mRenderer, "dd/M/yyyy");
	}
		
	public void setTituloJanela(String tituloJanela) {
		this.tituloJanela = tituloJanela;
	}
	
	public String getTituloJanela() {
		return this.tituloJanela;
	}

	// Metodo no qual vou receber os objetos que desejo plotar, data x numeros,
	// Como não faço distinção de tipos para o primeiro array, meu data sera Object.
	
	public void addSerie(Object[] dataX,Object[] valorY, String nomeSerie, int tipoData){
		
		addicionarSerie(dataX, valorY,  nomeSerie, tipoData, Color.GREEN);
	}


	// Adiciona a serie (linha) da janela principal...
	public void addicionarSerie(Object[] dataX,Object[] valorY, String nomeSerie, int tipoData, int cor) {
		
		// Serie eh a linha no grafico...
		TimeSeries series = new TimeSeries(nomeSerie);
		
		
		// The loop runs valorY.length times, so dataX needs at least as many entries of the
		// matching type. An unknown tipoData still adds an empty line.
		for (int i = 0; i < valorY.length; i++) {
			switch (tipoData) {
			// Unlike GraficoBarra, X here is the actual date. Uneven gaps between dates therefore
			// show as uneven spacing.
			case DATA:
				// Ponto com a data e o valor Y...
				series.add((Date)dataX[i], ((Double)valorY[i]).doubleValue());
				break;
			case DOUBLE:
				// Ponto com os valores X e Y...
				series.add(((Double)dataX[i]).doubleValue(), ((Double)valorY[i]).doubleValue());
				break;
			default:
				break;
			}
		}
			

		// Adicionando serie (linha no grafico)...
		dataset.addSeries(series);
		
		// Add a new series renderer that will have coloring properties
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		// Renderers are added in the same order as the series, which keeps each colour paired with
		// its line.
		seriesRenderer.setColor(cor);
		// Pontos da linha preenchidos...
		seriesRenderer.setFillPoints(true);
		// Tamanho do texto dos valores...
		seriesRenderer.setChartValuesTextSize(20);
		// Valores alinhados a direita dos pontos...
		seriesRenderer.setChartValuesTextAlign(Paint.Align.RIGHT);
		// Espessura da linha...
		seriesRenderer.setLineWidth(2);
		// Mostrar os numeros (valores Y) em cima da linha do grafico...
		seriesRenderer.setDisplayChartValues(true);
		mRenderer.addSeriesRenderer(seriesRenderer);
	}
	
	
	public void addSerie(Double[] dataX, Double[] valorY, String nomeSerie){
		
		// Series added through these overloads are always green.
		addSerie(dataX, valorY,  nomeSerie, GraficoLinha.DOUBLE, Color.GREEN);
	}
	

	public void addSerie(Date[] dataX, Double[] valorY, String nomeSerie){
		
		addSerie(dataX, valorY,  nomeSerie, GraficoLinha.DATA, Color.GREEN);
	}
	
	
	
	// Metodo usado para quando for double e double...
	private void addSerie(Double[] dataX,Double[] valorY, String nomeSerie, int tipoData, int cor) {
		
		// If either array is null, nothing is added, so no renderer goes unpaired.
		if (dataX != null && valorY != null) {
			addicionarSerie(dataX, valorY,  nomeSerie, GraficoLinha.DOUBLE, cor);
		}
	}

	// Metodo usado para quando for data e double...
	private void addSerie(Date[] dataX,Double[] valorY, String nomeSerie, int tipoData, int cor) {
		
		if (dataX != null && valorY != null) {
			addicionarSerie(dataX, valorY,  nomeSerie, GraficoLinha.DATA, cor);
		}
	}



}
