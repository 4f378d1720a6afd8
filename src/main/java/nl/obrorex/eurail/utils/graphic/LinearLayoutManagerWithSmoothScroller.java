/*
 * A vertical, non-reversed LinearLayoutManager with its own smooth scrolling. Each
 * smoothScrollToPosition call builds a new scroller that asks this manager for the scroll
 * direction, moves at a fixed time per pixel scaled by screen density, and stops with the target
 * item aligned to the top.
 */
package nl.obrorex.eurail.utils.graphic;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(final Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new ConstantSpeedScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * An inner class, so the direction lookup can call the enclosing manager's
     * computeScrollVectorForPosition.
     */
    private class ConstantSpeedScroller extends LinearSmoothScroller {
        public ConstantSpeedScroller(final Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition( final int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        /**
         * Time per pixel is 50 ms divided by the dpi, so about 0.11 ms per pixel at 440 dpi; one
         * inch of travel takes about 50 ms at any density.
         */
        @Override
        protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
            // Lower the value to make the scroll faster
            return 50f / displayMetrics.densityDpi;
        }

        @Override
        protected int calculateTimeForScrolling(final int dx) {
            return super.calculateTimeForScrolling(dx);
        }

        /**
         * SNAP_TO_START lines the target's top edge up with the top of the list.
         */
        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
