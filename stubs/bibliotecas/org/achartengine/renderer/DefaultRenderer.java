// Stand-in for the AChartEngine library: only what graficos/* call. No chart is drawn: only the
// title is kept, for the plain screen; the other settings are not.
package org.achartengine.renderer;

public class DefaultRenderer {

	private String chartTitle = "";

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void setChartTitleTextSize(float size) {
	}

	public void setLabelsTextSize(float size) {
	}

	public void setShowLabels(boolean show) {
	}

	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setPanEnabled(boolean enabled) {
	}

	public void setFitLegend(boolean fit) {
	}

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
	}
}
