package chartmodel;

import android.graphics.Color;

import series.ChartSeries;

/** What the attributes set (preferred size in px, line colour and width) and the series drawn. */
public class ChartModel {

	public int preferredWidth;
	public int preferredHeight;
	public int lineColor = Color.BLACK;
	public float lineWidth = 2f;
	public ChartSeries series;
}
