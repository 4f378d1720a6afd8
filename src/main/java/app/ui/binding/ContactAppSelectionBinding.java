/*
 * Binds the contact-us app selection layout. inflate creates it from
 * R.layout.fragment_contactus_app_selection, and bind resolves typed fields for a feedback block,
 * a radio group with two AppCompatRadioButton choices, a title and a MaterialButton. Views are
 * looked up in a fixed order, and the first one not found aborts the call with a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

/**
 * Instances come only from inflate or bind, and all view fields are final and fixed for the
 * binding's lifetime.
 */
public final class ContactAppSelectionBinding {
    private final ConstraintLayout rootView;

    public final FeedbackBlock feedbackBlock;

    public final AppCompatRadioButton noTorteViaTravellerButton;

    public final RadioGroup selectionRadioGroup;

    public final MaterialButton selectionButton;

    public final TextView selectionTitle;

    public final AppCompatRadioButton yesTorteViaTravellerButton;

    private ContactAppSelectionBinding(ConstraintLayout rootView,
            FeedbackBlock feedbackBlock,
            AppCompatRadioButton noTorteViaTravellerButton,
            RadioGroup selectionRadioGroup, MaterialButton selectionButton,
            TextView selectionTitle,
            AppCompatRadioButton yesTorteViaTravellerButton) {
        this.rootView = rootView;
        this.feedbackBlock = feedbackBlock;
        this.noTorteViaTravellerButton = noTorteViaTravellerButton;
        this.selectionRadioGroup = selectionRadioGroup;
        this.selectionButton = selectionButton;
        this.selectionTitle = selectionTitle;
        this.yesTorteViaTravellerButton = yesTorteViaTravellerButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and adds the view to parent only when attachToParent is true, so bind
     * always receives the inflated root rather than the parent. In that case parent must be
     * non-null, because addView is called on it.
     */
    public static ContactAppSelectionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contactus_app_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, since the return casts it after all six lookups have
     * succeeded.
     */
    public static ContactAppSelectionBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first; a null result breaks out with that id kept, and the
        // code after the block reports it.
        missingId: {
            id = R.id.app_selection_feedbackblock;
            FeedbackBlock feedbackBlock = (FeedbackBlock) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (feedbackBlock == null) {
                break missingId;
            }

            // Field names differ from ids here (noTorteViaTraveller, radiogroupSelect,
            // app_selection_feedbackblock). A missing view is reported by its id name.
            id = R.id.noTorteViaTraveller;
            AppCompatRadioButton noTorteViaTravellerButton = (AppCompatRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noTorteViaTravellerButton == null) {
                break missingId;
            }

            // Looked up directly beneath rootView like the others, so both radio buttons are found
            // by their own ids wherever they sit in the tree.
            id = R.id.radiogroupSelect;
            RadioGroup selectionRadioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (selectionRadioGroup == null) {
                break missingId;
            }

            id = R.id.selectionButton;
            MaterialButton selectionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (selectionButton == null) {
                break missingId;
            }

            id = R.id.selectionTitle;
            TextView selectionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (selectionTitle == null) {
                break missingId;
            }

            id = R.id.yesTorteViaTraveller;
            AppCompatRadioButton yesTorteViaTravellerButton = (AppCompatRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (yesTorteViaTravellerButton == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The arguments must match the
            // constructor's order, since the two AppCompatRadioButton parameters share a type and
            // a swap would still compile.
            return new ContactAppSelectionBinding((ConstraintLayout) rootView, feedbackBlock,
                    noTorteViaTravellerButton, selectionRadioGroup, selectionButton, selectionTitle,
                    yesTorteViaTravellerButton);
        }
        // Builds the message from the full resource name of the id that failed, for example the
        // name of R.id.selectionButton when that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
