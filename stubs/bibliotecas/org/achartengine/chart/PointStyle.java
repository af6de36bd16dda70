// Stand-in for the AChartEngine library: only what graficos/* call.
package org.achartengine.chart;

public enum PointStyle {
	SQUARE
}
