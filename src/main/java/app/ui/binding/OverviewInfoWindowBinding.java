/*
 * Holds the three text views of a LinearLayout-rooted info window, showing an arrival/departure
 * time, a date and a travel info line, and creates them by inflating the layout or by binding an
 * existing view. bind checks all three ids in order and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.interrail.tortevia.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for overview_info_window.xml
 */
public final class OverviewInfoWindowBinding {
  private final LinearLayout rootView;

  public final TextView arrivalDepartureTime;

  public final TextView dateText;

  public final TextView travelInfoText;

  private OverviewInfoWindowBinding(LinearLayout rootView, TextView arrivalDepartureTime,
      TextView dateText, TextView travelInfoText) {
    this.rootView = rootView;
    this.arrivalDepartureTime = arrivalDepartureTime;
    this.dateText = dateText;
    this.travelInfoText = travelInfoText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static OverviewInfoWindowBinding inflate(LayoutInflater inflater) {
    // With a null parent the layout is inflated detached and never attached, and its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static OverviewInfoWindowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; attachToParent true then adds it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.overview_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OverviewInfoWindowBinding bind(View rootView) {
    int id;
    missingId: {
      // id always holds the lookup in progress, so the exception below names the first missing
      // view.
      id = R.id.arrival_departure_time;
      TextView arrivalDepartureTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.arrival_departure_time);
      if (arrivalDepartureTime == null) {
        break missingId;
      }

      // The fields and ids differ in name: dateText is found under the id date and travelInfoText
      // under travel_info.
      id = R.id.date;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.date);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.travel_info;
      TextView travelInfoText = (TextView) ViewBindings.findChildViewById(rootView, R.id.travel_info);
      if (travelInfoText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new OverviewInfoWindowBinding((LinearLayout) rootView, arrivalDepartureTime, dateText,
          travelInfoText);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
