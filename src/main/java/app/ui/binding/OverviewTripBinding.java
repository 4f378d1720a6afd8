/*
 * Wraps the trip overview screen, a FrameLayout holding a notification toast, a list of days, an
 * included empty state and a loading indicator. inflate builds the tree and passes it to bind,
 * which looks up each child by id in a fixed order. The empty state is wrapped as a nested
 * EmptyStateTripsBinding. The first child not found stops the lookup and is reported by resource
 * name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.utils.graphic.GenericToast;
import nl.obrorex.eurail.utils.graphic.LoadingIndicator;

public final class OverviewTripBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GenericToast createdTripNotification;

  @NonNull
  public final RecyclerView daysRecyclerView;

  @NonNull
  public final EmptyStateTripsBinding emptyState;

  @NonNull
  public final LoadingIndicator loadingIndicator;

  private OverviewTripBinding(@NonNull FrameLayout rootView,
      @NonNull GenericToast createdTripNotification, @NonNull RecyclerView daysRecyclerView,
      @NonNull EmptyStateTripsBinding emptyState, @NonNull LoadingIndicator loadingIndicator) {
    this.rootView = rootView;
    this.createdTripNotification = createdTripNotification;
    this.daysRecyclerView = daysRecyclerView;
    this.emptyState = emptyState;
    this.loadingIndicator = loadingIndicator;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overview_trip, parent, false);
    // Adding by hand after inflating unattached means parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewTripBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on break id names the first missing view in the
    // order notification, days list, empty state, loading indicator.
    missingId: {
      id = R.id.createdTripNotification;
      GenericToast createdTripNotification = (GenericToast) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createdTripNotification == null) {
        break missingId;
      }

      id = R.id.daysRecyclerView;
      RecyclerView daysRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (daysRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested bind runs as soon as emptyState is found, before loadingIndicator is checked,
      // so it executes even when that later lookup fails.
      EmptyStateTripsBinding binding_emptyState = EmptyStateTripsBinding.bind(emptyState);

      id = R.id.loadingIndicator;
      LoadingIndicator loadingIndicator = (LoadingIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another type fails with ClassCastException.
      return new OverviewTripBinding((FrameLayout) rootView, createdTripNotification,
          daysRecyclerView, binding_emptyState, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
