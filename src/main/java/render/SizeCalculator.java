package render;

import android.util.Pair;
import android.view.View;

import chartmodel.ChartModel;

/** Resolves the model's preferred size against the width and height measure specs. */
public class SizeCalculator {

	public Pair<Integer, Integer> measure(ChartModel model, int width, int height) {
		return new Pair<>(View.resolveSize(model.preferredWidth, width), View.resolveSize(model.preferredHeight, height));
	}
}
