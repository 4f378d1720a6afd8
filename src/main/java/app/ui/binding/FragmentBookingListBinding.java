/*
 * Binds the fragment_booking_list layout, whose FrameLayout root contains a RecyclerView, a
 * LinearLayout, two MaterialButtons and two TextViews. inflate creates the tree, optionally
 * attaches it to parent and calls bind. bind looks up the six required children by id in a fixed
 * order and wraps them in an immutable holder. Several fields are named differently from their
 * ids: for example, switchTabButton is found under R.id.switch_tab and emptyLayout under
 * R.id.empty_layout. Error messages and layout edits therefore use the id names, not the field
 * names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

public final class FragmentBookingListBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.book_reservation, not by a name matching the field.
   */
  @NonNull
  public final MaterialButton bookReservationButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton switchTabButton;

  @NonNull
  public final TextView title;

  private FragmentBookingListBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bookReservationButton, @NonNull TextView description,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton switchTabButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.bookReservationButton = bookReservationButton;
    this.description = description;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.switchTabButton = switchTabButton;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent. Either way, the inflated view, not the parent,
   * is what bind receives as root.
   */
  @NonNull
  public static FragmentBookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent resolve the root's layout params while leaving
    // the root detached until addView.
    View root = inflater.inflate(R.layout.fragment_booking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the view that was missing.
    missingId: {
      id = R.id.book_reservation;
      MaterialButton bookReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (bookReservationButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_tab;
      MaterialButton switchTabButton = ViewBindings.findChildViewById(rootView, id);
      if (switchTabButton == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentBookingListBinding((FrameLayout) rootView, bookReservationButton,
          description, emptyLayout, recyclerView, switchTabButton, title);
    }
    // Example: without a switch_tab child, id is R.id.switch_tab here and the message ends in
    // id/switch_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
