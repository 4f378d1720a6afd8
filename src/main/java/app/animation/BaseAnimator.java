package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import app.controller.ValueController;

/**
 * Base of the animators: the listener their updates go to, the animator they build (made here, at
 * construction) and the duration their seeks are measured against.
 */
public abstract class BaseAnimator<T extends Animator> {

    protected final ValueController.UpdateListener listener;
    protected T animator;
    protected long animationDuration = 350;

    public BaseAnimator(ValueController.UpdateListener listener) {
        this.listener = listener;
        this.animator = createAnimator();
    }

    public abstract T createAnimator();

    public abstract BaseAnimator<T> seek(float offset);

    /**
     * A set's children are sized from animationDuration when it is configured, so only a single
     * ValueAnimator takes the duration itself.
     */
    public void applyDuration(long duration) {
        animationDuration = duration;
        if (animator instanceof ValueAnimator) {
            animator.setDuration(duration);
        }
    }
}
