// Stand-in for the AChartEngine library: the one plain screen its chart intents open. It shows the
// chart's title only; no chart is rendered.
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GraphicalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView titulo = new TextView(this);
		titulo.setText(getIntent().getStringExtra(ChartFactory.TITULO));
		setContentView(titulo);
	}
}
