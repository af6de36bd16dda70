// Stand-in for the AChartEngine library: only what graficos/* call.
package org.achartengine.model;

import java.util.Date;

public class TimeSeries extends XYSeries {

	public TimeSeries(String title) {
	}

	public void add(Date x, double y) {
		add(x.getTime(), y);
	}
}
