/*
 * Gives typed access to the four TextViews of the terminal info window layout, under a
 * LinearLayout root. inflate creates the tree and bind checks every child in a fixed order. An
 * instance therefore exists only when all four were found, and otherwise a NullPointerException
 * names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

public final class TerminalInfoWindowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrivalDeparture;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView time;

  private TerminalInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrivalDeparture, @NonNull TextView extraLabel,
      @NonNull TextView stationName, @NonNull TextView time) {
    this.rootView = rootView;
    this.arrivalDeparture = arrivalDeparture;
    this.extraLabel = extraLabel;
    this.stationName = stationName;
    this.time = time;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminalInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML layout_ attributes of the root produce no LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TerminalInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.terminal_info_window, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TerminalInfoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrival_departure;
      TextView arrivalDeparture = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalDeparture == null) {
        break missingId;
      }

      id = R.id.extra_label;
      TextView extraLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

      id = R.id.station_name;
      TextView stationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own. The lookup uses
      // whatever value that class holds.
      id = com.karumi.dexter.R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new TerminalInfoWindowBinding((LinearLayout) rootView, arrivalDeparture, extraLabel,
          stationName, time);
    }
    // getResourceName gives the package:type/name form of the stored id. For example, the message
    // names station_name when that TextView is absent but arrival_departure and extra_label exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
