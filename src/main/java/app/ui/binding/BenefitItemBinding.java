/*
 * Wraps an already inflated benefit item view. bind looks up five required child views by id and
 * returns them as typed fields next to the ConstraintLayout root, throwing on the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.interrail.tortevia.R;

/**
 * Has no inflate method, so callers inflate the layout themselves and pass the resulting view to
 * bind.
 */
public final class BenefitItemBinding {
    private final ConstraintLayout rootView;

    public final TextView benefitBody;

    public final TextView benefitTitle;

    public final ImageView benefitTripImage;

    public final ImageView categoryImage;

    public final TextView discountLabel;

    private BenefitItemBinding(ConstraintLayout rootView, TextView benefitBody,
            TextView benefitTitle, ImageView benefitTripImage,
            ImageView categoryImage, TextView discountLabel) {
        this.rootView = rootView;
        this.benefitBody = benefitBody;
        this.benefitTitle = benefitTitle;
        this.benefitTripImage = benefitTripImage;
        this.categoryImage = categoryImage;
        this.discountLabel = discountLabel;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout. The cast happens only after every lookup succeeds, so a
     * wrong root type shows up as ClassCastException rather than as a missing-view error.
     */
    public static BenefitItemBinding bind(View rootView) {
        int id;
        // A null lookup breaks out of this block with id still naming the failing view. Lookups
        // run in field order, so for a layout missing both benefit_title and discountLabel, the
        // message names benefit_title.
        missingId: {
            id = R.id.benefit_body;
            TextView benefitBody = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (benefitBody == null) {
                break missingId;
            }

            id = R.id.benefit_title;
            TextView benefitTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (benefitTitle == null) {
                break missingId;
            }

            id = R.id.benefit_trip_image;
            ImageView benefitTripImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (benefitTripImage == null) {
                break missingId;
            }

            // Id category_imageview fills the field categoryImage, so a failure here is reported
            // under the id's name.
            id = R.id.category_imageview;
            ImageView categoryImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (categoryImage == null) {
                break missingId;
            }

            id = R.id.discountLabel;
            TextView discountLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (discountLabel == null) {
                break missingId;
            }

            return new BenefitItemBinding((ConstraintLayout) rootView, benefitBody, benefitTitle,
                    benefitTripImage, categoryImage, discountLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
