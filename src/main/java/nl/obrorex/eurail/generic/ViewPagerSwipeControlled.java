package nl.obrorex.eurail.generic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; the pages then change only through setCurrentItem
 * (the date picker's back and forward buttons).
 */
public class ViewPagerSwipeControlled extends ViewPager {

    public enum SwipeDirection {
        ALL, NONE
    }

    private SwipeDirection allowedSwipeDirection = SwipeDirection.ALL;

    public ViewPagerSwipeControlled(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        allowedSwipeDirection = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return allowedSwipeDirection != SwipeDirection.NONE && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return allowedSwipeDirection != SwipeDirection.NONE && super.onTouchEvent(event);
    }
}
