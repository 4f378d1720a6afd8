/*
 * Holds the views of one train-stop row under a FrameLayout root. These are two connection lines,
 * an indicator container with its station indicator, the station name, the arrival and departure
 * times, and their container. inflate builds the row and hands it to bind, which finds each view
 * by ID in a fixed order. bind throws with the first missing view's resource name, so every field
 * is non-null once an instance exists.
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
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class TrainStopItemBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields are final and set once in the private constructor, so a binding always refers to the
   * views of the row it was built from.
   */
  @NonNull
  public final View connectionLineBottom;

  @NonNull
  public final View connectionLineTop;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final View stationIndicator;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView stopArrivalTime;

  @NonNull
  public final TextView stopDepartureTime;

  @NonNull
  public final LinearLayout stopTimeContainer;

  private TrainStopItemBinding(@NonNull FrameLayout rootView, @NonNull View connectionLineBottom,
      @NonNull View connectionLineTop, @NonNull FrameLayout indicatorContainer,
      @NonNull View stationIndicator, @NonNull TextView stationName,
      @NonNull TextView stopArrivalTime, @NonNull TextView stopDepartureTime,
      @NonNull LinearLayout stopTimeContainer) {
    this.rootView = rootView;
    this.connectionLineBottom = connectionLineBottom;
    this.connectionLineTop = connectionLineTop;
    this.indicatorContainer = indicatorContainer;
    this.stationIndicator = stationIndicator;
    this.stationName = stationName;
    this.stopArrivalTime = stopArrivalTime;
    this.stopDepartureTime = stopDepartureTime;
    this.stopTimeContainer = stopTimeContainer;
  }

  @NonNull
  public static TrainStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps the parent's layout parameters while
    // returning the row root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.train_stop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainStopItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it names the view that failed. Lookups run
    // bottom line, top line, indicator container, indicator, name, arrival, departure, time
    // container.
    int id;
    missingId: {
      id = R.id.connection_line_bottom;
      // findChildViewById searches the root's descendants, so each view may sit at any depth below
      // the root.
      View connectionLineBottom = ViewBindings.findChildViewById(rootView, R.id.connection_line_bottom);
      if (connectionLineBottom == null) {
        break missingId;
      }

      id = R.id.connection_line_top;
      View connectionLineTop = ViewBindings.findChildViewById(rootView, R.id.connection_line_top);
      if (connectionLineTop == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, R.id.indicator_container);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.station_indicator;
      View stationIndicator = ViewBindings.findChildViewById(rootView, R.id.station_indicator);
      if (stationIndicator == null) {
        break missingId;
      }

      id = R.id.station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, R.id.station_name);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.stop_arrival_time;
      TextView stopArrivalTime = ViewBindings.findChildViewById(rootView, R.id.stop_arrival_time);
      if (stopArrivalTime == null) {
        break missingId;
      }

      id = R.id.stop_departure_time;
      TextView stopDepartureTime = ViewBindings.findChildViewById(rootView, R.id.stop_departure_time);
      if (stopDepartureTime == null) {
        break missingId;
      }

      id = R.id.stop_time_container;
      LinearLayout stopTimeContainer = ViewBindings.findChildViewById(rootView, R.id.stop_time_container);
      if (stopTimeContainer == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException before
      // the binding is made.
      return new TrainStopItemBinding((FrameLayout) rootView, connectionLineBottom, connectionLineTop,
          indicatorContainer, stationIndicator, stationName, stopArrivalTime, stopDepartureTime,
          stopTimeContainer);
    }
    // Example: a row lacking station_name passes the first four lookups and breaks with id set to
    // that ID. The message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
