/*
 * Binds a single travel day item whose root is a RelativeLayout and finds its five child views by
 * id. inflate creates the view tree and passes its root to bind. bind either returns a binding
 * holding every child or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class ItemTravelDayBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badgeTravelDay;

  @NonNull
  public final FrameLayout dayContainer;

  @NonNull
  public final ImageView dayHighlighter;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final ImageView selectedIndicator;

  /**
   * Only bind calls this, once all five lookups have succeeded.
   */
  private ItemTravelDayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badgeTravelDay,
      @NonNull FrameLayout dayContainer, @NonNull ImageView dayHighlighter,
      @NonNull TextView dayNumber, @NonNull ImageView selectedIndicator) {
    this.rootView = rootView;
    this.badgeTravelDay = badgeTravelDay;
    this.dayContainer = dayContainer;
    this.dayHighlighter = dayHighlighter;
    this.dayNumber = dayNumber;
    this.selectedIndicator = selectedIndicator;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item's own root; parent, when given,
    // still sets its layout parameters.
    View root = inflater.inflate(R.layout.item_travel_day, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelDayBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, and id keeps the last one tried. If day_number is absent
    // while the three views before it exist, the exception names day_number and selected_indicator
    // is never looked up.
    int id;
    missingId: {
      id = R.id.badge_travel_day;
      ImageView badgeTravelDay = ViewBindings.findChildViewById(rootView, id);
      if (badgeTravelDay == null) {
        break missingId;
      }

      id = R.id.day_container;
      FrameLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.day_highlighter;
      ImageView dayHighlighter = ViewBindings.findChildViewById(rootView, id);
      if (dayHighlighter == null) {
        break missingId;
      }

      id = R.id.day_number;
      TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      ImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // This cast is the only check on the root's type; any root other than a RelativeLayout
      // throws ClassCastException.
      return new ItemTravelDayBinding((RelativeLayout) rootView, badgeTravelDay, dayContainer,
          dayHighlighter, dayNumber, selectedIndicator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
