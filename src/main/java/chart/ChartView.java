/*
 * Wraps chart drawing, touch input, listener and series setup, attribute parsing and measuring
 * behind one object, passing each call to a renderer, a parser or a size calculator that all work
 * on one shared chart model.
 */
package chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import chartmodel.ChartModel;
import render.AttributeParser;
import render.ChartRenderer;
import render.SizeCalculator;
import series.ChartSeries;

public class ChartView {

	private ChartModel model;
	private ChartRenderer renderer;
	private SizeCalculator calculator;
	private AttributeParser parser;

	/**
	 * The renderer and the attribute parser get the same model instance, so values read from
	 * attributes in init reach what draw paints.
	 */
	public ChartView() {
		model = new ChartModel();
		renderer = new ChartRenderer(model);
		calculator = new SizeCalculator();
		parser = new AttributeParser(model);
	}

	public void draw(final Canvas canvas) {
		renderer.draw(canvas);
	}

	public ChartModel getModel() {
		if (model == null) {
			model = new ChartModel();
		}
		return model;
	}

	public void init(final Context context, final AttributeSet attrs) {
		parser.parse(context, attrs);
	}

	/**
	 * The calculator gets the shared model, so the returned size depends on the model's current
	 * state.
	 */
	public Pair<Integer, Integer> measure(final int width, final int height) {
		return calculator.measure(model, width, height);
	}

	public void setListener(ChartRenderer.Listener l) {
		renderer.setListener(l);
	}

	public void onTouchEvent(MotionEvent ev) {
		renderer.onTouchEvent(ev);
	}

	public void setSeries(ChartSeries s) {renderer.setSeries(s);}

}
