/*
 * Linear layout manager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled.
 */
package nl.obrorex.eurail.ui.mypass.flexipass;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollControlledLayoutManager extends LinearLayoutManager {

  /**
   * Starts as false, so scrolling is allowed until it is disabled.
   */
  private boolean scrollDisabled;

  public ScrollControlledLayoutManager(Context context) {
    super(context);
  }

  public ScrollControlledLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * The flag is stored inverted, so its default value of false means scrolling is enabled.
   */
  public void setScrollEnabled(boolean enabled) {
    scrollDisabled = !enabled;
  }

  // Reports no scrolling while scrolling is disabled
  @Override
  public boolean canScrollVertically() {
    return !scrollDisabled && super.canScrollVertically();
  }
}
