/*
 * Wraps an already-inflated option row and looks up seven required child views, among them check
 * box, radio button and switch controls, exposing each as a final field. There is no inflate
 * helper here, so callers inflate the layout themselves and hand the root to bind. Lookups run in
 * a fixed order, and the first one that finds nothing ends the search with an exception naming
 * that view's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.interrail.tortevia.R;

import androidx.viewbinding.ViewBindings;

public final class OptionItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView imgArrow;

    public final FrameLayout optionContainer;

    public final AppCompatCheckBox optionCheckBox;

    public final AppCompatRadioButton optionRadioButton;

    public final SwitchCompat optionSwitch;

    public final TextView descriptionText;

    public final TextView nameText;

    private OptionItemBinding(ConstraintLayout rootView, ImageView imgArrow,
            FrameLayout optionContainer, AppCompatCheckBox optionCheckBox,
            AppCompatRadioButton optionRadioButton, SwitchCompat optionSwitch,
            TextView descriptionText, TextView nameText) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
        this.optionContainer = optionContainer;
        this.optionCheckBox = optionCheckBox;
        this.optionRadioButton = optionRadioButton;
        this.optionSwitch = optionSwitch;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The checks are sequential, so when several views are absent only the first one in this order
     * is reported.
     */
    public static OptionItemBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the constructor call and falls through to the error
        // path, with id still holding the id of the lookup that failed.
        missingId: {
            id = R.id.imgArrow;
            ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.layOptionContainer;
            FrameLayout optionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionContainer == null) {
                break missingId;
            }

            id = R.id.optionCheckBox;
            AppCompatCheckBox optionCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox == null) {
                break missingId;
            }

            id = R.id.optionRadioBtn;
            AppCompatRadioButton optionRadioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (optionRadioButton == null) {
                break missingId;
            }

            id = R.id.optionSwitch;
            SwitchCompat optionSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (optionSwitch == null) {
                break missingId;
            }

            id = R.id.txtNavOptionDescription;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.txtNavOptionName;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout
            // or the cast throws.
            return new OptionItemBinding((ConstraintLayout) rootView, imgArrow, optionContainer,
                    optionCheckBox, optionRadioButton, optionSwitch, descriptionText, nameText);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message;
        // it throws NotFoundException if the id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
