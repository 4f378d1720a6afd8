/*
 * ViewPager that sizes its height to fit its tallest page, unlike a stock ViewPager.
 */
package nl.obrorex.eurail.ui.mypass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HeightWrappingViewPager extends ViewPager {
  public HeightWrappingViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Uses the tallest child (plus padding) as the exact height
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxChildHeight = 0;

    for (int index = 0; index < getChildCount(); index++) {
      View childView = getChildAt(index);
      // An unspecified height lets each child report its natural height.
      childView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      int h = childView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();

      // For example, children of 120 and 200 with 8 padding top and bottom give 136 and 216. The
      // pager then measures at exactly 216.
      if (h > maxChildHeight) {
        maxChildHeight = h;
      }
    }

    // When there are no children, or all heights are zero, the parent's original height spec is
    // kept.
    if (maxChildHeight != 0) {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
