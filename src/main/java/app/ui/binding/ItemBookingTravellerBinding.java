/*
 * Gives typed access to the single named text view of the item_booking_traveller layout, whose
 * root must be a LinearLayout. inflate creates the view without attaching it, adds it to the
 * parent only on request, and delegates to bind, which throws when the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.interrail.tortevia.R;

public final class ItemBookingTravellerBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    private ItemBookingTravellerBinding(
            @NonNull LinearLayout rootView, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookingTravellerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        View root = inflater.inflate(R.layout.item_booking_traveller,
                parent,
                false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookingTravellerBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // The field nameText is found under the layout id name; the two names differ.
            id = R.id.name;
            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new ItemBookingTravellerBinding((LinearLayout) rootView, nameText);
        }
        // Reached only when the lookup failed; id still holds the id that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
