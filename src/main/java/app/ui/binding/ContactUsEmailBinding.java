/*
 * Binds the contact-us email layout: bind looks up the submit button and then the email input
 * under a LinearLayout root, and inflate creates that layout and hands it to bind. The lookups run
 * in a fixed order and the first missing view ends the chain, so the exception names that view's
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText;

public final class ContactUsEmailBinding {
    private final LinearLayout rootView;

    public final Button contactUsEnterFormBtn;

    public final LiveErrorTextInputEditText editEmailaddress;

    private ContactUsEmailBinding(final LinearLayout rootView, final Button contactUsEnterFormBtn,
            final LiveErrorTextInputEditText editEmailaddress) {
        this.rootView = rootView;
        this.contactUsEnterFormBtn = contactUsEnterFormBtn;
        this.editEmailaddress = editEmailaddress;
    }

    public static ContactUsEmailBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.contactUsEnterFormBtn;
        Button contactUsEnterFormBtn = (Button) ViewBindings.findChildViewById(view, R.id.contactUsEnterFormBtn);
        if (contactUsEnterFormBtn != null) {
            id = R.id.edit_emailaddress;
            LiveErrorTextInputEditText editEmailaddress = (LiveErrorTextInputEditText) ViewBindings
                    .findChildViewById(view, R.id.edit_emailaddress);
            if (editEmailaddress != null) {
                // The root is cast, not looked up, so a layout whose root is not a LinearLayout
                // throws ClassCastException here even when both children exist.
                ContactUsEmailBinding binding = new ContactUsEmailBinding((LinearLayout) view, contactUsEnterFormBtn,
                        editEmailaddress);
                return binding;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ContactUsEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.fragment_contactus_your_email;
        // Inflating with attachToRoot false makes inflate return the layout root rather than
        // parent, so bind receives the right view; parent still shapes the layout params, and
        // attaching is left to addView.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
