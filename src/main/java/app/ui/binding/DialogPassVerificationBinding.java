/*
 * Gives typed access to the views of the dialog_pass_verification layout. inflate builds the view
 * tree, attaches it to the parent only when asked, then passes it to bind. bind looks up every
 * required child by id in a fixed order and returns a binding holding them all, or throws naming
 * the first id it could not find. The root must be a ConstraintLayout, and the fields are set once
 * and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.interrail.tortevia.R;

public final class DialogPassVerificationBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView description;

    @NonNull
    public final EditText passCoverCode;

    @NonNull
    public final TextView passNumberHeader;

    /**
     * Private so that instances come only from bind, which has already checked that every view
     * exists.
     */
    private DialogPassVerificationBinding(
            @NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
            @NonNull ImageView closeBtn, @NonNull TextView description,
            @NonNull EditText passCoverCode, @NonNull TextView passNumberHeader) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.closeBtn = closeBtn;
        this.description = description;
        this.passCoverCode = passCoverCode;
        this.passNumberHeader = passNumberHeader;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPassVerificationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Inflated with attachToRoot false so the call returns the inflated view itself, and the
        // parent only supplies layout parameters; attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_pass_verification,
                parent,
                false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPassVerificationBinding bind(@NonNull View rootView) {

        int id;
        // A failed lookup breaks out of this labelled block with id still holding the id that was
        // not found, and the code after the block reports it; when every view exists the block
        // returns instead.
        missingId:
        {
            id = R.id.btnContinue;
            Button btnContinue = (Button) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            ImageView closeBtn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.passCoverCode;
            EditText passCoverCode = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (passCoverCode == null) {
                break missingId;
            }

            id = R.id.passNumberHeader;
            TextView passNumberHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (passNumberHeader == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new DialogPassVerificationBinding((ConstraintLayout) rootView, btnContinue,
                    closeBtn, description, passCoverCode, passNumberHeader);
        }
        // Turns the numeric id into its resource name so the message shows which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
