/*
 * Binds the filter tags bar layout. inflate creates R.layout.filter_tags_view and passes its root
 * to bind, which resolves eleven views in a fixed order: a ConstraintLayout kept as filterButton,
 * an icon, two text views, a horizontal scroll view, a ChipGroup and five ForceCheckableChip
 * filters. The binding is built only when none of them is missing. Otherwise the call ends with a
 * NullPointerException naming the first missing view's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.ForceCheckableChip;

/**
 * Each chip field is typed ForceCheckableChip, so the layout must declare those ids with that
 * class or the cast in bind throws ClassCastException.
 */
public final class FilterTagsViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as ConstraintLayout, the same class as the root, though it is a separate view found by
     * its own id.
     */
    public final ConstraintLayout filterButton;

    public final ForceCheckableChip highSpeedTrainsChip;

    public final ForceCheckableChip nightTrainsChip;

    public final ForceCheckableChip noReservationsChip;

    public final ForceCheckableChip passNetworkOnlyChip;

    public final ForceCheckableChip transferTimeChip;

    public final ImageView iconImage;

    public final TextView optionsLabel;

    public final TextView optionsText;

    public final HorizontalScrollView scrollView;

    /**
     * Typed as ChipGroup; bind checks only that a view with this id exists, not which chips it
     * contains.
     */
    public final ChipGroup scrollViewContainer;

    private FilterTagsViewBinding(ConstraintLayout rootView,
            ConstraintLayout filterButton,
            ForceCheckableChip highSpeedTrainsChip,
            ForceCheckableChip nightTrainsChip,
            ForceCheckableChip noReservationsChip,
            ForceCheckableChip passNetworkOnlyChip,
            ForceCheckableChip transferTimeChip, ImageView iconImage,
            TextView optionsLabel, TextView optionsText,
            HorizontalScrollView scrollView,
            ChipGroup scrollViewContainer) {
        this.rootView = rootView;
        this.filterButton = filterButton;
        this.highSpeedTrainsChip = highSpeedTrainsChip;
        this.nightTrainsChip = nightTrainsChip;
        this.noReservationsChip = noReservationsChip;
        this.passNetworkOnlyChip = passNetworkOnlyChip;
        this.transferTimeChip = transferTimeChip;
        this.iconImage = iconImage;
        this.optionsLabel = optionsLabel;
        this.optionsText = optionsText;
        this.scrollView = scrollView;
        this.scrollViewContainer = scrollViewContainer;
    }

    /**
     * Inflates without attaching and calls parent.addView itself when attachToParent is true, so
     * the root handed to bind is always the inflated view. parent must then be non-null.
     */
    public static FilterTagsViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.filter_tags_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout; that cast is the last step, after all eleven lookups
     * have succeeded.
     */
    public static FilterTagsViewBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return. id is assigned before each lookup, so it
        // still names the view that came back null.
        missingId: {
            id = R.id.filter_button;
            ConstraintLayout filterButton = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.filter_tag_high_speed_trains;
            ForceCheckableChip highSpeedTrainsChip = (ForceCheckableChip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (highSpeedTrainsChip == null) {
                break missingId;
            }

            // The id is spelled filter_tag_nigh_trains while the field is nightTrainsChip, and an
            // error here shows the id spelling.
            id = R.id.filter_tag_nigh_trains;
            ForceCheckableChip nightTrainsChip = (ForceCheckableChip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nightTrainsChip == null) {
                break missingId;
            }

            id = R.id.filter_tag_no_reservations;
            ForceCheckableChip noReservationsChip = (ForceCheckableChip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noReservationsChip == null) {
                break missingId;
            }

            id = R.id.filter_tag_pass_network_only;
            ForceCheckableChip passNetworkOnlyChip = (ForceCheckableChip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (passNetworkOnlyChip == null) {
                break missingId;
            }

            id = R.id.filter_tag_transfer_time;
            ForceCheckableChip transferTimeChip = (ForceCheckableChip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferTimeChip == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.options_label;
            TextView optionsLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionsLabel == null) {
                break missingId;
            }

            id = R.id.options_text;
            TextView optionsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionsText == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // Found, like the others, by searching beneath rootView, so only its presence matters,
            // not its position in the view tree.
            HorizontalScrollView scrollView = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.scroll_view_container;
            ChipGroup scrollViewContainer = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollViewContainer == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Swapping two views of the same
            // type, such as two chips or the two text views, would still compile but bind the
            // wrong views.
            return new FilterTagsViewBinding((ConstraintLayout) rootView, filterButton,
                    highSpeedTrainsChip, nightTrainsChip, noReservationsChip, passNetworkOnlyChip,
                    transferTimeChip, iconImage, optionsLabel, optionsText, scrollView,
                    scrollViewContainer);
        }
        // getResourceName yields the full name of the failing id, for example the one for
        // filter_tag_transfer_time when that chip is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
