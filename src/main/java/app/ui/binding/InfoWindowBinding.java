/*
 * View binding for the default_info_window layout: a LinearLayout holding the arrival/departure
 * time, reservation section, station name and transfer duration views. The inflate methods inflate
 * the layout without attaching it and then call bind, which looks up each child by id and builds
 * the holder only when all four are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.interrail.tortevia.R;

public final class InfoWindowBinding {

    public final TextView arrivalDepartureTime;

    private final LinearLayout rootField;

    public final LinearLayout reservationLayout;
    public final TextView stationNameView;
    public final TextView transferDurationView;

    private InfoWindowBinding(LinearLayout rootField, TextView arrivalDepartureTime, LinearLayout reservationLayout, TextView stationNameView, TextView transferDurationView) {
        this.rootField = rootField;
        this.arrivalDepartureTime = arrivalDepartureTime;
        this.reservationLayout = reservationLayout;
        this.stationNameView = stationNameView;
        this.transferDurationView = transferDurationView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not taken from any container.
     */
    public static InfoWindowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static InfoWindowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The inflater is always told not to attach; when attachToRoot is true, the view is added
        // to viewGroup here instead, and that same view is then bound.
        View view = layoutInflater.inflate(R.layout.default_info_window, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static InfoWindowBinding bind(View view) {
        // i holds the id currently being looked up, so if a lookup returns null the exception
        // names that view; the children are checked in this order and the first missing one is
        // reported.
        int i = R.id.arrival_departure_time;
        TextView arrivalDepartureTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.arrival_departure_time);
        if (arrivalDepartureTime != null) {
            i = R.id.reservation;
            LinearLayout reservationLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.reservation);
            if (reservationLayout != null) {
                i = R.id.station_name;
                TextView stationNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.station_name);
                if (stationNameView != null) {
                    i = R.id.transfer_duration;
                    TextView transferDurationView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.transfer_duration);
                    if (transferDurationView != null) {
                        // The root itself is cast to LinearLayout, so bind must be given the
                        // layout's root view.
                        return new InfoWindowBinding((LinearLayout) view, arrivalDepartureTime, reservationLayout, stationNameView, transferDurationView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public LinearLayout getRoot() {
        return this.rootField;
    }
}
