package br.daldatix.forca.graficos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraficoBarra {

	/**
	 * These are the tipoData values. DATA places bar i at X = i and labels it with the date.
	 * DOUBLE uses the dataX value as X.
	 */
	public static final int DATA = 0;
	public static final int DOUBLE = 1;

	private String tituloJanela = "";

	// Manipula as series do grafico...
	public XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	// Manipular os valores internos do grafico, como zoom, e cores...
	public XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	Context context;

	public Intent getIntent(Context context) {
		this.context = context;
		// Sem rotulos automaticos no eixo X; os rotulos vem de addXTextLabel...
		mRenderer.setXLabels(0);
		// Setando o titulo da janela...
		mRenderer.setChartTitle(tituloJanela);
		// Libera que o usuario mova o grafico para os lados...
		mRenderer.setPanEnabled(true, true);
		// Libera o ZOOM no grafico...
		mRenderer.setZoomEnabled(true, true);
		// Botoes de Zoom serao mostrados na tela...
		mRenderer.setZoomButtonsVisible(true);

		return ChartFactory.getBarChartIntent(context, dataset, mRenderer, BarChart.Type.DEFAULT);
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


	// Adiciona a serie da janela principal...
	public void addicionarSerie(Object[] dataX,Object[] valorY, String nomeSerie, int tipoData, int cor) {

		// Serie eh o conjunto de barras no grafico...
		TimeSeries series = new TimeSeries(nomeSerie);


		// The loop runs valorY.length times, so dataX needs at least that many entries. The
		// elements must be Double, or Date for DATA, or the cast fails. Any other tipoData leaves
		// the series empty, but it is still added with its renderer.
		for (int i = 0; i < valorY.length; i++) {
			switch (tipoData) {
			// X is the index, so bars are evenly spaced whatever the gap between dates. The date
			// appears only as the label; for example, bar 2 may read "05/03".
			case DATA:
				// Ponto na posicao i com o valor Y...
				series.add(i, ((Double)valorY[i]).doubleValue());
				// Rotulo do eixo X com a data formatada...
				mRenderer.addXTextLabel(i, new SimpleDateFormat("dd/MM").format((Date)dataX[i]));
				break;
			case DOUBLE:
				// Ponto com os valores X e Y...
				series.add(((Double)dataX[i]).doubleValue(), ((Double)valorY[i]).doubleValue());
				// Rotulo do eixo X na posicao i...
				mRenderer.addXTextLabel(i, "Total");

				break;
			default:
				break;
			}
		}

		// Adicionando serie no grafico...
		dataset.addSeries(series);

		// Add a new series renderer that will have coloring properties
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		// One renderer is added per series, in the same order as the series, so the nth renderer
		// styles the nth series.
		seriesRenderer.setColor(cor);
		// Pontos preenchidos...
		seriesRenderer.setFillPoints(true);
		// Tamanho da linha...
		seriesRenderer.setLineWidth(4);

		// Mostrar os numeros (valores Y) no grafico...
		seriesRenderer.setDisplayChartValues(true);
		mRenderer.addSeriesRenderer(seriesRenderer);
	}


	public void addSerie(Double[] dataX, Double[] valorY, String nomeSerie){

		// Series added through these overloads are always green.
		addSerie(dataX, valorY,  nomeSerie, GraficoBarra.DOUBLE, Color.GREEN);
	}
	

	public void addSerie(Date[] dataX, Double[] valorY, String nomeSerie){

		addSerie(dataX, valorY,  nomeSerie, GraficoBarra.DATA, Color.GREEN);
	}


	// Metodo usado para quando for double e double...
	private void addSerie(Double[] dataX,Double[] valorY, String nomeSerie, int tipoData, int cor) {

		// If either array is null, the call does nothing and no series or renderer is added.
		if (dataX != null && valorY != null) {
			addicionarSerie(dataX, valorY,  nomeSerie, GraficoBarra.DOUBLE, cor);
		}
	}

	// Metodo usado para quando for data e double...
	private void addSerie(Date[] dataX,Double[] valorY, String nomeSerie, int tipoData, int cor) {

		if (dataX != null && valorY != null) {
			addicionarSerie(dataX, valorY,  nomeSerie, GraficoBarra.DATA, cor);
		}
	}
	
	// Formatacao dos rotulos do eixo X, ainda sem implementacao...
	public void formatarDataEixoX(){
	}

}
