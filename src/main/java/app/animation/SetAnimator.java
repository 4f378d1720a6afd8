/*
 * Animates the two ends of a RangeValue between points derived from a centre and a radius, using
 * an AnimatorSet of two ValueAnimators that play one after the other. configure stores the
 * geometry and rebuilds the set through createAnimator, computeBounds and buildAnimator. Each
 * frame then passes through applyUpdate into the tracker and on to the listener. seek spreads a
 * played time across the children in order. The package-private state, Bounds and the helpers are
 * reused by PulseAnimator.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import app.controller.ValueController;
import app.values.RangeValue;
import java.util.List;

public class SetAnimator extends BaseAnimator<AnimatorSet> {

    // Tracking
    private RangeValue tracker = new RangeValue();

    // State
    int centerX;
    int centerY;
    int radius;

    int startEdge;
    int endEdge;

    boolean reversed;
    // ==========================================================

    public SetAnimator(ValueController.UpdateListener listener) {
        super(listener);
    }

    // Applying
    // ==========================================================

    private void applyUpdate(RangeValue helper, ValueAnimator animation, boolean isLeft) {
        int val = (int)animation.getAnimatedValue();

        // Reversal swaps which end each child writes: when not reversed, the first child (isLeft
        // false) moves the range start and the second moves the range end; when reversed, it is
        // the other way round.
        if (reversed) {
            if (!isLeft) { helper.setRangeEnd(val); } else { helper.setRangeStart(val); }
        } else {if (!isLeft) { helper.setRangeStart(val); } else { helper.setRangeEnd(val); }}

        if (listener != null) { listener.onValueUpdated(helper); }
    }

    // Creation
    // ==========================================================

    @Override
    public AnimatorSet createAnimator() {
        AnimatorSet dC = new AnimatorSet();
        dC.setInterpolator(new AccelerateDecelerateInterpolator());
        return dC;
    }

    class Bounds {
        final int left, top, right, bottom;
        Bounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * configure uses left and top as the first child's start and end values, and right and bottom
     * as the second's; with centre (50, 60) and radius 10 this returns (40, 50, 60, 70), and when
     * reversed it returns (60, 70, 40, 50).
     */
    Bounds computeBounds(boolean useReverseAnimator) {
        int AEx, AEy, BEx, BEy;

        if (!useReverseAnimator) {
            AEx = centerX - radius;
            AEy = centerY - radius;

            BEx = centerX + radius;
            BEy = centerY + radius;
        } else {
            AEx = centerX + radius;
            AEy = centerY + radius;

            BEx = centerX - radius;
            BEy = centerY - radius;
        }

        return (new Bounds(AEx, AEy, BEx, BEy));
    }

    ValueAnimator buildAnimator(
            int start,
            int end,
            long duration,
            boolean isLeft,
            RangeValue tracker) {

        ValueAnimator a = ValueAnimator.ofInt(start, end);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.setDuration(duration);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Each child captures its own isLeft flag and tracker, so updates from both children
            // land on the same RangeValue.
            @Override public void onAnimationUpdate(ValueAnimator animation) { applyUpdate(tracker, animation, isLeft); }
        });
        return a;
    }

    // Seeking
    // ==========================================================

    public SetAnimator setDuration(long duration) {
        super.applyDuration(duration);
        return this;
    }

    /**
     * A difference in any one of the geometry values or the direction makes configure rebuild the
     * set.
     */
    boolean hasChanged(int centerX, int centerY, int radius, boolean reversed) {
        if (this.centerX != centerX) { return true; }
        if (this.centerY != centerY) { return true; }
        if (this.radius  != radius) { return true; }
        return this.reversed  != reversed;
    }

    @Override
    public SetAnimator seek(float offset) {
        if (this.animator == null) { return this; }

        long timePlayed = (long)(offset * animationDuration);

        List<Animator> children = this.animator.getChildAnimations();

        for (Animator o : children) {
            ValueAnimator child = (ValueAnimator) o;

            long childDuration = child.getDuration();

            // Time is used up child by child and start delays are ignored; with two 500 ms
            // children and 700 ms played, the first is set to 500 and the second gets the
            // remaining 200, while at 300 ms the first gets 300 and the second is reset to 0.
            if (timePlayed > childDuration) {

                // Adjust the time of this animation
                timePlayed -= childDuration;
                child.setCurrentPlayTime(childDuration);

            } else {

                // It cannot use more than the time left
                child.setCurrentPlayTime(timePlayed);

                // The following animations are set to their start
                timePlayed = 0;
            }
        }

        return this;
    }

    // Build routine
    // ==========================================================

    public SetAnimator configure(int centerX, int centerY, int radius, boolean useReverseAnimator) {
        if (hasChanged(centerX, centerY, radius, useReverseAnimator)) {

            // A fresh set replaces the old one, so the children from earlier calls are dropped
            // rather than edited.
            animator = createAnimator();

            this.centerX = centerX;
            this.centerY = centerY;
            this.radius  = radius;
            this.reversed = useReverseAnimator;

            startEdge = centerX - radius;
            endEdge   = centerX + radius;

            // The tracker starts at the full span from centerX - radius to centerX + radius before
            // any frame runs.
            tracker.setRangeStart(centerX - radius);
            tracker.setRangeEnd(centerX + radius);

            Bounds b   = computeBounds(useReverseAnimator);
            // Integer half, because the two children run back to back; 350 gives 175 ms each, and
            // 351 also gives 175.
            long duration    = animationDuration / 2;

            ValueAnimator aL  = buildAnimator(b.left,  b.top, duration, false, tracker);
            ValueAnimator aR  = buildAnimator(b.right, b.bottom, duration, true,  tracker);
            animator.playSequentially(aL, aR);
        }

        return this;
    }

}
