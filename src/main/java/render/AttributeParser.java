/*
 * Called with a view's AttributeSet, parse overwrites four model fields and keeps each field's
 * current value when its attribute is absent.
 */
package render;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import chartmodel.ChartModel;

/** Reads android:minWidth, minHeight (preferred size), color and strokeWidth (the line) into the model. */
public class AttributeParser {

	// ascending, as obtainStyledAttributes needs
	private static final int[] ATTRS = {android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.color, android.R.attr.strokeWidth};

	private final ChartModel model;

	public AttributeParser(ChartModel model) {
		this.model = model;
	}

	public void parse(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		// Indices 0 to 3 follow the order of ATTRS; sizes are read as pixels.
		model.preferredWidth = a.getDimensionPixelSize(0, model.preferredWidth);
		model.preferredHeight = a.getDimensionPixelSize(1, model.preferredHeight);
		model.lineColor = a.getColor(2, model.lineColor);
		model.lineWidth = a.getDimension(3, model.lineWidth);
		// The TypedArray must be recycled after reading.
		a.recycle();
	}
}
