/*
 * Wraps a layout whose root view is itself a FeedbackBlock: bind performs no child lookup, it only
 * checks for null and casts, so getRoot and feedbackBlock return the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public final class FeedbackBlockBinding {

    @NonNull
    private final FeedbackBlock rootView;

    @NonNull
    public final FeedbackBlock feedbackBlock;

    private FeedbackBlockBinding(@NonNull FeedbackBlock rootView, @NonNull FeedbackBlock feedbackBlock) {
        this.rootView = rootView;
        this.feedbackBlock = feedbackBlock;
    }

    @NonNull
    public FeedbackBlock getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackBlockBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a FeedbackBlock.
        FeedbackBlock feedbackBlock = (FeedbackBlock) rootView;

        return new FeedbackBlockBinding((FeedbackBlock) rootView, feedbackBlock);
    }
}
