/*
 * Holds typed references to a card layout whose root is a CardView wrapping one nested item, built
 * either by inflating the layout or by binding a view that already exists. inflate always ends in
 * bind, so both paths share the same lookup and failure rules.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import eu.interrail.tortevia.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for overcast_benefit_card_item.xml
 */
public final class BenefitCardItemBinding {
    private final CardView rootView;

    public final BenefitItemBinding benefitItem;

    public final CardView cardView;

    private BenefitCardItemBinding(CardView rootView, BenefitItemBinding benefitItem, CardView cardView) {
        this.rootView = rootView;
        this.benefitItem = benefitItem;
        this.cardView = cardView;
    }

    public CardView getRoot() {
        return rootView;
    }

    public static BenefitCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the card itself, with layout params taken from
        // parent; it is then added by hand, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.overcast_benefit_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BenefitCardItemBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so when the block is left early it names the view that
            // was not found.
            id = R.id.benefit_item;
            View benefitItem = ViewBindings.findChildViewById(rootView, R.id.benefit_item);
            if (benefitItem == null) {
                break missingId;
            }
            // The nested item gets its own binding object, which is then reachable through the
            // benefitItem field.
            BenefitItemBinding binding_benefitItem = BenefitItemBinding.bind(benefitItem);

            // rootView and cardView hold the same object; a root that is not a CardView fails here
            // with a ClassCastException.
            CardView cardView = (CardView) rootView;
            return new BenefitCardItemBinding((CardView) rootView, binding_benefitItem, cardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
