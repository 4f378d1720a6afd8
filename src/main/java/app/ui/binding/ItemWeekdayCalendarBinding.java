/*
 * Wraps the item_weekday_calendar layout, whose root is a single TextView, exposing it both as the
 * root and as weekdayText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.interrail.tortevia.R;

public final class ItemWeekdayCalendarBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView weekdayText;

  private ItemWeekdayCalendarBinding(@NonNull TextView rootView, @NonNull TextView weekdayText) {
    this.rootView = rootView;
    this.weekdayText = weekdayText;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekdayCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when asked; parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.item_weekday_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekdayCalendarBinding bind(@NonNull View rootView) {
    // Explicit null check because, with no child lookups, nothing else would reject a null root
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the weekday text, so both fields refer to the same view.
    TextView weekdayText = (TextView) rootView;

    return new ItemWeekdayCalendarBinding((TextView) rootView, weekdayText);
  }
}
