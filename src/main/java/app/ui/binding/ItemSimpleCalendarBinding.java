/*
 * View binding for a calendar day item whose root is a ConstraintLayout. The item holds a
 * travel-day badge, nested containers, start and end outer views, a ring container and the day
 * text. inflate inflates item_simple_calendar and calls bind. bind looks up each child in a fixed
 * order and stops with a NullPointerException naming the first missing id. Otherwise it builds the
 * binding through the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class ItemSimpleCalendarBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView badgeTravelDay;

  @NonNull
  public final LinearLayout containerGroup;

  @NonNull
  public final LinearLayout containerInner;

  /**
   * Typed as plain View, so bind accepts whatever widget the layout uses for this id.
   */
  @NonNull
  public final View layoutOuterEnd;

  @NonNull
  public final View layoutOuterStart;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout, distinct from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout ringContainer;

  @NonNull
  public final TextView textCalendar;

  /**
   * Private, so every instance comes from bind with all seven views found and non-null.
   */
  private ItemSimpleCalendarBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView badgeTravelDay, @NonNull LinearLayout containerGroup,
      @NonNull LinearLayout containerInner, @NonNull View layoutOuterEnd,
      @NonNull View layoutOuterStart, @NonNull ConstraintLayout ringContainer,
      @NonNull TextView textCalendar) {
    this.root = root;
    this.badgeTravelDay = badgeTravelDay;
    this.containerGroup = containerGroup;
    this.containerInner = containerInner;
    this.layoutOuterEnd = layoutOuterEnd;
    this.layoutOuterStart = layoutOuterStart;
    this.ringContainer = ringContainer;
    this.textCalendar = textCalendar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSimpleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the item root itself is what bind receives and casts.
    View root = inflater.inflate(R.layout.item_simple_calendar, parent, false);
    // When attachToParent is true, parent must be non-null; this is the usual path when building a
    // RecyclerView item, where attach is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labelled block: a null lookup breaks out with id set to that lookup's resource id.
    missingId: {
      id = R.id.badgeTravelDay;
      ImageView badgeTravelDay = ViewBindings.findChildViewById(rootView, id);
      if (badgeTravelDay == null) {
        break missingId;
      }

      id = R.id.containerGroup;
      LinearLayout containerGroup = ViewBindings.findChildViewById(rootView, id);
      if (containerGroup == null) {
        break missingId;
      }

      // The resource id is containerInner1, but it is stored in the field containerInner.
      id = R.id.containerInner1;
      LinearLayout containerInner = ViewBindings.findChildViewById(rootView, id);
      if (containerInner == null) {
        break missingId;
      }

      id = R.id.layoutOuterEnd;
      View layoutOuterEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutOuterEnd == null) {
        break missingId;
      }

      id = R.id.layoutOuterStart;
      View layoutOuterStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutOuterStart == null) {
        break missingId;
      }

      id = R.id.ringContainer;
      ConstraintLayout ringContainer = ViewBindings.findChildViewById(rootView, id);
      if (ringContainer == null) {
        break missingId;
      }

      // The resource id is spelled textCalender, while the field is textCalendar. Any change to
      // the id must keep this line in sync.
      id = R.id.textCalender;
      TextView textCalendar = ViewBindings.findChildViewById(rootView, id);
      if (textCalendar == null) {
        break missingId;
      }

      // The root cast requires item_simple_calendar to have a ConstraintLayout root, or bind
      // throws ClassCastException.
      return new ItemSimpleCalendarBinding((ConstraintLayout) rootView, badgeTravelDay,
          containerGroup, containerInner, layoutOuterEnd, layoutOuterStart, ringContainer,
          textCalendar);
    }
    // Builds the error text from the resource name of the id that failed, for example the name of
    // badgeTravelDay when the first lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
