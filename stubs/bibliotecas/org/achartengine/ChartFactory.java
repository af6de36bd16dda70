// Stand-in for the AChartEngine library (not served by any registry): only what graficos/* call.
// No chart is drawn: each intent opens GraphicalActivity, a plain screen with the chart's title.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	public static final String TITULO = "titulo";

	public static Intent getBarChartIntent(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		return intent(context, renderer.getChartTitle());
	}

	public static Intent getTimeChartIntent(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, String format) {
		return intent(context, renderer.getChartTitle());
	}

	public static Intent getPieChartIntent(Context context, CategorySeries dataset,
			DefaultRenderer renderer, String activityTitle) {
		return intent(context, activityTitle);
	}

	private static Intent intent(Context context, String titulo) {
		return new Intent(context, GraphicalActivity.class).putExtra(TITULO, titulo);
	}
}
