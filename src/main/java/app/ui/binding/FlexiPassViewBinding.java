/*
 * Exposes ten required child views of a FrameLayout-rooted pass layout: a day list, a details
 * container, date, description and title texts, a tag, two action buttons, an indicator image and
 * a second LinearLayout container. bind resolves them in the order the fields are declared and
 * fails fast on the first id it cannot find. inflate only inflates the layout and delegates to
 * bind, so both ways of creating the binding check the same ten ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.utils.graphic.TagView;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for flexi_pass_view.xml
 */
public final class FlexiPassViewBinding {
    /**
     * Stored but returned by no method here, so a caller that needs the root view must keep its
     * own reference to it.
     */
    private final FrameLayout rootView;

    public final RecyclerView daysRecyclerView;

    public final LinearLayout detailsContainer;

    public final TextView flexTravelDayDate;

    public final TextView flexViewDescription;

    public final TextView flexViewTitle;

    public final TagView inboundOutboundTag;

    public final Button primaryActionButton;

    public final Button secondaryActionButton;

    public final ImageView travelDayIndicator;

    public final LinearLayout pelsaVioContainer;

    private FlexiPassViewBinding(FrameLayout rootView, RecyclerView daysRecyclerView,
            LinearLayout detailsContainer, TextView flexTravelDayDate, TextView flexViewDescription,
            TextView flexViewTitle, TagView inboundOutboundTag, Button primaryActionButton,
            Button secondaryActionButton, ImageView travelDayIndicator,
            LinearLayout pelsaVioContainer) {
        this.rootView = rootView;
        this.daysRecyclerView = daysRecyclerView;
        this.detailsContainer = detailsContainer;
        this.flexTravelDayDate = flexTravelDayDate;
        this.flexViewDescription = flexViewDescription;
        this.flexViewTitle = flexViewTitle;
        this.inboundOutboundTag = inboundOutboundTag;
        this.primaryActionButton = primaryActionButton;
        this.secondaryActionButton = secondaryActionButton;
        this.travelDayIndicator = travelDayIndicator;
        this.pelsaVioContainer = pelsaVioContainer;
    }

    public static FlexiPassViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the layout's own root is returned, with layout params from
        // parent; it is added afterwards, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.flexi_pass_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlexiPassViewBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress; the first null result leaves the block and the
        // exception below reports that id.
        missingId: {
            id = R.id.daysRecyclerView;
            RecyclerView daysRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.daysRecyclerView);
            if (daysRecyclerView == null) {
                break missingId;
            }

            id = R.id.detailsContainer;
            LinearLayout detailsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.detailsContainer);
            if (detailsContainer == null) {
                break missingId;
            }

            // Field names and ids do not always match: flexTravelDayDate is found under
            // flexJourneysTravelDayDate, inboundOutboundTag under inboundOutboundFrame and
            // travelDayIndicator under travelDayIndicatorMoving. A change to a layout id has to be
            // mirrored in the R.id reference here, not in the field name.
            id = R.id.flexJourneysTravelDayDate;
            TextView flexTravelDayDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.flexJourneysTravelDayDate);
            if (flexTravelDayDate == null) {
                break missingId;
            }

            id = R.id.flexViewDescription;
            TextView flexViewDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.flexViewDescription);
            if (flexViewDescription == null) {
                break missingId;
            }

            id = R.id.flexViewTitle;
            TextView flexViewTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.flexViewTitle);
            if (flexViewTitle == null) {
                break missingId;
            }

            id = R.id.inboundOutboundFrame;
            // The view under inboundOutboundFrame must be a TagView; a view of any other type is
            // found by the lookup but then throws ClassCastException here.
            TagView inboundOutboundTag = (TagView) ViewBindings.findChildViewById(rootView, R.id.inboundOutboundFrame);
            if (inboundOutboundTag == null) {
                break missingId;
            }

            id = R.id.primaryActionBtn;
            Button primaryActionButton = (Button) ViewBindings.findChildViewById(rootView, R.id.primaryActionBtn);
            if (primaryActionButton == null) {
                break missingId;
            }

            id = R.id.secondaryActionBtn;
            Button secondaryActionButton = (Button) ViewBindings.findChildViewById(rootView, R.id.secondaryActionBtn);
            if (secondaryActionButton == null) {
                break missingId;
            }

            id = R.id.travelDayIndicatorMoving;
            ImageView travelDayIndicator = (ImageView) ViewBindings.findChildViewById(rootView, R.id.travelDayIndicatorMoving);
            if (travelDayIndicator == null) {
                break missingId;
            }

            // pelsaVioContainer is checked last, so it is reported only when every earlier view is
            // present.
            id = R.id.pelsaVioContainer;
            LinearLayout pelsaVioContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.pelsaVioContainer);
            if (pelsaVioContainer == null) {
                break missingId;
            }

            // Reached only when all ten lookups are non-null; the root must be a FrameLayout or
            // the cast throws.
            return new FlexiPassViewBinding((FrameLayout) rootView, daysRecyclerView, detailsContainer,
                    flexTravelDayDate, flexViewDescription, flexViewTitle, inboundOutboundTag,
                    primaryActionButton, secondaryActionButton, travelDayIndicator,
                    pelsaVioContainer);
        }
        // The numeric id is converted to its resource name so the exception names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
