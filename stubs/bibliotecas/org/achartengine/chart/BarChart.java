// Stand-in for the AChartEngine library: only what graficos/* call.
package org.achartengine.chart;

public class BarChart {

	public enum Type {
		DEFAULT
	}
}
