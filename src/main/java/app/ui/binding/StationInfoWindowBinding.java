/*
 * Binds a LinearLayout root that holds one station-name text view. Both inflate overloads end in
 * bind(), which throws with the id's resource name if that text view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.interrail.tortevia.R;

public final class StationInfoWindowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stationName;

  private StationInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView stationName) {
    this.rootView = rootView;
    this.stationName = stationName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.station_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView stationName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.station_name);
      if (stationName == null) {
        // id is assigned only on the failing path; Java still treats it as definitely assigned
        // after the block, because the other path leaves the method through the return.
        id = R.id.station_name;
        break missingId;
      }

      return new StationInfoWindowBinding((LinearLayout) rootView, stationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
