// Stand-in for the AChartEngine library: only what graficos/* call. No chart is drawn, so the
// settings are not kept.
package org.achartengine.renderer;

public class XYMultipleSeriesRenderer extends DefaultRenderer {

	public void setXLabels(int xLabels) {
	}

	public void setPanEnabled(boolean enabledX, boolean enabledY) {
	}

	public void setZoomEnabled(boolean enabledX, boolean enabledY) {
	}

	public void addXTextLabel(double x, String text) {
	}
}
