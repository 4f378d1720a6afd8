package series;

/** The values of one line: value i is drawn at the i-th of evenly spaced x positions. */
public class ChartSeries {

	public final float[] values;

	public ChartSeries(float... values) {
		this.values = values;
	}
}
