// Stand-in for the AChartEngine library: only what graficos/* call. No chart is drawn, so the
// slices are not kept.
package org.achartengine.model;

public class CategorySeries {

	public CategorySeries(String title) {
	}

	public void add(String category, double value) {
	}
}
