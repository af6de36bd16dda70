// Stand-in for the AChartEngine library: only what graficos/* call. No chart is drawn, so the
// style settings are not kept.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {

	public void setColor(int color) {
	}

	public void setDisplayChartValues(boolean display) {
	}
}
