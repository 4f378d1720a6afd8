/*
 * Drives a single ValueAnimator carrying one integer property and copies its value into a reused
 * CoordinateValue for the listener on each frame. createAnimator makes the animator, setRange
 * installs the start-to-end holder, and seek moves to a fraction of animationDuration. setRange
 * and seek do nothing while animator is null, and seek also waits until a holder has been
 * installed.
 */
package app.animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import app.controller.ValueController;
import app.values.CoordinateValue;

public class SingleAxisAnimator extends BaseAnimator<ValueAnimator> {

    /**
     * -1 means no range yet, so a first setRange(-1, -1) is treated as unchanged.
     */
    private int startValue = -1;
    private int endValue = -1;

    private CoordinateValue point = new CoordinateValue();

    public SingleAxisAnimator(ValueController.UpdateListener listener) {
        super(listener);
    }

    // Building
    // ==========================================================

    private PropertyValuesHolder buildHolder() {
        // Reads the fields rather than taking parameters, so setRange must store the new range
        // before calling it.
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", startValue, endValue);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    private boolean hasChanged(int startValue, int endValue) {
        return this.startValue != startValue || this.endValue != endValue;
    }

    // Applying
    // ==========================================================

    private void applyUpdate(ValueAnimator animation) {
        // The name must match the one used in buildHolder, or the frame reads no value for the
        // property.
        int coordinate = (int)animation.getAnimatedValue("ANIMATION_COORDINATE");

        point.setCoordinate(coordinate);

        if (listener != null) { listener.onValueUpdated(point); }
    }

    // Creation
    // ==========================================================

    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator a = new ValueAnimator();
        a.setDuration(350);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) { applyUpdate(animation); }
        });
        return a;
    }

    // Seeking
    // ==========================================================

    @Override
    public SingleAxisAnimator seek(float offset) {
        if (this.animator != null) {

            // With offset 0.25 and animationDuration 400 this seeks to 100 ms, whatever duration
            // createAnimator set.
            long timePlayed = (long)(offset * animationDuration);

            PropertyValuesHolder[] hs = this.animator.getValues();

            if (hs != null && hs.length > 0) {
                this.animator.setCurrentPlayTime(timePlayed);
            }
        }

        return this;
    }

    // Build routine
    // ==========================================================

    public SingleAxisAnimator setRange(int r1, int r2) {
        ValueAnimator a = this.animator;

        if (a != null) {
            if (hasChanged(r1, r2)) {
                startValue = r1;
                endValue   = r2;

                PropertyValuesHolder holder = buildHolder();
                a.setValues(holder);
            }
        }

        return this;
    }

}
