/*
 * Holds direct references to the views of one stop_item row: an indicator container with station
 * and via indicators, the station name, and arrival and departure times in their container. bind
 * looks up the seven children in a fixed order and throws naming the first missing id. inflate
 * creates the row and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.interrail.tortevia.R;

public final class StopItemBinding {
  /**
   * The FrameLayout root, reachable through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final ImageView stationIndicator;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final LinearLayout stopTimeContainer;

  @NonNull
  public final ImageView viaIndicator;

  private StopItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout indicatorContainer,
      @NonNull ImageView stationIndicator, @NonNull TextView stationName,
      @NonNull TextView arrivalTime, @NonNull TextView departureTime,
      @NonNull LinearLayout stopTimeContainer, @NonNull ImageView viaIndicator) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.stationIndicator = stationIndicator;
    this.stationName = stationName;
    this.arrivalTime = arrivalTime;
    this.departureTime = departureTime;
    this.stopTimeContainer = stopTimeContainer;
    this.viaIndicator = viaIndicator;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; attaching is done by hand when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.stop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a failed lookup it names the missing view.
    int id;
    // Each break skips the constructor call and lands on the error path below.
    missingId: {
      id = R.id.indicator_container;
      // Lookups search the views under rootView; a view with the right id but a different class
      // fails on the cast with ClassCastException instead.
      FrameLayout indicatorContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.station_indicator;
      ImageView stationIndicator = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stationIndicator == null) {
        break missingId;
      }

      id = R.id.station_name;
      TextView stationName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.stop_arrival_time;
      TextView arrivalTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.stop_departure_time;
      TextView departureTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.stop_time_container;
      LinearLayout stopTimeContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stopTimeContainer == null) {
        break missingId;
      }

      id = R.id.via_indicator;
      ImageView viaIndicator = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viaIndicator == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new StopItemBinding((FrameLayout) rootView, indicatorContainer, stationIndicator,
          stationName, arrivalTime, departureTime, stopTimeContainer, viaIndicator);
    }
    // Example: if stop_departure_time is missing, the four lookups before it pass, id is
    // R.id.stop_departure_time, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
