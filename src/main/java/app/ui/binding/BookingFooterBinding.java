/*
 * Wraps an inflated footer layout whose root view is itself a FeedbackBlock, exposing that one
 * object both as the public feedbackBlock field and through getRoot(); inflate() creates the view
 * and hands it to bind().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

public final class BookingFooterBinding {
    public final FeedbackBlock feedbackBlock;
    private final FeedbackBlock root;

    private BookingFooterBinding(FeedbackBlock rootView, FeedbackBlock feedbackBlock2) {
        this.root = rootView;
        this.feedbackBlock = feedbackBlock2;
    }

    public FeedbackBlock getRoot() {
        return this.root;
    }

    /**
     * Inflates detached and then adds the view by hand, so bind() works the same in both modes;
     * parent must be non-null when attachToParent is true.
     */
    public static BookingFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.item_booking_footer, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static BookingFooterBinding bind(View rootView) {
        if (rootView != null) {
            FeedbackBlock feedbackBlock2 = (FeedbackBlock) rootView;
            return new BookingFooterBinding(feedbackBlock2, feedbackBlock2);
        }
        throw new NullPointerException("rootView");
    }
}
