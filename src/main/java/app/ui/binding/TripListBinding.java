/*
 * Holds direct references to the trip list screen's views: the trip RecyclerView, an empty-state
 * container, the travel-day texts, and the pelsaVio info container with its text. inflate creates
 * the layout and hands its root to bind. bind looks up six required children in order and throws,
 * naming the first missing one. getRoot returns the root FrameLayout for display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import eu.interrail.tortevia.R;

import androidx.viewbinding.ViewBindings;

public final class TripListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyState;

  @NonNull
  public final TextView travelDayLabel;

  @NonNull
  public final RelativeLayout pelsaVioInfoContainer;

  @NonNull
  public final TextView pelsaVioLeft;

  @NonNull
  public final TextView travelRemainingDays;

  @NonNull
  public final RecyclerView tripRecyclerView;

  private TripListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyState,
      @NonNull TextView travelDayLabel, @NonNull RelativeLayout pelsaVioInfoContainer,
      @NonNull TextView pelsaVioLeft, @NonNull TextView travelRemainingDays,
      @NonNull RecyclerView tripRecyclerView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.travelDayLabel = travelDayLabel;
    this.pelsaVioInfoContainer = pelsaVioInfoContainer;
    this.pelsaVioLeft = pelsaVioLeft;
    this.travelRemainingDays = travelRemainingDays;
    this.tripRecyclerView = tripRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate is told not to attach so it returns the new root instead of the parent; the root is
    // added by hand below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this labeled block keeps the first
    // missing child's id for the message below.
    missingId: {
      id = R.id.emptyState;
      FrameLayout emptyState = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.travelDayLabel;
      TextView travelDayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (travelDayLabel == null) {
        break missingId;
      }

      id = R.id.pelsaVioInfoContainer;
      RelativeLayout pelsaVioInfoContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pelsaVioInfoContainer == null) {
        break missingId;
      }

      id = R.id.pelsaVioLeft;
      TextView pelsaVioLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pelsaVioLeft == null) {
        break missingId;
      }

      id = R.id.travelRemainingDays;
      TextView travelRemainingDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (travelRemainingDays == null) {
        break missingId;
      }

      id = R.id.tripRecyclerView;
      RecyclerView tripRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tripRecyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must itself be a FrameLayout, or the
      // cast throws.
      return new TripListBinding((FrameLayout) rootView, emptyState, travelDayLabel,
          pelsaVioInfoContainer, pelsaVioLeft, travelRemainingDays, tripRecyclerView);
    }
    // Example: if tripRecyclerView is absent, the five earlier lookups succeed, id holds
    // R.id.tripRecyclerView, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
