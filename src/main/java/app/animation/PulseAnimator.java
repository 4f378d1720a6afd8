/*
 * Builds and scrubs a four-part animation: the two range ends of a SizedRangeValue move as they do
 * in SetAnimator, while its size pulses from the diameter down to the radius and back. configure
 * reuses SetAnimator's state fields, computeBounds and buildAnimator, and it rebuilds the whole
 * AnimatorSet only when the centre, radius or direction changes. seek then places each child at
 * its own local time, taking its start delay into account.
 */
package app.animation;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import app.controller.ValueController;
import app.values.SizedRangeValue;

public class PulseAnimator extends SetAnimator {

    /**
     * Shared by all four children: the edge animators write its range ends, the pulses write its
     * size, and this same object goes to the listener.
     */
    private SizedRangeValue progress = new SizedRangeValue();

    public PulseAnimator(ValueController.UpdateListener listener) {
        super(listener);
    }

    // Building
    // ==========================================================

    private ValueAnimator buildPulse(int start, int end, long duration) {
        ValueAnimator a = ValueAnimator.ofInt(start, end);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.setDuration(duration);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) { applyUpdate(animation); }
        });
        return a;
    }

    // Applying
    // ==========================================================

    private void applyUpdate(ValueAnimator animation) {
        int currentDiametre = (int)animation.getAnimatedValue();

        progress.setSize(currentDiametre);

        if (listener != null) { listener.onValueUpdated(progress); }
    }

    // Creation
    // ==========================================================

    /*
    This animation is an animator set of four animations played together.

    The two edge animations run for 80% of the duration; the second one starts after 20% of it.

    The size shrinks from the diameter to the radius during the first half
    and grows back to the diameter during the second half.
    */

    @Override
    public SetAnimator configure(int centerX, int centerY, int radius, boolean useReverseAnimator) {
        if (hasChanged(centerX, centerY, radius, useReverseAnimator)) {

            animator = createAnimator();

            this.centerX = centerX;
            this.centerY = centerY;
            this.radius  = radius;
            this.reversed = useReverseAnimator;

            int diameter = 2 * radius;

            startEdge = centerX - radius;
            endEdge   = centerX + radius;

            progress.setRangeStart(centerX - radius);
            progress.setRangeEnd(centerX + radius);
            progress.setSize(diameter);

            Bounds b   = computeBounds(useReverseAnimator);
            long duration    = animationDuration;
            // Child lengths come from animationDuration at the time configure runs; with 1000 ms
            // the edges run 800 ms each, with the second edge starting at 200 ms, and the pulses
            // run 500 ms each, with the growing one starting at 500 ms, so with radius 20 the size
            // goes 40 to 20 and back to 40.
            long cappedSize = (long) (duration * 0.8);

            // Pulse
            ValueAnimator aL  = buildAnimator(b.left,  b.top, cappedSize, false, progress);
            ValueAnimator aR  = buildAnimator(b.right, b.bottom, cappedSize, true, progress);

            aR.setStartDelay((long) (duration * 0.2)); // 20%

            ValueAnimator aW  = buildPulse(diameter, radius, (long) (duration * 0.5));
            ValueAnimator aH  = buildPulse(radius, diameter, (long) (duration * 0.5));

            aH.setStartDelay((long) (duration * 0.5));

            // Set Play
            animator.playTogether(aL, aR, aW, aH);
        }

        return this;
    }

    // Seeking
    // ==========================================================

    @Override
    public PulseAnimator setDuration(long duration) {
        // Overridden only so that chained calls keep the PulseAnimator type.
        super.setDuration(duration);
        return this;
    }

    @Override
    public PulseAnimator seek(float offset) {
        if (this.animator != null) {

            long timePlayed = (long)(offset * animationDuration);

            int numOfCount = this.animator.getChildAnimations().size();
            for (int i = 0; i < numOfCount; i++) {

                // The cast holds because configure adds only ValueAnimators to the set.
                ValueAnimator currAnimator = (ValueAnimator) this.animator.getChildAnimations().get(i);

                // Each child's local time; with animationDuration 1000 and offset 0.3, the delayed
                // edge (delay 200) gets 100, and the growing pulse (delay 500) gets -200, which is
                // clamped to 0.
                long dt = timePlayed - currAnimator.getStartDelay();
                long nd = currAnimator.getDuration();

                // It corrects the time if it's higher than the animation's duration or lower than 0
                if (dt > nd) { dt = nd; } else { if (dt < 0) { dt = 0; } }

                // The last child, which configure adds as the growing pulse, is left alone while
                // its local time is 0; both pulses write the size, so setting it to its start
                // would overwrite the shrinking pulse's value.
                if (i != numOfCount - 1 || dt > 0) {
                    PropertyValuesHolder[] hs = currAnimator.getValues();
                    if (hs != null && hs.length > 0) {
                        currAnimator.setCurrentPlayTime(dt);
                    }
                }
            }

        }

        return this;
    }

}
