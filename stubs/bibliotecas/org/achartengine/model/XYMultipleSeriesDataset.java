// Stand-in for the AChartEngine library: only what graficos/* call. No chart is drawn, so the
// series are not kept.
package org.achartengine.model;

public class XYMultipleSeriesDataset {

	public void addSeries(XYSeries series) {
	}
}
