/*
 * View binding for the pass_overview_redeemed layout: a CardView holding an action button,
 * current-step and next-step texts, a PassDiscreteProgressBar and an included section bound as
 * PassengerItemBinding. inflate inflates without attaching, adds the view to the parent when
 * asked, and passes it to bind. bind resolves each required child in order and throws with the id
 * of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.mypass.overview.PassDiscreteProgressBar;

public final class RedeemedPassBinding {

    public final Button actionBtn;
    public final TextView currentStep;

    private final CardView rootField;

    public final PassengerItemBinding mainSection;
    public final TextView nextStep;
    public final PassDiscreteProgressBar redeemPassState;

    private RedeemedPassBinding(CardView rootField, Button actionBtn, TextView currentStep, PassengerItemBinding mainSection, TextView nextStep, PassDiscreteProgressBar redeemPassState) {
        this.rootField = rootField;
        this.actionBtn = actionBtn;
        this.currentStep = currentStep;
        this.mainSection = mainSection;
        this.nextStep = nextStep;
        this.redeemPassState = redeemPassState;
    }

    public static RedeemedPassBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Attachment is done by addView rather than by the inflater, so the binding is built the
        // same way whether or not the view is attached.
        View view = layoutInflater.inflate(R.layout.pass_overview_redeemed, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static RedeemedPassBinding bind(View view) {
        int i = R.id.actionBtn;
        Button actionBtn = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.actionBtn);
        if (actionBtn != null) {
            i = R.id.currentStep;
            TextView currentStep = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.currentStep);
            if (currentStep != null) {
                i = R.id.main_section;
                // The included section is fetched as a plain View and handed to
                // PassengerItemBinding.bind, which builds its nested binding before the remaining
                // views are checked.
                View mainSection = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.main_section);
                if (mainSection != null) {
                    PassengerItemBinding mainSectionBinding = PassengerItemBinding.bind(mainSection);
                    i = R.id.nextStep;
                    TextView nextStep = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nextStep);
                    if (nextStep != null) {
                        i = R.id.redeemPassState;
                        PassDiscreteProgressBar redeemPassState = (PassDiscreteProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.redeemPassState);
                        if (redeemPassState != null) {
                            // The root is cast to CardView, so bind expects the layout's root
                            // view.
                            return new RedeemedPassBinding((CardView) view, actionBtn, currentStep, mainSectionBinding, nextStep, redeemPassState);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds the id of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public CardView getRoot() {
        return this.rootField;
    }
}
