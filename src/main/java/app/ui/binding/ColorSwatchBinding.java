/*
 * Wraps an already inflated colour swatch whose root is a FrameLayout holding an inner
 * FrameLayout. bind finds the inner frame, failing with NullPointerException naming its resource
 * when it is absent, and uses the root as the outer frame; callers inflate the view themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import eu.interrail.tortevia.R;

public final class ColorSwatchBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout colorInnerFrame;

  @NonNull
  public final FrameLayout colorOuterFrame;

  private ColorSwatchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout colorInnerFrame, @NonNull FrameLayout colorOuterFrame) {
    this.rootView = rootView;
    this.colorInnerFrame = colorInnerFrame;
    this.colorOuterFrame = colorOuterFrame;
  }

  @NonNull
  public static ColorSwatchBinding bind(@NonNull View rootView) {
    FrameLayout colorInnerFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.color_inner_frameLayout);
    if (colorInnerFrame == null) {
      String missingId = rootView.getResources().getResourceName(R.id.color_inner_frameLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // the root itself is the outer frame
    FrameLayout colorOuterFrame = (FrameLayout) rootView;

    // colorOuterFrame is passed twice, as root and as outer frame, so both fields refer to the
    // same view.
    return new ColorSwatchBinding(colorOuterFrame, colorInnerFrame, colorOuterFrame);
  }
}
