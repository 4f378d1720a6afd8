/*
 * Holds direct references to the views of the calendar fragment layout so callers can reach them
 * without repeated lookups. inflate creates the layout and passes its root to bind. bind looks up
 * seven required children by id, throws if any is missing, and otherwise builds the instance
 * through the private constructor. getRoot returns the root layout for the caller to attach or
 * display. Every field is final and set once, so an instance keeps referring to the view tree it
 * was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

import androidx.viewbinding.ViewBindings;

public final class CustomCalendarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton calendarClearBtn;

  @NonNull
  public final MaterialButton calendarConfirmBtn;

  @NonNull
  public final FeedbackBlock calendarInfoFeedback;

  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View divider;

  private CustomCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton calendarClearBtn, @NonNull MaterialButton calendarConfirmBtn,
      @NonNull FeedbackBlock calendarInfoFeedback, @NonNull RecyclerView calendarRecyclerView,
      @NonNull TextView calendarTitle, @NonNull ImageView close, @NonNull View divider) {
    this.rootView = rootView;
    this.calendarClearBtn = calendarClearBtn;
    this.calendarConfirmBtn = calendarConfirmBtn;
    this.calendarInfoFeedback = calendarInfoFeedback;
    this.calendarRecyclerView = calendarRecyclerView;
    this.calendarTitle = calendarTitle;
    this.close = close;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the call returns the new root rather than
    // the parent, which is what bind needs; attaching is done separately below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this labeled block leaves id
    // naming the first child that was not found, and later ids are never checked. A view found
    // under an id but of another type fails its cast with ClassCastException instead of reaching
    // the missing-view path.
    missingId: {
      id = R.id.calendar_clear_btn;
      MaterialButton calendarClearBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (calendarClearBtn == null) {
        break missingId;
      }

      id = R.id.calendar_confirm_btn;
      MaterialButton calendarConfirmBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (calendarConfirmBtn == null) {
        break missingId;
      }

      id = R.id.calendar_info_feedback;
      FeedbackBlock calendarInfoFeedback = (FeedbackBlock) ViewBindings.findChildViewById(rootView, id);
      if (calendarInfoFeedback == null) {
        break missingId;
      }

      id = R.id.calendarRecyclerView;
      RecyclerView calendarRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      TextView calendarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws.
      return new CustomCalendarBinding((ConstraintLayout) rootView, calendarClearBtn,
          calendarConfirmBtn, calendarInfoFeedback, calendarRecyclerView, calendarTitle, close,
          divider);
    }
    // Example: if calendar_title is absent, the four lookups before it succeed, id still holds
    // R.id.calendar_title, and the message ends with that id's full resource name as
    // getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
