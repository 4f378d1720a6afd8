/*
 * Inflates or wraps the blocked-pass header layout, looks up its three required children and
 * exposes them as final fields. bind throws with the resource name of the first child it cannot
 * find, so a layout missing one of them fails when the binding is created instead of on first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.interrail.tortevia.R;

import androidx.viewbinding.ViewBindings;

public final class BlockedPassHeaderBinding {
    private final RelativeLayout rootView;

    public final Button contactUsButton;

    public final Button removeBlockedPassButton;

    public final TextView stateInfoText;

    private BlockedPassHeaderBinding(RelativeLayout rootView, Button contactUsButton,
            Button removeBlockedPassButton, TextView stateInfoText) {
        this.rootView = rootView;
        this.contactUsButton = contactUsButton;
        this.removeBlockedPassButton = removeBlockedPassButton;
        this.stateInfoText = stateInfoText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static BlockedPassHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build matching layout parameters without attaching;
        // addView below controls attachment, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.pass_details_header_blocked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlockedPassHeaderBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this labeled block leaves
        // id naming the view that was missing.
        missingId: {
            id = R.id.contactUsBtn;
            Button contactUsButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (contactUsButton == null) {
                break missingId;
            }

            id = R.id.removeBlockedPassBtn;
            Button removeBlockedPassButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (removeBlockedPassButton == null) {
                break missingId;
            }

            id = R.id.stateInfo;
            TextView stateInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stateInfoText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; a root of any other type throws
            // ClassCastException.
            return new BlockedPassHeaderBinding((RelativeLayout) rootView, contactUsButton,
                    removeBlockedPassButton, stateInfoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
