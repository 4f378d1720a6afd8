/*
 * Binds the redeemed-pass bottom layout: a LinearLayout root with a continue button, two text
 * views named current and next, and a PassDiscreteProgressBar. bind checks the four children in
 * field order and returns a holder only when all are present, throwing with the first missing id
 * otherwise; inflate creates the layout and defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.mypass.overview.PassDiscreteProgressBar;

public final class PassRedeemedBottomBinding {
    private final LinearLayout rootView;

    public final Button continueBtn;

    public final TextView current;

    public final TextView next;

    public final PassDiscreteProgressBar passState;

    private PassRedeemedBottomBinding(final LinearLayout rootView, final Button continueBtn, final TextView current,
            final TextView next, final PassDiscreteProgressBar passState) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.current = current;
        this.next = next;
        this.passState = passState;
    }

    public static PassRedeemedBottomBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.continueBtn;
        Button continueBtn = (Button) ViewBindings.findChildViewById(view, R.id.continueBtn);
        if (continueBtn != null) {
            id = R.id.current;
            TextView current = (TextView) ViewBindings.findChildViewById(view, R.id.current);
            if (current != null) {
                id = R.id.next;
                TextView next = (TextView) ViewBindings.findChildViewById(view, R.id.next);
                if (next != null) {
                    id = R.id.passState;
                    PassDiscreteProgressBar passState = (PassDiscreteProgressBar) ViewBindings.findChildViewById(view,
                            R.id.passState);
                    if (passState != null) {
                        // The root is never searched for by id; it is cast to LinearLayout, so a
                        // root of another type fails with ClassCastException even after all four
                        // children are found.
                        PassRedeemedBottomBinding binding = new PassRedeemedBottomBinding((LinearLayout) view,
                                continueBtn, current, next, passState);
                        return binding;
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // so a missing progress bar yields a name ending in id/passState.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passing parent to inflate while attaching later lets the root's layout params be built for
     * that parent; a null parent works only when attachToParent is false.
     */
    public static PassRedeemedBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.pass_details_bottom_redeemed;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
