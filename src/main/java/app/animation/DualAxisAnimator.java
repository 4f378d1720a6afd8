/*
 * Drives one ValueAnimator that carries two integer properties moving in opposite directions, and
 * copies both into a shared DualCoordinateValue on each frame. createAnimator builds the animator
 * and hooks up the frame listener, setRange then installs the two property holders, and seek jumps
 * to a fraction of animationDuration. setRange and seek do nothing while animator is null, and
 * seek also does nothing until setRange has installed holders.
 */
package app.animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import app.controller.ValueController;
import app.values.DualCoordinateValue;

public class DualAxisAnimator extends BaseAnimator<ValueAnimator> {

    /**
     * The last range installed, with -1 meaning none yet, so a first setRange(-1, -1) counts as
     * unchanged and installs nothing.
     */
    private int startValue = -1;
    private int endValue = -1;

    /**
     * One instance is reused for every frame, so listeners receive the same object each time with
     * new coordinates in it.
     */
    private DualCoordinateValue points = new DualCoordinateValue();

    public DualAxisAnimator(ValueController.UpdateListener listener) {
        super(listener);
    }

    // Building
    // ==========================================================

    private PropertyValuesHolder buildHolder(String name, int start, int end) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(name, start, end);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    private boolean hasChanged(int startValue, int endValue) {
        return this.startValue != startValue || this.endValue != endValue;
    }

    // Applying
    // ==========================================================

    private void applyUpdate(ValueAnimator animation) {
        // Both names must match the holders built in setRange; with setRange(10, 90) the first
        // frame gives c1 = 10 and c2 = 90, and the last frame gives 90 and 10.
        int c1 = (int)animation.getAnimatedValue("ANIMATION_COORDINATE");
        int c2 = (int)animation.getAnimatedValue("ANIMATION_COORDINATE_REVERSE");

        points.setForwardCoordinate(c1);
        points.setReverseCoordinate(c2);

        if (listener != null) { listener.onValueUpdated(points); }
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
    public DualAxisAnimator seek(float offset) {
        if (this.animator != null) {

            // The offset scales animationDuration, not the 350 ms set in createAnimator; with
            // offset 0.5 and animationDuration 350 this seeks to 175 ms.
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

    public DualAxisAnimator setRange(int r1, int r2) {
        ValueAnimator a = this.animator;

        if (a != null) {
            // Holders are rebuilt only on a real change, so a repeated range leaves the animator's
            // values in place.
            if (hasChanged(r1, r2)) {
                startValue = r1;
                endValue   = r2;

                PropertyValuesHolder hA = buildHolder("ANIMATION_COORDINATE", r1, r2);
                PropertyValuesHolder hB = buildHolder("ANIMATION_COORDINATE_REVERSE", r2, r1);

                a.setValues(hA, hB);
            }
        }

        return this;
    }

}
