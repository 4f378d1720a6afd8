/*
 * Gives typed access to a tooltip layout with popup text, a done action and up and bottom
 * indicator arrows. inflate builds the layout, and bind looks up the four children by id. bind
 * returns the binding, or throws with the name of the first id it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class TooltipWithActionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ImageView popupIndicatorBottom;

  @NonNull
  public final ImageView popupIndicatorUp;

  @NonNull
  public final TextView popupText;

  private TooltipWithActionBinding(@NonNull LinearLayout rootView, @NonNull TextView doneButton,
      @NonNull ImageView popupIndicatorBottom, @NonNull ImageView popupIndicatorUp,
      @NonNull TextView popupText) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.popupIndicatorBottom = popupIndicatorBottom;
    this.popupIndicatorUp = popupIndicatorUp;
    this.popupText = popupText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view neither gets parent layout params nor is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The view is attached by addView after
    // inflation, not by the inflater.
    View root = inflater.inflate(R.layout.tooltip_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipWithActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.doneBtn;
      TextView doneButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.popupIndicatorBottom;
      ImageView popupIndicatorBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupIndicatorBottom == null) {
        break missingId;
      }

      id = R.id.popupIndicatorUp;
      ImageView popupIndicatorUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupIndicatorUp == null) {
        break missingId;
      }

      id = R.id.popupText;
      TextView popupText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new TooltipWithActionBinding((LinearLayout) rootView, doneButton, popupIndicatorBottom,
          popupIndicatorUp, popupText);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
