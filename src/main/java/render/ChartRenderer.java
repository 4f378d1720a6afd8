/*
 * draw scales the series to the canvas and records the width it used; onTouchEvent maps the x of
 * an ACTION_UP back to a value index by that width. A new series, or a draw with fewer than two
 * values, clears the width, so taps are ignored until a full draw.
 */
package render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import chartmodel.ChartModel;
import series.ChartSeries;

/** Draws the model's series as a line across the canvas and reports the point nearest a tap. */
public class ChartRenderer {

	public interface Listener {
		void onPointTouched(int index, float value);
	}

	private final ChartModel model;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Listener listener;
	private int drawnWidth;

	public ChartRenderer(ChartModel model) {
		this.model = model;
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setSeries(ChartSeries series) {
		model.series = series;
		drawnWidth = 0;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void draw(Canvas canvas) {
		float[] v = model.series == null ? new float[0] : model.series.values;
		drawnWidth = 0;
		if (v.length < 2) return;
		float min = v[0], max = v[0];
		for (float f : v) { min = Math.min(min, f); max = Math.max(max, f); }
		float range = max > min ? max - min : 1f, w = canvas.getWidth(), h = canvas.getHeight();
		Path path = new Path();
		for (int i = 0; i < v.length; i++) {
			// For values 2, 4, 6 on a 100 by 50 canvas, the range is 4 and the middle point lands
			// at x 50, y 50 - 50 * 2 / 4 = 25; a flat series uses range 1 and sits on the bottom
			// edge.
			float x = w * i / (v.length - 1), y = h - h * (v[i] - min) / range;
			if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
		}
		paint.setColor(model.lineColor);
		paint.setStrokeWidth(model.lineWidth);
		canvas.drawPath(path, paint);
		drawnWidth = canvas.getWidth();
	}

	public void onTouchEvent(MotionEvent ev) {
		if (ev.getAction() != MotionEvent.ACTION_UP || listener == null || drawnWidth == 0 || model.series == null) return;
		float[] v = model.series.values;
		// With drawnWidth 100 and three values, a tap at x 70 gives round(1.4) = 1; the result is
		// clamped to the array bounds.
		int i = Math.max(0, Math.min(v.length - 1, Math.round(ev.getX() / drawnWidth * (v.length - 1))));
		listener.onPointTouched(i, v[i]);
	}
}
