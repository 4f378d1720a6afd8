/*
 * An AppBarLayout behavior whose drag gesture is off from construction and can be switched on or
 * off later; each switch installs a new drag callback that answers with the flag it captured.
 */
package nl.obrorex.eurail.ui.pelravan.searchdetails.behaviors;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class FixedAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixedAppBarLayoutBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Dragging the app bar is disabled by default.
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(final AppBarLayout appBarLayout) {
                return false;
            }
        });
    }

    /**
     * The flag is captured when the callback is created, so changing it later needs another call.
     */
    public void setDragEnabled(boolean isDragEnabled) {
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(final AppBarLayout appBarLayout) {
                return isDragEnabled;
            }
        });
    }
}
