/*
 * Wraps a layout whose root is itself a MaterialRadioButton, so the binding holds no child views.
 * inflate() builds the layout and hands its root to bind().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.radiobutton.MaterialRadioButton;

import eu.interrail.tortevia.R;

public final class TravelTimeOptionBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  private TravelTimeOptionBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelTimeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_traveltime_dialog_options, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelTimeOptionBinding bind(@NonNull View rootView) {
    // Only a null root is checked before the cast; a root that is not a MaterialRadioButton throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TravelTimeOptionBinding((MaterialRadioButton) rootView);
  }
}
