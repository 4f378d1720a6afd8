/*
 * Gives typed access to the views of the item_travel layout, including a nested TravelItemBinding
 * for an included header. inflate builds the tree detached, attaches it on request and calls bind.
 * bind looks up each child by id in a fixed order and breaks out at the first one missing, so the
 * thrown message names that id. The header view is then wrapped through TravelItemBinding.bind,
 * and the root itself serves both as rootView and as tripContainer. The result holds only final
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.shared.IndicationPriceView;
import nl.obrorex.eurail.ui.shared.KAttributeTagViewNew;
import nl.obrorex.eurail.utils.graphic.AddToPassButton;

public final class ItemTravelBinding {

    /**
     * The LinearLayout passed to bind; the same object is also stored as tripContainer.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under the layout id addToPassBtn.
     */
    @NonNull
    public final AddToPassButton addToPassButton;

    /**
     * Looked up under the id add_travel.
     */
    @NonNull
    public final LinearLayout addTravelContainer;

    /**
     * Looked up under the id changes.
     */
    @NonNull
    public final TextView changesText;

    @NonNull
    public final LinearLayout detailsContainer;

    /**
     * Looked up under the id duration.
     */
    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView durationIcon;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final TextView manualJourneyText;

    @NonNull
    public final TextView nextDayText;

    @NonNull
    public final ConstraintLayout reservationFrame;

    /**
     * An IndicationPriceView looked up under the id reservation_price_frame; this is separate from
     * reservation_frame, which fills the reservationFrame field.
     */
    @NonNull
    public final IndicationPriceView reservationPriceView;

    /**
     * Typed as plain View because its lookup result is stored without a cast, so the layout may
     * use any view class for it.
     */
    @NonNull
    public final View reservationTag;

    @NonNull
    public final TextView reservationText;

    /**
     * Looked up under the id specialAttributeTag and cast to KAttributeTagViewNew.
     */
    @NonNull
    public final KAttributeTagViewNew specialAttributeTag;

    /**
     * Looked up under the id timeView.
     */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView transferIcon;

    /**
     * A binding object rather than a view: bind finds the travel_header view and wraps it with
     * TravelItemBinding.bind.
     */
    @NonNull
    public final TravelItemBinding travelHeader;

    /**
     * Not a child lookup: bind stores the root view here, so it is the same object that rootView
     * and getRoot hold.
     */
    @NonNull
    public final LinearLayout tripContainer;

    @NonNull
    public final TextView tripStationNames;

    /**
     * Private so instances come only from bind, after every required view has been found.
     */
    private ItemTravelBinding(
            @NonNull LinearLayout rootView, @NonNull AddToPassButton addToPassButton,
            @NonNull LinearLayout addTravelContainer, @NonNull TextView changesText,
            @NonNull LinearLayout detailsContainer, @NonNull TextView durationText,
            @NonNull ImageView durationIcon, @NonNull LinearLayout itemContainer,
            @NonNull TextView manualJourneyText, @NonNull TextView nextDayText,
            @NonNull ConstraintLayout reservationFrame,
            @NonNull IndicationPriceView reservationPriceView, @NonNull View reservationTag,
            @NonNull TextView reservationText,
            @NonNull KAttributeTagViewNew specialAttributeTag, @NonNull TextView timeText,
            @NonNull ImageView transferIcon, @NonNull TravelItemBinding travelHeader,
            @NonNull LinearLayout tripContainer, @NonNull TextView tripStationNames) {
        this.rootView = rootView;
        this.addToPassButton = addToPassButton;
        this.addTravelContainer = addTravelContainer;
        this.changesText = changesText;
        this.detailsContainer = detailsContainer;
        this.durationText = durationText;
        this.durationIcon = durationIcon;
        this.itemContainer = itemContainer;
        this.manualJourneyText = manualJourneyText;
        this.nextDayText = nextDayText;
        this.reservationFrame = reservationFrame;
        this.reservationPriceView = reservationPriceView;
        this.reservationTag = reservationTag;
        this.reservationText = reservationText;
        this.specialAttributeTag = specialAttributeTag;
        this.timeText = timeText;
        this.transferIcon = transferIcon;
        this.travelHeader = travelHeader;
        this.tripContainer = tripContainer;
        this.tripStationNames = tripStationNames;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTravelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // With attachToRoot false, inflate returns the item view itself rather than the parent,
        // and the parent only lends layout parameters.
        View root = inflater.inflate(R.layout.item_travel,
                parent,
                false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTravelBinding bind(@NonNull View rootView) {

        int id;
        // Labelled block: each failed lookup sets id first and then breaks here, so the first
        // missing id in lookup order is the one reported; on success the block returns.
        missingId:
        {
            id = R.id.addToPassBtn;
            AddToPassButton addToPassButton = (AddToPassButton) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (addToPassButton == null) {
                break missingId;
            }

            id = R.id.add_travel;
            LinearLayout addTravelContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (addTravelContainer == null) {
                break missingId;
            }

            id = R.id.changes;
            TextView changesText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (changesText == null) {
                break missingId;
            }

            id = R.id.details_container;
            LinearLayout detailsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (detailsContainer == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView durationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.duration_icon;
            ImageView durationIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (durationIcon == null) {
                break missingId;
            }

            id = R.id.item_container;
            LinearLayout itemContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.manual_journey;
            TextView manualJourneyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (manualJourneyText == null) {
                break missingId;
            }

            id = R.id.next_day_info;
            TextView nextDayText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (nextDayText == null) {
                break missingId;
            }

            id = R.id.reservation_frame;
            ConstraintLayout reservationFrame = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (reservationFrame == null) {
                break missingId;
            }

            // The lookup id and the cast type must agree; a view of another class under this id
            // would throw ClassCastException rather than the missing-view error.
            id = R.id.reservation_price_frame;
            IndicationPriceView reservationPriceView = (IndicationPriceView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (reservationPriceView == null) {
                break missingId;
            }

            id = R.id.reservation_tag;
            // No cast here, which matches the plain View field type.
            View reservationTag = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reservationTag == null) {
                break missingId;
            }

            id = R.id.reservation_text;
            TextView reservationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (reservationText == null) {
                break missingId;
            }

            id = R.id.specialAttributeTag;
            KAttributeTagViewNew specialAttributeTag = (KAttributeTagViewNew) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (specialAttributeTag == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.transfer_icon;
            ImageView transferIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (transferIcon == null) {
                break missingId;
            }

            id = R.id.travel_header;
            // Fetched as a plain View and checked for presence before it is handed to
            // TravelItemBinding.bind.
            View travelHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (travelHeader == null) {
                break missingId;
            }
            // Wraps the header view in its own binding; any exception from this call escapes the
            // method directly and bypasses the missing-id message below.
            TravelItemBinding binding_travelHeader = TravelItemBinding.bind(travelHeader);

            // The cast assumes the root is a LinearLayout; the same root is cast again in the
            // constructor call below.
            LinearLayout tripContainer = (LinearLayout) rootView;

            id = R.id.tripStationNames;
            TextView tripStationNames = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (tripStationNames == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, with the header's binding in
            // place of its raw view.
            return new ItemTravelBinding((LinearLayout) rootView, addToPassButton, addTravelContainer,
                    changesText, detailsContainer, durationText, durationIcon, itemContainer,
                    manualJourneyText, nextDayText, reservationFrame, reservationPriceView,
                    reservationTag, reservationText, specialAttributeTag, timeText, transferIcon,
                    binding_travelHeader, tripContainer, tripStationNames);
        }
        // Reached only after a break; id holds the resource that was not found, converted to its
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
