/*
 * Binds one journey row whose LinearLayout root holds station names, time, duration with its icon,
 * train name, a special attribute tag, a divider and a reservation frame with price, tag and text.
 * inflate() creates the row detached and passes it to bind(). bind() finds each child by id in a
 * fixed order and builds the binding only when every child exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.shared.IndicationPriceView;
import nl.obrorex.eurail.ui.shared.KAttributeTagViewNew;

import androidx.viewbinding.ViewBindings;

/**
 * All twelve child references are required, because bind() never builds an instance while a lookup
 * has returned null; rootLayout is the root itself, not a child.
 */
public final class StationJourneyBinding {
    public final View divider;
    public final TextView duration;
    public final ImageView durationIcon;
    public final KAttributeTagViewNew journeySpecialAttributeTag;
    public final LinearLayout reservationFrame;
    public final IndicationPriceView reservationIndicationPrice;
    public final View reservationTag;
    public final TextView reservationText;
    /**
     * root and rootLayout hold the same LinearLayout: getRoot() exposes the private one, and
     * rootLayout is the public alias.
     */
    private final LinearLayout root;
    public final LinearLayout rootLayout;
    public final TextView targetStation;
    public final TextView terminalStation;
    public final TextView time;
    public final TextView trainName;

    private StationJourneyBinding(LinearLayout rootView, LinearLayout rootLayout2, View divider2, TextView duration2, ImageView durationIcon2, KAttributeTagViewNew journeySpecialAttributeTag2, LinearLayout reservationFrame2, IndicationPriceView reservationIndicationPrice2, View reservationTag2, TextView reservationText2, TextView targetStation2, TextView terminalStation2, TextView time2, TextView trainName2) {
        this.root = rootView;
        this.rootLayout = rootLayout2;
        this.divider = divider2;
        this.duration = duration2;
        this.durationIcon = durationIcon2;
        this.journeySpecialAttributeTag = journeySpecialAttributeTag2;
        this.reservationFrame = reservationFrame2;
        this.reservationIndicationPrice = reservationIndicationPrice2;
        this.reservationTag = reservationTag2;
        this.reservationText = reservationText2;
        this.targetStation = targetStation2;
        this.terminalStation = terminalStation2;
        this.time = time2;
        this.trainName = trainName2;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates detached and then adds the row to parent on request, so parent must be non-null
     * when attachToParent is true.
     */
    public static StationJourneyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater take layout parameters from it.
        View root2 = inflater.inflate(R.layout.item_station_journey, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static StationJourneyBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException instead of the missing-view message.
        LinearLayout rootLayout2 = (LinearLayout) rootView;
        // i always holds the id of the lookup in progress, and each nested if moves it on only
        // after the previous child was found, so when the chain stops, i is the first missing id.
        // For example, with divider and duration present but no duration icon, i is the
        // duration_icon id.
        int i = R.id.divider;
        View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider2 != null) {
            i = R.id.duration;
            TextView duration2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.duration);
            if (duration2 != null) {
                i = R.id.duration_icon;
                ImageView durationIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.duration_icon);
                if (durationIcon2 != null) {
                    i = R.id.journeySpecialAttributeTag;
                    KAttributeTagViewNew journeySpecialAttributeTag2 = (KAttributeTagViewNew) ViewBindings.findChildViewById(rootView, R.id.journeySpecialAttributeTag);
                    if (journeySpecialAttributeTag2 != null) {
                        i = R.id.reservation_frame;
                        LinearLayout reservationFrame2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.reservation_frame);
                        if (reservationFrame2 != null) {
                            i = R.id.reservation_indication_price;
                            IndicationPriceView reservationIndicationPrice2 = (IndicationPriceView) ViewBindings.findChildViewById(rootView, R.id.reservation_indication_price);
                            if (reservationIndicationPrice2 != null) {
                                i = R.id.reservation_tag;
                                View reservationTag2 = ViewBindings.findChildViewById(rootView, R.id.reservation_tag);
                                if (reservationTag2 != null) {
                                    i = R.id.reservation_text;
                                    TextView reservationText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.reservation_text);
                                    if (reservationText2 != null) {
                                        i = R.id.target_station;
                                        TextView targetStation2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.target_station);
                                        if (targetStation2 != null) {
                                            i = R.id.terminal_station;
                                            TextView terminalStation2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.terminal_station);
                                            if (terminalStation2 != null) {
                                                i = com.karumi.dexter.R.id.time;
                                                TextView time2 = (TextView) ViewBindings.findChildViewById(rootView, com.karumi.dexter.R.id.time);
                                                if (time2 != null) {
                                                    i = R.id.train_name;
                                                    TextView trainName2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.train_name);
                                                    if (trainName2 != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null views.
                                                        return new StationJourneyBinding(rootLayout2, rootLayout2, divider2, duration2, durationIcon2, journeySpecialAttributeTag2, reservationFrame2, reservationIndicationPrice2, reservationTag2, reservationText2, targetStation2, terminalStation2, time2, trainName2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its resource name for the message; this line
        // runs for whichever lookup first returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
