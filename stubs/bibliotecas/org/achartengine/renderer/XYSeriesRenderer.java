// Stand-in for the AChartEngine library: only what graficos/* call. No chart is drawn, so the
// style settings are not kept.
package org.achartengine.renderer;

import android.graphics.Paint;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {

	public void setFillPoints(boolean fill) {
	}

	public void setLineWidth(float width) {
	}

	public void setChartValuesTextSize(float size) {
	}

	public void setChartValuesTextAlign(Paint.Align align) {
	}

	public void setPointStyle(PointStyle style) {
	}

	public void setFillBelowLine(boolean fill) {
	}

	public void setFillBelowLineColor(int color) {
	}
}
