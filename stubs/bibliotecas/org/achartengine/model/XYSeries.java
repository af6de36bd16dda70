// Stand-in for the AChartEngine library: only what graficos/* call. No chart is drawn, so the
// points are not kept.
package org.achartengine.model;

public class XYSeries {

	public void add(double x, double y) {
	}
}
