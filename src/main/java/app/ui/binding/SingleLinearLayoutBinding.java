/*
 * Wraps a layout whose root is a single LinearLayout with no referenced children. bind checks the
 * view for null and casts it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class SingleLinearLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  private SingleLinearLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLinearLayoutBinding bind(@NonNull View rootView) {
    // The explicit check makes a null view fail with the message "rootView", and a view that is
    // not a LinearLayout fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleLinearLayoutBinding((LinearLayout) rootView);
  }
}
